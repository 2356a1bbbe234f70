/*
 * Builds the OkHttp and Retrofit clients for baseUrl and provides two interceptors that attach
 * device and session details to requests. HeaderInterceptor sends these details as plain HTTP
 * headers. SignedBodyInterceptor instead folds them, together with the original JSON body, into
 * one map, passes its JSON through AesCipher.crypt and sends the Base64 result as {"data": ...}.
 * Callers create a client with createClient and pass it to createRetrofit. Both interceptors read
 * LocalData and AppContext.app on each call, so every request carries the current token and
 * language.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import app.prefs.LocalData
import app.core.AppContext
import app.user.NetworkUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import net.synovel.MoshiRequestConverterFactory
import app.json.MoshiProvider

object ApiClientFactory {
    // The system property stargirl.api.url, when set, replaces the server address (REST and chat stream).
    val baseUrl: String = System.getProperty("stargirl.api.url") ?: "https://api.example/honey/"

    /**
     * Failed connections are not retried. Connect, read and write timeouts are each 180 000 ms,
     * which is three minutes. Only the one interceptor given is installed.
     */
    fun createClient(interceptors: Interceptor): OkHttpClient {
        return OkHttpClient.Builder().apply {
            retryOnConnectionFailure(false)
            connectTimeout(180_000, TimeUnit.MILLISECONDS)
            readTimeout(180_000, TimeUnit.MILLISECONDS)
            writeTimeout(180_000, TimeUnit.MILLISECONDS)
            addInterceptor(interceptors)
        }.build()
    }

    /**
     * Request bodies are converted by MoshiRequestConverterFactory, using the shared instance from
     * MoshiProvider.
     */
    fun createRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiRequestConverterFactory(MoshiProvider.get()))
            .client(client)
            .build()
    }

    /**
     * Replaces a JSON POST body with an encrypted, Base64-encoded payload
     * that carries both the device headers and the original parameters.
     */
    class SignedBodyInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            // Only a POST whose body is neither form nor multipart gets rewritten; every other
            // request passes through unchanged, so the multipart upload in UploadFileService keeps
            // its plain body.
            if (original.method != "POST") return chain.proceed(original)
            if (original.body is FormBody || original.body is MultipartBody) {
                return chain.proceed(original)
            }
            // Every POST that reaches this point must carry a body; a null body throws
            // NullPointerException here.
            val body = original.body!!
            val headerMap = linkedMapOf<String, Any>()
            val androidId = Settings.Secure.getString(
                AppContext.app.contentResolver, "android_id"
            )
            val telephonyManager = AppContext.app.getSystemService(Context.TELEPHONY_SERVICE)
                    as? TelephonyManager
            val simCountry = telephonyManager?.simCountryIso ?: ""
            val connectivityManager = AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager
            // Becomes 1 as soon as any network reports the VPN transport. It stays 0 when the
            // connectivity service is unavailable.
            var isVpn = 0
            if (connectivityManager != null) {
                for (network in connectivityManager.allNetworks) {
                    val nc = connectivityManager.getNetworkCapabilities(network)
                    if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        isVpn = 1
                        break
                    }
                }
            }

            // rawOffset is in milliseconds and excludes daylight saving. Integer division
            // truncates toward zero, so UTC+5:30 gives 5 and becomes "GMT+5", and UTC-3:30 gives
            // -3 and becomes "GMT-3".
            val tzOffset = java.util.TimeZone.getDefault().rawOffset / 3_600_000L
            val tzStr = if (tzOffset >= 0) "+$tzOffset" else "$tzOffset"
            val headers = mapOf(
                "access-token" to LocalData.token,
                "d-id" to androidId,
                "version" to "2.1.6",
                "app-name" to "star-android",
                "lang" to LocalData.language.code,
                "sim_country" to simCountry,
                "is_vpn" to isVpn,
                "d_model" to android.os.Build.MODEL,
                "sys_version" to android.os.Build.VERSION.RELEASE,
                "timezone" to "GMT$tzStr"
            )
            headerMap["header"] = headers
            val buf = okio.Buffer()
            body.writeTo(buf)
            // The whole body is read into memory as UTF-8 and stored as a string rather than a
            // nested object, so param holds JSON text inside JSON. An empty body becomes "{}".
            val bodyName = buf.readString(java.nio.charset.StandardCharsets.UTF_8)
            headerMap["param"] = bodyName.ifEmpty { "{}" }

            // Each serialisation and encryption step falls back to an empty string on any
            // Throwable, and the request is still sent with that empty value.
            val json = try {
                MoshiProvider.get().adapter(Map::class.java).toJson(headerMap)
            } catch (e: Throwable) {
                ""
            }


            val encrypted = try {
                AesCipher.crypt(Cipher.ENCRYPT_MODE, AesCipher.key, json)
            } catch (e: Throwable) {
                ""
            }


            // The string from AesCipher.crypt is encoded as UTF-8 bytes, then Base64 without line
            // breaks, and becomes the only field, "data".
            val base64Str = Base64.encodeToString(
                encrypted.toByteArray(Charsets.UTF_8), Base64.NO_WRAP
            )
            val payload = mapOf("data" to base64Str)
            val finalJson = try {
                MoshiProvider.get().adapter(Map::class.java).toJson(payload)
            } catch (e: Throwable) {
                ""
            }

            val requestBody = finalJson.toRequestBody("application/json".toMediaType())
            // Keeps the original URL, headers and method, and swaps only the body, now typed
            // application/json.
            val request = original.newBuilder()
                .method(original.method, requestBody)
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * Sends the same field names as SignedBodyInterceptor, but as headers on every request,
     * whatever its method. header() replaces any earlier value with the same name, and is_vpn is
     * sent as the text "1" or "0".
     */
    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            builder.header("access-token", LocalData.token)

            val androidId = Settings.Secure.getString(
                AppContext.app.contentResolver, Settings.Secure.ANDROID_ID
            )
            builder.header("d-id", androidId)
            builder.header("version", "2.1.6")
            builder.header("app-name", "star-android")
            builder.header("lang", LocalData.language.code)

            val telephonyManager = AppContext.app.getSystemService(Context.TELEPHONY_SERVICE)
                    as? TelephonyManager
            builder.header("sim_country", telephonyManager?.simCountryIso ?: "")
            // VPN state comes from NetworkUtils here, unlike the network scan in
            // SignedBodyInterceptor.
            builder.header("is_vpn", if (NetworkUtils.hasVpnConnection()) "1" else "0")
            builder.header("d_model", android.os.Build.MODEL)
            builder.header("sys_version", android.os.Build.VERSION.RELEASE)
            val tzOffset = java.util.TimeZone.getDefault().rawOffset / 3_600_000L
            val tzStr = if (tzOffset >= 0) "+$tzOffset" else "$tzOffset"
            builder.header("timezone", "GMT$tzStr")
            return chain.proceed(builder.build())
        }
    }
}
