/*
 * Activity that opens one fixed page in a WebView, with JavaScript, DOM storage, multiple windows
 * and file access turned on, through the custom page and chrome clients. Both toolbar buttons
 * start MainActivity and finish this page, so they act the same.
 */
package com.meltavik.cleaner.phonemaster.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebViewBinding

/**
 * 自定义WebView页面
 */
class WebViewFragment : AppCompatActivity() {
    lateinit var binding: WebViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.homeButton.setOnClickListener { onHomeClick(this, it) }
        binding.menuButton.setOnClickListener { onMenuClick(this, it) }
        // 基本的 WebView 设置
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = PageWebViewClient()
        binding.webView.webChromeClient = ChromeWebViewClient()
        // With this setting, requests from the page to open a new window go to the chrome client
        // set above instead of loading in place.
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.settings.allowFileAccess = true
        // 加载URL
        binding.webView.loadUrl("https://pages.example/главная-страница")
    }
    // 前往首页
    companion object {
        fun onHomeClick(activity: WebViewFragment, it: View){
            // The application context only gives the target component; the launch goes through the
            // activity itself, so no new-task flag is needed.
            val intent = Intent(activity.applicationContext, MainActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
        // 前往首页
        fun onMenuClick(activity: WebViewFragment, it: View){
            // Same as onHomeClick; the menu button opens no menu of its own.
            val intent = Intent(activity.applicationContext, MainActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
