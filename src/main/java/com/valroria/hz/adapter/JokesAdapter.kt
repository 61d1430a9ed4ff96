/*
 * Shows jokes one per row, with the row's TextView holding the joke's content. updateData replaces
 * the whole list through setData, which redraws every row. notifyItem redraws a single row.
 */
package com.valroria.hz.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.library.ui.BaseListAdapter
import com.utils.library.ui.setData
import com.valroria.hz.R
import com.valroria.hz.model.entity.HaHaModel

/**
 * 笑话列表: a joke a page.
 */
class JokesAdapter : BaseListAdapter<HaHaModel.DataBean.JokesBean>(R.layout.item_joke) {
    fun updateData(jokes: List<HaHaModel.DataBean.JokesBean>) = setData(jokes)

    fun notifyItem(position: Int) = notifyItemChanged(position)

    /**
     * The row's root view is cast to TextView, so item_joke must have a TextView root or binding
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItem(position).content
    }
}
