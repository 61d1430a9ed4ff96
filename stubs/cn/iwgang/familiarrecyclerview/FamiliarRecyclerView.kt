// Stand-in for cn.iwgang's FamiliarRecyclerView (not on Maven Central): a RecyclerView that reports taps on items.
package cn.iwgang.familiarrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FamiliarRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    interface OnItemClickListener {
        fun onItemClick(familiarRecyclerView: FamiliarRecyclerView?, v: View?, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) = addOnChildAttachStateChangeListener(
        object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) = view.setOnClickListener {
                listener.onItemClick(this@FamiliarRecyclerView, it, getChildAdapterPosition(it))
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
}
