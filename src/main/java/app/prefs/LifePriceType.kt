/*
 * Gson TypeToken subclass that captures the reflected Type of LifePrice.
 */
package app.prefs

import com.google.gson.reflect.TypeToken
import com.weldetra.stargirl.data.LifePrice

class LifePriceType : TypeToken<LifePrice>()
