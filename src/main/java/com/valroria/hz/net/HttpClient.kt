/*
 * Fetches a page of jokes over HTTP and returns the body text. init builds a new client on every
 * call, and haha returns that same client.
 */
package com.valroria.hz.net

import java.io.IOException
import java.net.URL

/**
 * The app's services; the jokes service is at the setting hz.server, this machine by default.
 */
class HttpClient private constructor() {
    fun haha() = this

    /** A page of jokes as the service's JSON, or "" when the request fails. */
    fun requestHaha(page: Int, pageSize: Int): String = try {
        // Blocks the calling thread, so run it off the main thread. For example, page 2 with size
        // 10 requests /haha?page=2&pageSize=10 under hz.server.
        URL(System.getProperty("hz.server", "http://127.0.0.1:8765") + "/haha?page=$page&pageSize=$pageSize").readText()
    } catch (e: IOException) {
        ""
    }

    companion object {
        fun init() = HttpClient()
    }
}
