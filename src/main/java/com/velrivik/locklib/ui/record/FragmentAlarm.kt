/*
 * Lists one lock's alarm records grouped by day, with pull-to-refresh and load-more. The companion
 * handlers store the request kind in isRefresh and ask LockVM for records. The LiveData result
 * reaches handleAlarmList, which uses isRefresh to merge the page into dataList. The adapter
 * shares dataList, so notifyDataSetChanged shows each merge, and a clicked position is mapped back
 * to the same list.
 */
package com.velrivik.locklib.ui.record

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.AlarmFragmentListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.velrivik.base.BaseFragment
import com.velrivik.base.net.entity.LockAlarmEntity
import com.velrivik.base.utils.Navigator
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.LockAlarmAdapter
import com.velrivik.locklib.view.EmptyRecyclerView
import com.velrivik.locklib.vm.LockVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

/**
 * 报警记录FragmentAlarm
 *
 */
class FragmentAlarm(private val lockDeviceBean: LockDeviceBean) : BaseFragment<LockVM>() {


    /**
     * String entries are day headers and LockAlarmEntity entries are records, each placed after
     * its day's header; handleItemClick relies on this mix to tell rows apart.
     */
    private val dataList: ArrayList<Any> = ArrayList()

    private lateinit var adapter: LockAlarmAdapter

    /**
     * Set by the companion handlers before each request and read in handleAlarmList when that
     * request's result arrives.
     */
    private var isRefresh = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_alarm
    }


    override fun initUi() {
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).setEmptyView(
            view!!.findViewById<View>(R.id.layout_empty_view)
        )
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).layoutManager = LinearLayoutManager(
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).context
        )
        adapter = LockAlarmAdapter(
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).context,
            dataList
        )
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).adapter = adapter
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

    }

    override fun initListener() {
        val listener = AlarmFragmentListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(listener)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(listener)
        adapter.setOnRvItemClickListener(listener)
    }

    override fun initLiveData() {
        vm.lockAlarmListLiveData.observe(this, this@FragmentAlarm::handleAlarmList)
    }

    private fun handleAlarmList(list: List<LockAlarmEntity>?) {
        // A refresh replaces the rows only when the new list has entries; a null or empty refresh
        // result keeps the old rows, and a load-more always appends.
        if (isRefresh) {
            if (!list.isNullOrEmpty()) {
                dataList.clear()
            }
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
        }
        // LinkedHashMap keeps the days in the order they first appear in the delivered list.
        val map: MutableMap<String, MutableList<LockAlarmEntity>?> = LinkedHashMap()
        list?.forEach {
            // The day key is the text before the first space of alarmTime, e.g. "d1 10:00" gives
            // "d1"; a value with no space is used whole, and an empty key drops the record.
            val day = it.alarmTime.split(" ").toTypedArray()[0]
            if (!TextUtils.isEmpty(day)) {
                if (map[day] == null) {
                    map[day] = mutableListOf()
                }
                map[day]?.add(it)
            }
        }
        map.keys.forEach {
            // A header already present from an earlier page is not added again, but that day's new
            // records are still appended at the end of dataList, after whatever rows are already
            // there.
            if (!dataList.contains(it)) {
                dataList.add(it)
            }
            dataList.addAll(map[it] ?: mutableListOf())
        }
        adapter.notifyDataSetChanged()
        if (dataList.isEmpty()) {
            view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).visibility = View.GONE
        } else {
            view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.GONE
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    companion object {
        @JvmStatic
        fun handleRefresh(fragment: FragmentAlarm, it: RefreshLayout) = with(fragment) {
            // Must be set before the request so that handleAlarmList treats the delivered list as
            // a refresh.
            isRefresh = true
            vm.getLockAlarmRecord(lockDeviceBean.uid, isRefresh)
        }

        @JvmStatic
        fun handleLoadMore(fragment: FragmentAlarm, it: RefreshLayout) = with(fragment) {
            isRefresh = false
            vm.getLockAlarmRecord(lockDeviceBean.uid, isRefresh)
        }

        @JvmStatic
        fun handleItemClick(fragment: FragmentAlarm, v: View, pos: Int) = with(fragment) {
            // pos is used as an index into dataList, so a position holding a day header yields a
            // String and is ignored below.
            val obj = dataList[pos]
            // Records with alarmType 5 or with no video URL open nothing; the others open the
            // record player with their video, image and time.
            if (obj !is LockAlarmEntity || obj.alarmType == 5) {
                return@with
            }
            if (obj.alarmVideoUrl.isNullOrEmpty()){
                return@with
            }
            Navigator.getInstance().navigateToRecordPlay(
                requireContext(),
                obj.alarmVideoUrl,
                obj.alarmImage,
                obj.alarmTime,
                getString(R.string.lock_alum_record),
                lockDeviceBean.uid
            )
        }
    }
}
