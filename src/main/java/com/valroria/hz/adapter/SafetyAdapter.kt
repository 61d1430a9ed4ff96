/*
 * Shows SafetyItem rows in a vertical list. Each row's TextView gets the string itemNameRes as its
 * text and the drawable itemImageRes at its start. Creating the adapter also gives the
 * RecyclerView a LinearLayoutManager, so the caller need not set one.
 */
package com.valroria.hz.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.utils.library.ui.BaseListAdapter
import com.valroria.hz.R

class SafetyItem(val itemImageRes: Int, val itemNameRes: Int)

/**
 * 隐私安全列表: a row a permission, its icon before its name.
 */
class SafetyAdapter(recyclerView: RecyclerView) : BaseListAdapter<SafetyItem>(R.layout.item_safety) {
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView as TextView) {
            setText(getItem(position).itemNameRes)
            // The zeros for top, end and bottom mean no drawable there. Start follows the layout
            // direction, so the icon sits on the right in right-to-left locales.
            setCompoundDrawablesRelativeWithIntrinsicBounds(getItem(position).itemImageRes, 0, 0, 0)
        }
    }
}
