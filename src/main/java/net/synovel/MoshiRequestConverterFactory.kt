package net.synovel

import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Builds Retrofit request and response converters from one Moshi instance. Each converter gets an
 * adapter for the declared type together with the annotations that getQualifiers keeps. lenient is
 * fixed to true, so every adapter is wrapped with lenient().
 */
class MoshiRequestConverterFactory(private val moshi: Moshi) : Converter.Factory() {
  private val lenient = true

  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<Annotation>,
    methodAnnotations: Array<Annotation>,
    retrofit: Retrofit,
  ): Converter<*, RequestBody> {
    val annotation = getQualifiers(parameterAnnotations)
    val moshiAdapter = moshi.adapter<Any>(type, annotation)
    val adapter = if (lenient) moshiAdapter.lenient() else moshiAdapter
    return MoshiRequestBodyConverter(adapter)
  }

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): Converter<ResponseBody, *> {
    val annotation = getQualifiers(annotations)
    val moshiAdapter = moshi.adapter<Any>(type, annotation)
    val adapter = if (lenient) moshiAdapter.lenient() else moshiAdapter
    return MoshiResponseConverter(adapter)
  }

  /**
   * Keeps only the annotations whose class carries JsonQualifier. An empty input gives an empty
   * set, which asks Moshi for the type's plain adapter.
   */
  private fun getQualifiers(annotations: Array<Annotation>): Set<Annotation> {
    return buildSet {
      annotations.forEach { annotation ->
        if (annotation.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java)) {
          add(annotation)
        }
      }
    }
  }
}
