/*
 * Routes WebView navigation and toggles a progress bar. Mailto, tel and intent URLs are parsed
 * into Android intents and launched outside the WebView when some activity can handle them, and
 * every other URL is loaded back into the same view. Both overrides share identical logic,
 * covering the request-based and string-based callbacks. The bar is shown when a page starts and
 * hidden when it finishes.
 */
package app.ui.async

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.core.AppContext

/**
 * Unified progress + URL override for WebView navigation.
 */
class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes an empty string, which matches no scheme and goes to
        // loadUrl.
        val url = request?.url?.toString().orEmpty()
        return if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("intent:")) {
            runCatching {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // Marking the intent browsable and clearing its component and selector leaves the
                // choice of target to the system's matching for the parsed URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                // Started from the application context, so it needs a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(AppContext.app.packageManager) != null) {
                    AppContext.app.startActivity(intent)
                }
            }
            // Returns true even when parsing or launching fails, because runCatching swallows the
            // exception, so the WebView never loads these schemes itself.
            true
        } else {
            view?.loadUrl(url)
            true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when {
            url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("intent:") -> {
                runCatching {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (intent.resolveActivity(AppContext.app.packageManager) != null) {
                        AppContext.app.startActivity(intent)
                    }
                }
                true
            }
            else -> {
                view.loadUrl(url)
                true
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.GONE
    }
}
