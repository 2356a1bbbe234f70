/*
 * Holds process-wide JalriNia state: the credentials and a list of transformed event maps.
 * initialize must run before getTransformedEvents, because the list is lateinit and reading it
 * earlier throws UninitializedPropertyAccessException.
 */
package app.jalrinia

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

object JalriNiaEvents {

    data class JalriNiaCredentials(
        val datasetID: String,
        val jalriNiaURL: String,
        val accessKey: String,
    )

    var credentials: JalriNiaCredentials? = null
    val SUCCESS_CODES = hashSetOf(200, 202)
    /**
     * 429 counts as retryable here, along with 503 and 504.
     */
    val RETRY_CODES = hashSetOf(503, 504, 429)
    private lateinit var transformedEvents: MutableList<Map<String, Any>>
    var pendingCount = 0

    fun initialize(datasetID: String, url: String, accessKey: String) {
        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)
        credentials = JalriNiaCredentials(datasetID, url, accessKey)
        // Every call replaces the list, which drops any events already collected.
        transformedEvents = mutableListOf()
    }

    fun getTransformedEvents(): MutableList<Map<String, Any>> {
        return transformedEvents
    }
}
