package app.ad

/** Rewarded-ad result: true when the user earned the reward. */
fun interface AdLoadListener {
    fun onResult(success: Boolean)
}
