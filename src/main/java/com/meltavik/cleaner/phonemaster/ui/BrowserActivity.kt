/*
 * Shows a web page under a title bar whose left icon closes the screen. A plain WebViewClient
 * keeps clicked links inside the WebView, and the chrome client moves a progress bar.
 */
package com.meltavik.cleaner.phonemaster.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.BrowserBinding

/**
 * Shows the page of extra "url" under the title of extra "title".
 */
class BrowserActivity : AppCompatActivity() {
    lateinit var binding: BrowserBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitleText.text = intent.getStringExtra("title")
        binding.ivTitleLeft.setOnClickListener { finish() }
        binding.wvHelp.webViewClient = WebViewClient()
        binding.wvHelp.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar is hidden at 100 and shown again below 100, so a later navigation brings
                // it back.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // If the url extra is missing, an empty string is loaded.
        binding.wvHelp.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
