package app.prefs

import json.TypeToken
import com.weldetra.stargirl.ad.Ids

/**
 * Subclassing records Ids in the superclass signature, where reflection can read it.
 */
class IdsType : TypeToken<Ids>()
