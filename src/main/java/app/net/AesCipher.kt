/*
 * Decrypts Base64 text with AES in CBC mode and PKCS5 padding, using a fixed key that the object
 * builds once. `decrypt` is the entry point for callers and delegates to `crypt`, which can also
 * encrypt.
 */
package app.net

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    // 16-byte key: a 5-char fragment of the host, padded with NUL characters
    val key =
        "".padStart(3, '\u0000') + "https://api.sample-host.example/honey/".substringAfter(
            "://",
            "https://api.sample-host.example/honey/",
        ).substring(3..7) + "".padStart(
            8,
            '\u0000',
        )

    /**
     * Any failure, such as malformed Base64 or bad padding, yields an empty string instead of an
     * exception.
     */
    fun decrypt(source: String) = kotlin.runCatching {
        crypt(Cipher.DECRYPT_MODE, key, source)
    }.getOrDefault("")


    fun crypt(mode: Int, key: String, source: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val charset = Charsets.UTF_8
        val secretKeySpec = SecretKeySpec(key.toByteArray(charset), "AES")
        val bytes = key.toByteArray(charset)
        // The same 16 key bytes serve as both the secret key and the CBC initialisation vector.
        cipher.init(mode, secretKeySpec, IvParameterSpec(bytes))
        return when (mode) {
            Cipher.ENCRYPT_MODE -> {
                val encrypted = cipher.doFinal(source.toByteArray(charset))
                Base64.encodeToString(encrypted, Base64.NO_WRAP)
            }

            Cipher.DECRYPT_MODE -> {
                // The input must be Base64 text with no line breaks.
                val encrypted = Base64.decode(source, Base64.NO_WRAP)
                String(cipher.doFinal(encrypted), charset)
            }

            else -> throw IllegalArgumentException("Unsupported mode: $mode")
        }
    }
}
