package app.prefs

import json.TypeToken
import com.weldetra.stargirl.data.Lifetime

/**
 * Subclassing records List<Lifetime> in the superclass signature, where reflection can read it.
 */
class LifetimeListType : TypeToken<List<Lifetime>>()
