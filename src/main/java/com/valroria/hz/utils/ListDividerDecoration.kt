/*
 * Adds a gap after each item of a linear list and draws nothing in it.
 */
package com.valroria.hz.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 分割线: a gap of dividerSize dp (across, down) after each item.
 */
class ListDividerDecoration(context: Context, private val orientation: Int, dividerSize: IntArray) :
    RecyclerView.ItemDecoration() {
    /**
     * Converts dp to pixels and truncates: 5 dp at density 2.75 gives 13.75, so 13 px.
     */
    private val size = dividerSize.map { (it * context.resources.displayMetrics.density).toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // HORIZONTAL puts size[0] on the right, and any other orientation puts size[1] below, so
        // dividerSize needs two entries. The last item gets the gap too.
        if (orientation == LinearLayoutManager.HORIZONTAL) outRect.right = size[0] else outRect.bottom = size[1]
    }
}
