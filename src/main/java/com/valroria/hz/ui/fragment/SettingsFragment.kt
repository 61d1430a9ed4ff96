/*
 * Settings screen with three rows, each opening a web page. Every click handler first records a
 * click event through PageTrackUtils with its own encoded element name, then starts
 * WebViewActivity with a URL from UrlUtils and a decoded title string that all three rows share.
 * The screen has no view model of its own.
 */
package com.valroria.hz.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valroria.hz.StringDecoder
import com.valroria.hz.bi.track.page.PageClickType
import com.valroria.hz.bi.track.page.PageTrackUtils
import com.valroria.hz.databinding.SettingsBinding
import com.shouhuclean.adsstatecommonshop.activity.WebViewActivity
import com.shouhuclean.adsstatecommonshop.utils.UrlUtils
import com.utils.library.viewmodel.NoViewModel
import com.utils.library.ui.AbstractBaseFragment

/**
 * 设置界面
 */
class SettingsFragment : AbstractBaseFragment<SettingsBinding, NoViewModel>() {

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Each listener forwards the clicked view to its handler; the handlers do not read it.
        binding.userAgreementItem.setOnClickListener {
            onUserAgreementClick(it)
        }
        binding.privacyItem.setOnClickListener {
            onPrivacyClick(it)
        }
        binding.aboutItem.setOnClickListener {
            onAboutClick(it)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 用户协议
     */
    private fun onUserAgreementClick(view: View?) {
        // The click is tracked before the page opens, so an event is recorded even if starting the
        // activity then fails.
        PageTrackUtils.trackElement(
            activity,
            PageClickType.APP_CLICK.eventName,
            StringDecoder.decode("fcc57e37bcb051f208aa602825c0126b")
        )
        // Opens the user agreement URL in the in-app web view.
        WebViewActivity.start(
            activity,
            UrlUtils.getUserAgreementUrl(activity), StringDecoder.decode("25c9d0107b4d7d1c")
        )
    }

    /**
     * 隐私协议
     */
    private fun onPrivacyClick(view: View?) {
        // Same tracking-then-open order as the user agreement row, with its own element name.
        PageTrackUtils.trackElement(
            activity,
            PageClickType.APP_CLICK.eventName,
            StringDecoder.decode("b765ffa06205422e806d98e69d36b33d")
        )
        // Opens the privacy policy URL in the in-app web view.
        WebViewActivity.start(
            activity,
            UrlUtils.getPrivacyUrl(activity), StringDecoder.decode("25c9d0107b4d7d1c")
        )
    }

    /**
     * 关于我们
     */
    private fun onAboutClick(view: View?) {
        // Same tracking-then-open order as the other rows, with its own element name.
        PageTrackUtils.trackElement(
            activity,
            PageClickType.APP_CLICK.eventName,
            StringDecoder.decode("bc8fe9fee3f1f35b48cd1aaba0e44e70")
        )
        // Opens the about page URL in the in-app web view.
        WebViewActivity.start(
            activity,
            UrlUtils.getAboutUrl(activity), StringDecoder.decode("25c9d0107b4d7d1c")
        )
    }
}
