/*
 * Holds a container view that is emptied of all its children when the fragment's data is set up.
 */
package com.valroria.hz.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.valroria.hz.databinding.MainBinding
import com.utils.library.ui.AbstractBaseFragment
import com.utils.library.viewmodel.BaseViewModel

class MainFragment : AbstractBaseFragment<MainBinding, BaseViewModel>() {
    /**
     * Removes every child view of the binding's container; on an empty container this changes
     * nothing.
     */
    fun clearViews(
        page: Int,
    ) {
        with(getBinding().container) {
            removeAllViews()
        }.also {
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Runs the clearing once, during data setup, after the binding exists.
     */
    override fun initData(view: View?, bundle: Bundle?) {
        clearViews(26)
    }

    /**
     * Inflates with the inflater passed in and no parent, so group gives the root no layout
     * params.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): MainBinding {
        return MainBinding.inflate(inflater)
    }
}
