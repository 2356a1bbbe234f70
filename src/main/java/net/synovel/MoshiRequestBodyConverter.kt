/*
 * Serializes a request object to JSON text and wraps it as an OkHttp body labelled with
 * JSON_MEDIA_TYPE.
 */
package net.synovel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import kotlin.io.use

class MoshiRequestBodyConverter<T>(private val adapter: JsonAdapter<T>) : Converter<T, RequestBody> {

  override fun convert(t: T): RequestBody? {
    Buffer().use {
      // The writer is closed before the buffer is read, so everything it wrote is in the buffer
      // first.
      JsonWriter.of(it).use { jsonWriter ->
        adapter.toJson(jsonWriter, t)
      }
      return it.readUtf8().toRequestBody(JSON_MEDIA_TYPE)
    }
  }

  companion object {
    private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
  }
}
