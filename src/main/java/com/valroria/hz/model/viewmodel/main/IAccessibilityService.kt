/*
 * Both callbacks are empty, so the service reacts to no event. Only whether the user has enabled
 * it matters.
 */
package com.valroria.hz.model.viewmodel.main

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/**
 * 无障碍服务: the safety screen checks whether the user has turned it on.
 */
class IAccessibilityService : AccessibilityService() {
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}
}
