/*
 * Shows lock devices in a two-column grid with pull-to-refresh and load-more paging, backed by
 * LockListVM. Every request goes through vm.getDeviceList(isRefresh), and the shared isRefresh
 * flag, set just before each call, tells the LiveData observer whether to replace the list or
 * append the returned page to it. A page of fewer than 10 items is treated as the last one.
 * EventBus events either reload the first page or open lock details, and a long press posts an
 * event for the operation bar. The fragment registers on the bus in initData and unregisters in
 * onDestroy.
 */
package com.velrivik.devicelist.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SharedHelpers

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.base.BaseFragment
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.Navigator
import com.velrivik.base.view.ClearEditText
import com.velrivik.devicelist.adapter.LockListAdapter
import com.velrivik.devicelist.vm.LockListVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import com.velrivik.tsmart.cloud.entity.TBDevice
import com.velrivik.tsmart.devicelist.R

import permission.CameraPermissionRequester

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentDeviceList : BaseFragment<LockListVM>() {
    /**
     * Assigned in initUi, so initUi must run before initListener attaches click listeners, or the
     * lateinit access throws.
     */
    private lateinit var mListAdapter: LockListAdapter
    /**
     * The adapter gets this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val mListData = ArrayList<LockDeviceBean>()
    /**
     * true means the next result replaces mListData, and false means it is appended.
     */
    private var isRefresh = true
    override fun getLayoutId() = R.layout.fragment_device_list

    override fun initLiveData() {
        vm.lockListLiveData.observe(this) { lockDeviceBeans ->
            run {
                // The list is cleared before the result is checked, so an empty refresh leaves an
                // empty grid and shows the empty view.
                if (isRefresh) {
                    mListData.clear()
                    if (lockDeviceBeans.isNullOrEmpty()) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).finishRefreshWithNoMoreData()
                    } else {
                        mListData.addAll(lockDeviceBeans)
                        // With 7 items paging ends with no more data; with 10 items finishRefresh
                        // keeps load-more available.
                        if (lockDeviceBeans.size < 10) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).finishRefreshWithNoMoreData()
                        } else {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).finishRefresh()
                        }
                    }
                } else {
                    // An empty page during load-more only ends paging, and the items already shown
                    // stay in place.
                    if (lockDeviceBeans.isNullOrEmpty()) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).finishLoadMoreWithNoMoreData()
                    } else {
                        mListData.addAll(lockDeviceBeans)

                        if (lockDeviceBeans.size < 10) {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).finishLoadMoreWithNoMoreData()
                        } else {
                            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).finishLoadMore(true)
                        }
                    }
                }
                // Visibility follows the whole accumulated list, not just the page that arrived.
                view!!.findViewById<View>(R.id.layout_room_device_list_empty).visibility =
                    if (mListData.isEmpty()) View.VISIBLE else View.GONE
                mListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        vm.getDeviceList(isRefresh)
        // The search field is hidden, though initListener still sets its editor listener.
        view!!.findViewById<ClearEditText>(R.id.edit_top_search).visibility = View.INVISIBLE

    }

    override fun initUi() {
        // Both top and topMargin are set to statusBarHeight so the title bar sits below the status
        // bar.
        view!!.findViewById<ConstraintLayout>(R.id.title_bar).top = statusBarHeight
        (view!!.findViewById<ConstraintLayout>(R.id.title_bar).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            statusBarHeight
        view!!.findViewById<RecyclerView>(R.id.rv_room_device_list).layoutManager = GridLayoutManager(context, 2)
        // Spacing for the two-column grid: outer columns get the wider edge margin
        view!!.findViewById<RecyclerView>(R.id.rv_room_device_list).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // For example, positions 0 and 1 give 0 / 2 == 0 and get the top margin, while
                // position 2 gives 1 and does not. NO_POSITION (-1) also gives 0 / 2 == 0, but -1
                // % 2 is -1, so it falls into the else branch and gets no side offsets.
                val position = parent.getChildAdapterPosition(view)
                if (position / 2 == 0) {
                    outRect.top = resources.getDimensionPixelOffset(R.dimen.dp8)
                }
                when (position % 2) {
                    0 -> {
                        outRect.left = resources.getDimensionPixelOffset(R.dimen.dp16)
                        outRect.right = resources.getDimensionPixelOffset(R.dimen.dp6)
                    }

                    1 -> {
                        outRect.left = resources.getDimensionPixelOffset(R.dimen.dp6)
                        outRect.right = resources.getDimensionPixelOffset(R.dimen.dp16)
                    }

                    else -> {

                    }
                }
                // Every item gets the same bottom gap, including the last row.
                outRect.bottom = resources.getDimensionPixelOffset(R.dimen.dp14)
            }
        })
        mListAdapter = LockListAdapter(context as Context, mListData)
        view!!.findViewById<RecyclerView>(R.id.rv_room_device_list).adapter = mListAdapter
    }

    override fun initListener() {
        // Refresh and load-more each set the flag before requesting, so the observer knows how to
        // merge the result.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).setOnRefreshListener {
            isRefresh = true
            vm.getDeviceList(isRefresh)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).setOnLoadMoreListener {
            isRefresh = false
            vm.getDeviceList(isRefresh)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).setEnableLoadMore(true)
        // Both this button and the scan icon act only when the hosting activity implements
        // CameraPermissionRequester; otherwise a click does nothing.
        view!!.findViewById<TextView>(R.id.tv_empty_add_device).setOnClickListener {
            if (activity is CameraPermissionRequester) {
                (activity as CameraPermissionRequester).onRequestCameraPermission()
            }
        }
        // position indexes mListData directly, which stays valid because the adapter shares that
        // list.
        mListAdapter.setOnRvItemClickListener { _, position ->
            Navigator.getInstance()
                .navigateToLockDetails(activity, mListData[position], mListData[position].uid)
        }
        // A long press selects the lock for the home operation bar (rename, move, delete).
        mListAdapter.setOnRvItemLongClickListener { _, position ->
            val lock = mListData[position]
            val event = SharedHelpers.eventWithAction("com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_SHOW")
            // The lock's uid is carried as gatewayUid. This fragment also receives the posted
            // event, and its SHOW branch does nothing.
            event.objArg = TBDevice.newTBDevice().apply {
                deviceId = lock.deviceId
                deviceName = lock.deviceName
                gatewayUid = lock.uid
            }
            EventBus.getDefault().post(event)
        }
        view!!.findViewById<ImageView>(R.id.image_top_scan).setOnClickListener {
            if (activity is CameraPermissionRequester) {
                (activity as CameraPermissionRequester).onRequestCameraPermission()
            }
        }
        // On the IME search action the keyboard is hidden and autoRefresh runs the refresh
        // listener, which calls getDeviceList(true); returning false leaves the default editor
        // handling in place.
        view!!.findViewById<ClearEditText>(R.id.edit_top_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).autoRefresh()
            }
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode makes the view-model calls and navigation run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        // Any of these four change actions reloads from the first page.
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE",
            "com.velrivik.tsmart.base.TAG_FOR_LOCK_USER_LIST_CHANGE",
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_USER_LOCK_LIST_CHANGE",
            "com.velrivik.tsmart.base.TAG_FOR_LOCK_ONLINE_CHANGE" -> {
                isRefresh = true
                vm.getDeviceList(isRefresh)
            }

            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_CLICK" -> {
                // objArg must be a LockDeviceBean, or this cast throws ClassCastException.
                val lockDeviceBean = event.objArg as LockDeviceBean
                Navigator.getInstance().navigateToLockDetails(activity, lockDeviceBean, lockDeviceBean.uid)
            }

            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_SHOW" -> {

            }

            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_HIDE" -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the first page, so the list is replaced after returning from the
        // details screen.
        isRefresh = true
        vm.getDeviceList(isRefresh)
    }
}
