package com.meltavik.cleaner.phonemaster.ui

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * target=_blank links and window.open reach onCreateWindow: the new window's page is loaded in
 * the same WebView instead of a new one.
 */
class ChromeWebViewClient : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
    ): Boolean {
        val newWindow = WebView(view.context)
        newWindow.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(window: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = newWindow
        resultMsg.sendToTarget()
        return true
    }
}
