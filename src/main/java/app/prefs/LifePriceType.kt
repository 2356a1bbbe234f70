package app.prefs

import json.TypeToken
import com.weldetra.stargirl.data.LifePrice

/**
 * Subclassing records LifePrice in the superclass signature, where reflection can read it.
 */
class LifePriceType : TypeToken<LifePrice>()
