/*
 * Each binding class looks up its views by id once, in its constructor, and keeps them as fields.
 * Its companion object is an Inflater that inflates the class's layout and hands the root to that
 * constructor. A screen calls, say, HahaBinding.inflate(inflater) and then reads
 * binding.recyclerView. A layout that lacks one of the ids fails as soon as the binding is built,
 * not later.
 */
package com.valroria.hz.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import com.valroria.hz.R

/**
 * requireViewById throws IllegalArgumentException when the id is not in the tree. T comes from the
 * property's declared type, so a view of another class throws ClassCastException when the field is
 * assigned.
 */
private fun <T : View> View.find(id: Int): T = requireViewById(id)

open class Inflater<B>(private val layout: Int, private val bind: (View) -> B) {
    // Because the parent is null, the root's XML layout_width and layout_height are not turned
    // into layout params here. The parent gives the root default ones when it is added.
    fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(layout, null))
}

class HahaBinding(override val root: View) : ViewBinding {
    val recyclerView: RecyclerView = root.find(R.id.recyclerView)
    val emptyView: View = root.find(R.id.emptyView)
    val shakeTipLayout: View = root.find(R.id.shakeTipLayout)
    val shakeView: View = root.find(R.id.shakeView)
    /**
     * Making the companion the Inflater lets the class name itself be called:
     * HahaBinding.inflate(inflater) returns a HahaBinding.
     */
    companion object : Inflater<HahaBinding>(R.layout.haha, ::HahaBinding)
}

class KnowledgeBinding(override val root: View) : ViewBinding {
    val firstItem: View = root.find(R.id.firstItem)
    val secondItem: View = root.find(R.id.secondItem)
    val thirdItem: View = root.find(R.id.thirdItem)
    val fourthItem: View = root.find(R.id.fourthItem)
    companion object : Inflater<KnowledgeBinding>(R.layout.knowledge, ::KnowledgeBinding)
}

class LifeBinding(override val root: View) : ViewBinding {
    val firstItem: View = root.find(R.id.firstItem)
    val secondItem: View = root.find(R.id.secondItem)
    val thirdItem: View = root.find(R.id.thirdItem)
    val fourthItem: View = root.find(R.id.fourthItem)
    val fifthItem: View = root.find(R.id.fifthItem)
    companion object : Inflater<LifeBinding>(R.layout.life, ::LifeBinding)
}

class MainBinding(override val root: View) : ViewBinding {
    val container: ViewGroup = root.find(R.id.container)
    companion object : Inflater<MainBinding>(R.layout.main, ::MainBinding)
}

class SafetyBinding(override val root: View) : ViewBinding {
    /**
     * Typed as FamiliarRecyclerView so that item-click listeners can be set, which means the view
     * in the safety layout must be of that class.
     */
    val recyclerView: FamiliarRecyclerView = root.find(R.id.recyclerView)
    val statusText: TextView = root.find(R.id.statusText)
    val countText: TextView = root.find(R.id.countText)
    val countLabel: View = root.find(R.id.countLabel)
    val emptyView: View = root.find(R.id.emptyView)
    companion object : Inflater<SafetyBinding>(R.layout.safety, ::SafetyBinding)
}

class SettingsBinding(override val root: View) : ViewBinding {
    val userAgreementItem: View = root.find(R.id.userAgreementItem)
    val privacyItem: View = root.find(R.id.privacyItem)
    val aboutItem: View = root.find(R.id.aboutItem)
    companion object : Inflater<SettingsBinding>(R.layout.settings, ::SettingsBinding)
}

class VideoBinding(override val root: View) : ViewBinding {
    val videoContainer: ViewGroup = root.find(R.id.videoContainer)
    companion object : Inflater<VideoBinding>(R.layout.video, ::VideoBinding)
}

class WeightBinding(override val root: View) : ViewBinding {
    val weightText: TextView = root.find(R.id.weightText)
    val weightButton: View = root.find(R.id.weightButton)
    companion object : Inflater<WeightBinding>(R.layout.weight, ::WeightBinding)
}
