// Stand-in for the ad service (com.shouhuclean.adsstatebaidupit), not rebuilt: no ad, said through the callback.
package com.shouhuclean.adsstatebaidupit.temp

import android.app.Activity

interface AdCallback {
    fun onResult(msg: String)
}

object AdHelper {
    private const val NO_AD = "no ad: the ad service is a stand-in"

    fun showBannerAd(activity: Activity?, adId: String, callback: AdCallback) = callback.onResult(NO_AD)

    fun showInterstitialAd(activity: Activity?, adId: String, callback: AdCallback, listener: Any?) =
        callback.onResult(NO_AD)
}
