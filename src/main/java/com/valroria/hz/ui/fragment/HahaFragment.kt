/*
 * Shows jokes in a horizontal, page-snapping list that loads more pages as the user swipes past
 * the last item. setupRecyclerView sets up the list and asks loadPage for page 1. loadPage fetches
 * and parses JSON off the main thread and posts the result to handler, which appends it to the
 * shared jokes list and updates the views. The page counter is shared: the scroll listener raises
 * it before each further load, and handler steps it back when a later load fails. On the first
 * successful page the adapter is attached, and a shaking hint shows until the animation ends or
 * the hint is tapped.
 */
package com.valroria.hz.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.valroria.hz.StringDecoder
import com.valroria.hz.adapter.JokesAdapter
import com.valroria.hz.databinding.HahaBinding
import com.valroria.hz.model.entity.HaHaModel
import com.valroria.hz.model.viewmodel.other.HahaViewModel
import com.valroria.hz.net.HttpClient
import com.valroria.hz.utils.ListDividerDecoration
import com.valroria.hz.utils.ThreadUtils
import com.utils.library.dialog.LoadingDialog
import com.utils.library.ui.AbstractBaseFragment

import com.google.gson.Gson

/**
 * 笑话Fragment
 */
class HahaFragment : AbstractBaseFragment<HahaBinding, HahaViewModel>() {

    //数据底层数据类型为 List<HaHaModel.DataBean.JokesBean>
    var jokes = mutableListOf<HaHaModel.DataBean.JokesBean>()
        /**
         * Grows by each loaded page and is handed whole to the adapter on every update, so items
         * are only appended, never replaced.
         */
        private set

    // 直接用by lazy声明adapter
    val adapter: JokesAdapter by lazy { JokesAdapter() }

    // 基础数据
    private val pageSize = 10
    /**
     * Next page to request, starting at 1; handler also reads it to tell the first load from later
     * ones.
     */
    private var page = 1
    /**
     * Moves the view from a tenth of the parent's width to the left to a tenth to the right, with
     * no vertical motion; timing and repeats are set in handler after page 1 loads.
     */
    val shakeAnimation by lazy {
        //左右摇晃动画
        TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -0.1f,
            Animation.RELATIVE_TO_PARENT, 0.1f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        )
    }

    /**
     * Created with the fragment, this Handler has no explicit Looper, so it runs on the creating
     * thread's looper; loadPage sends what=1 with a joke list, or what=-1 on an empty response.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            LoadingDialog.dismiss(this@HahaFragment)
            // The loading dialog is dismissed before this check, so it never stays up; the view
            // work is skipped if the fragment is no longer attached, since a load can finish after
            // that.
            if (!isAdded) return
            // Example: page 2 fails, page drops back to 1, and the next swipe to the end raises it
            // to 2 again. A failure with nothing loaded shows the empty view instead.
            if (msg.what == -1 && jokes.isNotEmpty()) page-- // a later page failed: keep the list, ask again
            else if (msg.what == -1) {
                getBinding().emptyView.visibility = View.VISIBLE
                getBinding().recyclerView.visibility = View.GONE
            }
            if (msg.what == 1) {
                getBinding().emptyView.visibility = View.GONE
                getBinding().recyclerView.visibility = View.VISIBLE
                val newJokes = msg.obj as List<HaHaModel.DataBean.JokesBean>
                // A successful response with no jokes, on any page, only shows a toast; the list
                // stays as it is and page is not stepped back.
                if (newJokes.size > 0) {
                    jokes.addAll(newJokes)
                    adapter.updateData(jokes)
                    // Later pages only need the data update; the adapter is attached and the hint
                    // shown just once, after page 1.
                    if (page != 1) return
                    with(getBinding().recyclerView) {
                        adapter = this@HahaFragment.adapter
                    }
                    getBinding().shakeTipLayout.visibility = View.VISIBLE
                    // Each pass takes 500 ms, and repeatCount 4 in reverse mode gives five passes
                    // back and forth, about 2500 ms in all; then onAnimationEnd hides the hint.
                    with(shakeAnimation) {
                        duration = 500
                        repeatCount = 4
                        repeatMode = Animation.REVERSE
                        interpolator = LinearInterpolator()
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                            }

                            override fun onAnimationEnd(animation: Animation) {
                                getBinding().shakeTipLayout.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        })
                    }
                    getBinding().shakeView.animation = shakeAnimation
                    Toast.makeText(
                        requireContext(),
                        StringDecoder.decode(""),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    //recyclerView滚动监听事件
    private var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // True when the latest scroll event had positive dx, meaning a swipe toward later items.
        private var scrolledRight = false
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                // A new page is requested only when scrolling has stopped, the last item is
                // visible and the last movement went forward; swiping back onto the last item does
                // not load.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    if (scrolledRight) {
                        // Raised before the request; handler undoes this if the request fails
                        // while jokes already holds items.
                        page++
                        loadPage(page, pageSize)
                    }
                }
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            scrolledRight = dx > 0
        }
    }

    fun refreshItem(position: Int) = adapter.notifyItem(position)

    /**
     * stopShake
     */
    fun stopShake() {
        // Also bound to taps on the hint in setupRecyclerView, so the user can dismiss it before
        // the five passes finish.
        shakeAnimation.cancel()
        //停止动画完毕再设置GONE属性
        getBinding().shakeTipLayout.visibility = View.GONE
    }

    override fun getViewModelClass(): Class<HahaViewModel> {
        return HahaViewModel::class.java
    }

    override fun initData(view: View?, bundle: Bundle?) {
        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        ThreadUtils.cancelAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshItem(26)
    }

    /**
     * Needs the binding to exist, since it reads getBinding(); sets a horizontal layout, dividers,
     * the paging scroll listener, and a PagerSnapHelper so each swipe settles on one joke.
     */
    protected fun setupRecyclerView() {
        // 设置向右的layoutManager
        with(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)) {
            getBinding().recyclerView.layoutManager = this
        }.also {
            with(getBinding().recyclerView) {
                addItemDecoration(
                    ListDividerDecoration(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        intArrayOf(1, 1)
                    )
                )
                addOnScrollListener(scrollListener)
            }
        }.also {
            with(PagerSnapHelper()) {
                attachToRecyclerView(getBinding().recyclerView)
            }
        }
        getBinding().shakeTipLayout.setOnClickListener { stopShake() }
        // The dialog stays up until handler receives the first result, success or failure.
        LoadingDialog.show(this)
        loadPage(page, pageSize)
    }

    // 加载分页数据的具体方法
    private fun loadPage(page: Int, pageSize: Int) {
        // The page parameter shadows the field, so the request uses the value passed in; the
        // network call and Gson parsing run off the main thread, and results reach the UI only
        // through handler.
        ThreadUtils.runAsync {
            val jokesJson: String =
                HttpClient.init().haha().requestHaha(page, pageSize)
            // An empty response body is the only failure sent from here; it becomes what=-1.
            if (!TextUtils.isEmpty(jokesJson)) {
                val haHaModel: HaHaModel = Gson().fromJson(jokesJson, HaHaModel::class.java)
                val jokes: List<HaHaModel.DataBean.JokesBean> = haHaModel.data.jokes
                handler.sendMessage(Message().apply {
                    what = 1
                    obj = jokes
                })
            } else handler.sendEmptyMessage(-1)
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): HahaBinding {
        return HahaBinding.inflate(layoutInflater)
    }
}
