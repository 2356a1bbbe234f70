/*
 * Wraps a read-only map from string keys to string values.
 */
package app.ktx

class StringMapHolder(
    val data: Map<String, String>,
)
