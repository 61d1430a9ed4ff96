/*
 * Shows the state of a set of permissions and system settings as a list, and lets the user tap an
 * entry to ask for that permission. On every resume the fragment re-reads eight flags through
 * PermissionUtils and AndPermission, passes them to the view model's setListData and loads the
 * resulting list into the adapter, so a change made in a system settings screen shows up once the
 * user returns. A tap is routed by the tapped item's icon resource to the matching request method
 * on the view model. After each refresh, updateEmptyState switches between the count header and
 * the empty view based on the adapter size.
 */
package com.valroria.hz.ui.fragment

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import com.custom.dynamic.uicomponents.utils.ViewUtils
import com.custom.permission.utils.PermissionUtils
import com.valroria.hz.R
import com.valroria.hz.adapter.SafetyAdapter
import com.valroria.hz.databinding.SafetyBinding
import com.valroria.hz.model.viewmodel.main.IAccessibilityService
import com.valroria.hz.model.viewmodel.main.SafeFragmentViewModel
import com.utils.library.ui.AbstractBaseFragment
import com.utils.library.ui.setData
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * 隐私安全界面信息。
 */
class SafetyFragment : AbstractBaseFragment<SafetyBinding, SafeFragmentViewModel>(),
    FamiliarRecyclerView.OnItemClickListener {
    /**
     * Lazy so the adapter is built only once binding exists; it is first touched in setupViews.
     */
    private val adapter by lazy { SafetyAdapter(binding.recyclerView) }

    /**
     * These flags hold the latest readings from onResume; each resume overwrites all of them
     * before they are handed to setListData.
     */
    private var accessibilityEnabled = false //无障碍辅助
    private var notificationEnabled = false //通知使用授权
    private var storageGranted = false //存储授权
    private var locationEnabled = false   //定位服务授权
    private var batteryOptimizationIgnored = false  //应用耗电优化
    private var overlayEnabled = false      //后台图标显示权限
    private var usageAccessEnabled = false      //后台应用使用权限
    private var outsideAccessEnabled = false    //外部链接权限

    override fun getViewModelClass(): Class<SafeFragmentViewModel> {
        return SafeFragmentViewModel::class.java
    }

    /**
     * Only wires the list here; its contents are filled in onResume.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.setOnItemClickListener(this)
        binding.recyclerView.setAdapter(adapter)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SafetyBinding {
        return SafetyBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Every check runs again on each resume because the user can change these settings outside
        // the app while this fragment is paused.
        accessibilityEnabled = PermissionUtils.isAccessibilityServiceEnabled(requireContext(), IAccessibilityService::class.java)//无障碍服务
        notificationEnabled = PermissionUtils.isNotificationEnabled(requireContext()) //通知权限
        storageGranted = AndPermission.hasPermissions(this, Permission.Group.STORAGE) //读写权限
        locationEnabled = PermissionUtils.isLocationEnabled(requireActivity()) //定位权限
        overlayEnabled = PermissionUtils.canDrawOverlays(requireContext()) //图标权限
        // The battery optimization exemption check is only made from API 23 (M); on older releases
        // the flag is forced to true.
        batteryOptimizationIgnored = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isIgnoringBatteryOptimizations(requireContext()) //应用忽略电池优化
        } else true
        usageAccessEnabled = PermissionUtils.hasUsageStatsPermission(requireActivity()) //应用使用权限
        // This flag is never read from the system and is always passed as false.
        outsideAccessEnabled = false                //外部链接
        // The arguments are matched to setListData by position, and all eight are Boolean, so a
        // swapped order still compiles but labels the list wrongly.
        adapter.setData(viewModel.setListData(
            accessibilityEnabled,
            notificationEnabled,
            storageGranted,
            locationEnabled,
            batteryOptimizationIgnored,
            overlayEnabled,
            usageAccessEnabled,
            outsideAccessEnabled
        ))
        // Must run after setData because every branch reads adapter.getItemCount().
        updateEmptyState()
    }

    /**
     * Items are identified by their icon resource, so changing an icon in the view model's list
     * changes which request a tap triggers; icons not listed do nothing.
     */
    override fun onItemClick(familiarRecyclerView: FamiliarRecyclerView?, v: View?, position: Int) {
        val item = adapter.getItem(position)
        when (item.itemImageRes) {
            R.mipmap.img_setting_clean -> {
                viewModel.requestLocationPermission(requireActivity())
            }
            R.mipmap.img_setting_clean_more -> { //通知
                viewModel.requestNotificationPermission(requireActivity())
            }
            R.mipmap.img_setting_message -> {
                viewModel.requestOverlayPermission(requireActivity())
            }
            R.mipmap.img_app_power -> { //存储权限
                viewModel.requestStoragePermission(requireActivity())
            }
            R.mipmap.img_setting_help -> {
                viewModel.requestUsageAccessPermission(requireActivity())
            }
            R.mipmap.img_setting_power -> { //外部链接权限
                viewModel.requestOutsideAccessPermission(requireActivity())
            }
            R.mipmap.img_setting_update -> {
                viewModel.requestAccessibilityPermission(requireActivity())
            }
            R.mipmap.img_setting_about -> {
                val point = Point()
                this.activity?.windowManager?.defaultDisplay?.getRealSize(point)
            }
            else -> {

            }
        }
    }


    /**
     * 更新空视图状态
     */
    private fun updateEmptyState() {
        // With zero items the count text and label are hidden, the empty view is shown and the
        // status text becomes safe_session_error; otherwise the reverse, with safe_session_normal.
        ViewUtils.setVisibility(binding.countText, if (adapter.getItemCount() == 0) View.GONE else View.VISIBLE)
        ViewUtils.setVisibility(binding.countLabel, if (adapter.getItemCount() == 0) View.GONE else View.VISIBLE)
        ViewUtils.setVisibility(binding.emptyView, if (adapter.getItemCount() == 0) View.VISIBLE else View.GONE)
        binding.statusText.text = resources.getText(
            if (adapter.getItemCount() == 0) R.string.safe_session_error else R.string.safe_session_normal
        )
        if (adapter.getItemCount()>0){
            // The count shown is one less than the item count, for example 5 items show "4"; the
            // check above keeps it from ever showing "-1".
            binding.countText.text = (adapter.getItemCount()-1).toString()
        }
    }
}
