/*
 * Turns five tappable items into shortcuts. Each one opens ToolsBoxActivity with one of nine
 * decoded titles as an extra, then asks AdHelper to show a banner or interstitial ad.
 */
package com.valroria.hz.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valroria.hz.StringDecoder
import com.valroria.hz.databinding.LifeBinding
import com.valroria.hz.ui.ToolsBoxActivity
import com.shouhuclean.adsstatebaidupit.temp.AdCallback
import com.shouhuclean.adsstatebaidupit.temp.AdHelper
import com.utils.library.ui.AbstractBaseFragment
import com.utils.library.viewmodel.BaseViewModel

/**
 * 生活类的fragment
 */
class LifeFragment : AbstractBaseFragment<LifeBinding, BaseViewModel>() {

    /**
     * titles is rebuilt on every call and tab indexes it directly, so tab must be 0 to 8 or the
     * lookup throws IndexOutOfBoundsException; this fragment uses 0, 3, 4, 6 and 8.
     */
    private fun openTool(tab: Int) {
        val titles = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        // The chosen title is stored as a string extra under a decoded key before startActivity is
        // called.
        Intent(activity, ToolsBoxActivity::class.java).also {
            it.putExtra(StringDecoder.decode(""), titles[tab])
            startActivity(it)
        }
    }

    /**
     * Passes the host activity and a decoded string to AdHelper, along with a callback object.
     */
    private fun showBannerAd() {
        AdHelper.showBannerAd(activity, StringDecoder.decode(""), object : AdCallback {
            override fun onResult(msg: String) {}
        })
    }

    /**
     * Works like showBannerAd but for an interstitial, with null as the last argument.
     */
    private fun showInterstitialAd() {
        AdHelper.showInterstitialAd(activity,StringDecoder.decode(""),object :AdCallback{
            override fun onResult(msg: String) {}
        },null)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Item names do not follow tab order: fourthItem opens tab 3 and secondItem opens tab 4. Only
     * secondItem shows a banner; every other item shows an interstitial.
     */
    override fun initData(view: View?, bundle: Bundle?) {
        with(getBinding().firstItem) {
            setOnClickListener {
                openTool(0)
                showInterstitialAd()
            }
        }
        with(getBinding().fourthItem) {
            setOnClickListener {
                openTool(3)
                showInterstitialAd()
            }
        }
        with(getBinding().secondItem) {
            setOnClickListener {
                openTool(4)
                showBannerAd()
            }
        }
        with(getBinding().thirdItem) {
            setOnClickListener {
                openTool(6)
                showInterstitialAd()
            }
        }

        with(getBinding().fifthItem) {
            setOnClickListener {
                openTool(8)
                showInterstitialAd()
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): LifeBinding {
        return LifeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
