/*
 * Gson TypeToken subclass that captures the reflected Type of Ids.
 */
package app.prefs

import com.google.gson.reflect.TypeToken
import com.weldetra.stargirl.ad.Ids

class IdsType : TypeToken<Ids>()
