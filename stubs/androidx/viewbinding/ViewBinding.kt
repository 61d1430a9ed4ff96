// Stand-in for androidx.viewbinding (not on Maven Central): a binding's root view.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
