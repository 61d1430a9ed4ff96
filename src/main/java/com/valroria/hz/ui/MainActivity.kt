/*
 * Fills the bar with one button per screen, in the map's order. Each tap shows a fresh fragment of
 * that screen in the container.
 */
package com.valroria.hz.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valroria.hz.R
import com.valroria.hz.ui.fragment.*
import com.valroria.hz.utils.PreferenceUtils

/**
 * 启动界面: a bar with a button a screen above the container that shows it; MainFragment first.
 */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any fragment is shown, so screens can call PreferenceUtils.getInstance
        // without meeting an uninitialized instance.
        PreferenceUtils.init(applicationContext)
        setContentView(R.layout.activity_main)
        val screens = mapOf(
            "Main" to ::MainFragment, "Jokes" to ::HahaFragment, "Knowledge" to ::KnowledgeFragment,
            "Life" to ::LifeFragment, "Safety" to ::SafetyFragment, "Settings" to ::SettingsFragment,
            "Video" to ::VideoFragment, "Weight" to ::WeightFragment,
        )
        for ((name, screen) in screens) {
            requireViewById<ViewGroup>(R.id.bar).addView(Button(this).apply {
                text = name
                // screen() builds a new fragment on every tap, so a screen's state is lost when
                // you leave it and come back.
                setOnClickListener { show(screen()) }
            })
        }
        // After recreation the fragment manager restores the shown fragment itself, and showing
        // MainFragment again would replace it.
        if (savedInstanceState == null) show(MainFragment())
    }

    private fun show(fragment: Fragment) {
        // Nothing is added to the back stack, so Back leaves the activity. The commit runs on a
        // later pass of the main loop.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
