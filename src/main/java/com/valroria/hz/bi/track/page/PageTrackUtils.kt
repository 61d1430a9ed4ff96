/*
 * Logs each tracked element at info level under the tag PageTrack. The line is the context's class
 * simple name, the event name and the element, and a null context prints as null.
 */
package com.valroria.hz.bi.track.page

import android.content.Context
import android.util.Log

enum class PageClickType(val eventName: String) {
    APP_CLICK("app_click"),
}

/**
 * 点击统计: the analytics service behind it is not rebuilt, so each event goes to the app's log.
 */
object PageTrackUtils {
    fun trackElement(context: Context?, eventName: String, element: String) {
        Log.i("PageTrack", "${context?.javaClass?.simpleName} $eventName $element")
    }
}
