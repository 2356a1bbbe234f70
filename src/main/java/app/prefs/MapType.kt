/*
 * Gson TypeToken subclass that keeps the generic Map<String, Int> type despite erasure.
 */
package app.prefs

import com.google.gson.reflect.TypeToken

class MapType : TypeToken<Map<String, Int>>()
