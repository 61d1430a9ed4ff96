/*
 * Inflates the weight dialog. Confirming parses the input as a Float, passes it to callback and
 * closes the dialog.
 */
package com.valroria.hz.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valroria.hz.R

/**
 * 体重输入: confirming hands the number entered on; an empty field is not handed on.
 */
class WeightDialog(private val callback: (Float) -> Unit) : DialogFragment() {
    /**
     * Inflated against container but not attached, since the DialogFragment adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_weight, container, false).apply {
            requireViewById<View>(R.id.confirmButton).setOnClickListener {
                // toFloatOrNull gives null for blank or non-numeric input such as "abc", so
                // callback is skipped and the dialog stays open. "72.5" passes 72.5f and dismisses
                // the dialog.
                requireViewById<TextView>(R.id.weightInput).text.toString().toFloatOrNull()?.let {
                    callback(it)
                    dismiss()
                }
            }
        }
}
