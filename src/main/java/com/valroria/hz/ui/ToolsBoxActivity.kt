/*
 * Sets the window title from the intent's string extra, under the key that StringDecoder.decode
 * returns for its literal. With no such extra, the title is null.
 */
package com.valroria.hz.ui

import android.app.Activity
import android.os.Bundle
import com.valroria.hz.StringDecoder

/**
 * 工具箱: shows the title of the tool that was tapped.
 */
class ToolsBoxActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(StringDecoder.decode(""))
    }
}
