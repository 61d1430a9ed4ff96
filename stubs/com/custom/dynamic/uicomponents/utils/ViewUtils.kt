// Stand-in for com.custom.dynamic.uicomponents: shows or hides a view.
package com.custom.dynamic.uicomponents.utils

import android.view.View

object ViewUtils {
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }
}
