/*
 * Shows a stored weight value and lets the user change it through a dialog. setupViews reads the
 * string stored under WEIGHT_KEY from PreferenceUtils and displays it. The dialog's callback
 * writes the new value back under the same key and updates the text, so the stored value and the
 * screen stay in step.
 */
package com.valroria.hz.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valroria.hz.StringDecoder
import com.valroria.hz.databinding.WeightBinding
import com.valroria.hz.utils.PreferenceUtils
import com.valroria.hz.widget.dialog.WeightDialog
import com.utils.library.viewmodel.NoViewModel
import com.utils.library.ui.AbstractBaseFragment

/**
 * 体重界面
 */
class WeightFragment : AbstractBaseFragment<WeightBinding, NoViewModel>() {

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // If nothing is stored yet, the decoded fallback string is displayed.
        val data = PreferenceUtils.getInstance().getString(WEIGHT_KEY, StringDecoder.decode(""))
        binding.weightText.text = data
        binding.weightButton.setOnClickListener {
            WeightDialog{
                // The chosen value is stored as its toString form, the same form that is read back
                // on the next setup.
                PreferenceUtils.getInstance().putString(WEIGHT_KEY,it.toString())
                binding.weightText.text = it.toString()
            }.show(parentFragmentManager, StringDecoder.decode("833bc743666c05af421e69bcd4125bfb"))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WeightBinding {
        return WeightBinding.inflate(inflater)
    }

    /**
     * JvmField exposes the key to Java as a plain static field; it is decoded once, when the
     * companion is first initialized.
     */
    companion object {
        @JvmField
        val WEIGHT_KEY = StringDecoder.decode("713ecdb805c57b8f")
    }
}
