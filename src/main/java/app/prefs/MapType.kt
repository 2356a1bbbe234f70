package app.prefs

import json.TypeToken

/**
 * Subclassing records Map<String, Int> in the superclass signature, where reflection can read it.
 */
class MapType : TypeToken<Map<String, Int>>()
