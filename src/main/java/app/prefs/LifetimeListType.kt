/*
 * Gson TypeToken subclass that keeps the generic List<Lifetime> type despite erasure.
 */
package app.prefs

import com.google.gson.reflect.TypeToken
import com.weldetra.stargirl.data.Lifetime

class LifetimeListType : TypeToken<List<Lifetime>>()
