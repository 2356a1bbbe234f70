/*
 * Shows a web page whose address comes from the "url" intent extra, or an empty string when it is
 * absent. The WebView allows zoom, fits pages to overview width, runs JavaScript and skips the
 * cache. Both clients drive the progress bar and are attached before loadUrl, so the first load is
 * tracked. Back goes through the back-press dispatcher.
 */
package com.weldetra.stargirl.ui.activity

import android.os.Bundle
import android.webkit.WebSettings
import app.base.BaseActivity
import extensions.applyInsets
import app.click.onClick
import app.ui.async.ProgressChromeClient
import app.ui.async.ProgressWebViewClient
import com.weldetra.stargirl.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {
    override fun setupScreen(savedInstanceState: Bundle?) {
        binding.back.applyInsets()
        binding.back.onClick { onBackPressedDispatcher.onBackPressed() }
        
        val webSettings = binding.webView.settings
        webSettings.apply {
            setSupportZoom(true)
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        val url = intent.getStringExtra("url") ?: ""
        
        binding.webView.webViewClient = ProgressWebViewClient(binding.progressBar)
        binding.webView.webChromeClient = ProgressChromeClient(binding.progressBar)
        binding.webView.loadUrl(url)
    }
    
}
