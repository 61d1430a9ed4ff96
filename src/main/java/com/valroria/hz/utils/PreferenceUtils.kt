/*
 * Keeps one shared wrapper over the private SharedPreferences file hz. init must run before
 * getInstance, which otherwise throws UninitializedPropertyAccessException.
 */
package com.valroria.hz.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 偏好设置: the app's stored values; the app's start hands it its Context.
 */
class PreferenceUtils private constructor(private val preferences: SharedPreferences) {
    fun getString(key: String, defaultValue: String) = preferences.getString(key, defaultValue)

    /**
     * apply writes to disk in the background, and the new value can be read at once.
     */
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    companion object {
        private lateinit var instance: PreferenceUtils

        fun init(context: Context) {
            // Each call replaces the instance. MainActivity calls it on every onCreate, reopening
            // the same file.
            instance = PreferenceUtils(context.getSharedPreferences("hz", Context.MODE_PRIVATE))
        }

        fun getInstance() = instance
    }
}
