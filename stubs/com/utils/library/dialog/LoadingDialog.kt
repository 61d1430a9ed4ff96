// Stand-in for the maker's loading dialog (com.utils.library): a spinner in a dialog for each fragment.
package com.utils.library.dialog

import android.app.Dialog
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

object LoadingDialog {
    private val dialogs = WeakHashMap<Fragment, Dialog>()

    fun show(fragment: Fragment) {
        dialogs.getOrPut(fragment) {
            Dialog(fragment.requireContext()).apply { setContentView(ProgressBar(context)) }
        }.show()
    }

    fun dismiss(fragment: Fragment) {
        dialogs.remove(fragment)?.dismiss()
    }
}
