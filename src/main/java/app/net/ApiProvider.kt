/*
 * Builds two StargirlApi implementations, each on its own client; the only difference in the code
 * here is the interceptor passed in.
 */
package app.net

/**
 * 提供主 API/次 API 实例。
 */
object ApiProvider {
    /**
     * Created once, on first access to the object, as Kotlin objects are initialized lazily.
     */
    val mainApi: StargirlApi = ApiClientFactory.createRetrofit(
        ApiClientFactory.createClient(ApiClientFactory.SignedBodyInterceptor()),
    ).create(StargirlApi::class.java)

    val secondaryApi: StargirlApi = ApiClientFactory.createRetrofit(
        ApiClientFactory.createClient(ApiClientFactory.HeaderInterceptor()),
    ).create(StargirlApi::class.java)
}
