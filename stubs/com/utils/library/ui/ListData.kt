// Stand-in for the maker's list adapter and setData (com.utils.library): rows of a layout over a list, which
// setData replaces.
package com.utils.library.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(private val layout: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal val items = mutableListOf<T>()

    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
}

fun <T> BaseListAdapter<T>.setData(list: List<T>) {
    items.clear()
    items.addAll(list)
    notifyDataSetChanged()
}
