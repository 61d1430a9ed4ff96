// Stand-in for the maker's page addresses (com.shouhuclean.adsstatecommonshop): pages under the app's
// resource web_url, this machine.
package com.shouhuclean.adsstatecommonshop.utils

import android.content.Context
import com.valroria.hz.R

object UrlUtils {
    fun getUserAgreementUrl(context: Context?) = context!!.getString(R.string.web_url) + "agreement.html"

    fun getPrivacyUrl(context: Context?) = context!!.getString(R.string.web_url) + "privacy.html"

    fun getAboutUrl(context: Context?) = context!!.getString(R.string.web_url) + "about.html"
}
