/*
 * Builds the safety list from one on/off flag per permission and opens the screen that turns each
 * permission on. setListData keeps the items whose flag is false. Each request method starts an
 * activity from the given Activity: a Settings action, with this app's package URI for overlay and
 * open-by-default, the package as an extra for notifications, and AndPermission's runtime request
 * for storage.
 */
package com.valroria.hz.model.viewmodel.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings.*
import com.utils.library.viewmodel.BaseViewModel
import com.valroria.hz.R
import com.valroria.hz.adapter.SafetyItem
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * 隐私安全: an item for each permission that is off, and the request that turns each on.
 */
class SafeFragmentViewModel : BaseViewModel() {
    // in SafetyFragment's order; battery's icon asks for nothing there
    private val items = listOf(
        SafetyItem(R.mipmap.img_setting_update, R.string.safe_item_accessibility),
        SafetyItem(R.mipmap.img_setting_clean_more, R.string.safe_item_notification),
        SafetyItem(R.mipmap.img_app_power, R.string.safe_item_storage),
        SafetyItem(R.mipmap.img_setting_clean, R.string.safe_item_location),
        SafetyItem(R.mipmap.img_setting_about, R.string.safe_item_battery),
        SafetyItem(R.mipmap.img_setting_message, R.string.safe_item_overlay),
        SafetyItem(R.mipmap.img_setting_help, R.string.safe_item_usage),
        SafetyItem(R.mipmap.img_setting_power, R.string.safe_item_outside),
    )

    /**
     * Flags match items by position, so fewer than eight throws ArrayIndexOutOfBoundsException and
     * extra flags are ignored. For example, true, false, true, false, false, true, true, true
     * keeps notification, location and battery.
     */
    fun setListData(vararg enabled: Boolean) = items.filterIndexed { index, _ -> !enabled[index] }

    fun requestAccessibilityPermission(activity: Activity) = open(activity, ACTION_ACCESSIBILITY_SETTINGS)

    /**
     * Notification settings take the package as EXTRA_APP_PACKAGE, not as a package URI.
     */
    fun requestNotificationPermission(activity: Activity) = activity.startActivity(
        Intent(ACTION_APP_NOTIFICATION_SETTINGS).putExtra(EXTRA_APP_PACKAGE, activity.packageName)
    )

    /**
     * No result callback is attached, so nothing here learns whether storage was granted.
     */
    fun requestStoragePermission(activity: Activity) {
        AndPermission.with(activity).runtime().permission(Permission.Group.STORAGE).start()
    }

    fun requestLocationPermission(activity: Activity) = open(activity, ACTION_LOCATION_SOURCE_SETTINGS)

    fun requestOverlayPermission(activity: Activity) = open(activity, ACTION_MANAGE_OVERLAY_PERMISSION, true)

    fun requestUsageAccessPermission(activity: Activity) = open(activity, ACTION_USAGE_ACCESS_SETTINGS)

    fun requestOutsideAccessPermission(activity: Activity) = open(activity, ACTION_APP_OPEN_BY_DEFAULT_SETTINGS, true)

    /**
     * With forApp set, the intent's data is "package:" plus activity.packageName, which points the
     * screen at this app. startActivity throws ActivityNotFoundException when no activity handles
     * the action.
     */
    private fun open(activity: Activity, action: String, forApp: Boolean = false) =
        activity.startActivity(Intent(action, if (forApp) Uri.parse("package:" + activity.packageName) else null))
}
