// Stand-in for com.custom.permission: the permission checks, through Android's own APIs.
package com.custom.permission.utils

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.location.LocationManager
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object PermissionUtils {
    fun isAccessibilityServiceEnabled(context: Context, service: Class<*>) =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES).orEmpty()
            .split(':').contains(ComponentName(context, service).flattenToString())

    fun isNotificationEnabled(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isLocationEnabled(context: Context) = context.getSystemService(LocationManager::class.java)!!.isLocationEnabled

    fun canDrawOverlays(context: Context) = Settings.canDrawOverlays(context)

    fun isIgnoringBatteryOptimizations(context: Context) =
        context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName)

    fun hasUsageStatsPermission(context: Context) = context.getSystemService(AppOpsManager::class.java)!!
        .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
        AppOpsManager.MODE_ALLOWED
}
