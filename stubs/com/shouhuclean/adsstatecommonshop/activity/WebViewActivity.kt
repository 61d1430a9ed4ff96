// Stand-in for the maker's web page screen (com.shouhuclean.adsstatecommonshop): a WebView that loads the
// given URL under the given title.
package com.shouhuclean.adsstatecommonshop.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }

    companion object {
        fun start(context: Context?, url: String, title: String) = context!!.startActivity(
            Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
        )
    }
}
