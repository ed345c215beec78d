package com.meltavik.cleaner.phonemaster.ui

import android.webkit.WebViewClient

/**
 * Keeps the links of WebViewFragment's page in its own WebView.
 */
class PageWebViewClient : WebViewClient()
