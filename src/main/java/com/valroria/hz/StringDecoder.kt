/*
 * ToolsBoxActivity and AppTest pass the same literal here, so the extra key they use is the same.
 */
package com.valroria.hz

/**
 * The app's hidden strings pass through here; this build hands each one back as it is.
 */
object StringDecoder {
    fun decode(text: String) = text
}
