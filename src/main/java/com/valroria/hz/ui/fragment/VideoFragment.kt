/*
 * Hosts a container for video content and empties it whenever the fragment's views are set up.
 * setupViews calls clearContainer, which removes every child of videoContainer, so each new view
 * hierarchy starts with an empty container.
 */
package com.valroria.hz.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.valroria.hz.databinding.VideoBinding
import com.utils.library.viewmodel.NoViewModel
import com.utils.library.ui.AbstractBaseFragment

/**
 * 视频播放界面
 */
class VideoFragment : AbstractBaseFragment<VideoBinding, NoViewModel>() {

    override fun getViewModelClass(): Class<NoViewModel> {
        return NoViewModel::class.java
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        clearContainer(26)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideoBinding {
        return VideoBinding.inflate(inflater)
    }

    /**
     * Public, so a holder of this fragment can empty the container again after setup;
     * removeAllViews drops every child view.
     */
    fun clearContainer(id: Int) {
        binding.videoContainer.removeAllViews()
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }

}
