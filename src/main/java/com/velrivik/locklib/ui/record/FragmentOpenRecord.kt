/*
 * Lists one lock's unlock records grouped by day, with pull-to-refresh and load-more.
 * handleRefresh and handleLoadMore store the request kind in isRefresh and ask LockVM for records.
 * The LiveData result reaches handleRecordList, which merges it into dataList according to
 * isRefresh. The adapter is built over dataList, so notifyDataSetChanged shows each merge.
 */
package com.velrivik.locklib.ui.record

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.OpenRecordFragmentListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.velrivik.base.BaseFragment
import com.velrivik.base.net.entity.LockOpenRecordEntity
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.LockRecordAdapter
import com.velrivik.locklib.view.EmptyRecyclerView
import com.velrivik.locklib.vm.LockVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

/**
 * fragment  开锁记录FragmentOpenRecord
 *
 */
class FragmentOpenRecord(private val lockDeviceBean: LockDeviceBean) : BaseFragment<LockVM>() {


    /**
     * Holds day-header Strings, each followed by its LockOpenRecordEntity rows; the adapter reads
     * this same instance.
     */
    private val dataList: ArrayList<Any> = ArrayList()

    private lateinit var lockRecordAdapter: LockRecordAdapter

    /**
     * Tells handleRecordList whether the result it receives answers a refresh or a load-more.
     */
    private var isRefresh = true

    override fun initUi() {
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record)
            .setEmptyView(view!!.findViewById<View>(R.id.layout_empty_view))
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).layoutManager = LinearLayoutManager(
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).context
        )
        lockRecordAdapter = LockRecordAdapter(
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).context,
            dataList
        )
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).adapter = lockRecordAdapter
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
    }

    override fun initData() {
        // The first load goes through the layout's refresh, so the indicator shows and the refresh
        // listener set in initListener runs.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun initListener() {
        val listener = OpenRecordFragmentListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(listener)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(listener)
    }

    override fun initLiveData() {
        vm.lockOpenRecordListLiveData.observe(this, this@FragmentOpenRecord::handleRecordList)
    }

    private fun handleRecordList(list: List<LockOpenRecordEntity>?) {
        if (isRefresh) {
            // An empty or null refresh result leaves the previous rows in place; only a non-empty
            // one clears them before regrouping.
            if (!list.isNullOrEmpty()) {
                dataList.clear()
            }
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
        }
        val map: MutableMap<String, MutableList<LockOpenRecordEntity>?> = LinkedHashMap()
        list?.forEach {
            // Groups by the text before the first space of openTime, e.g. "d1 08:30" gives "d1";
            // records whose key is empty are dropped.
            val day = it.openTime.split(" ").toTypedArray()[0]
            if (!TextUtils.isEmpty(day)) {
                if (map[day] == null) {
                    map[day] = mutableListOf()
                }
                map[day]?.add(it)
            }

        }
        map.keys.forEach {
            // A day header kept from an earlier page is not repeated, though the day's new records
            // go to the end of dataList.
            if (!dataList.contains(it)) {
                dataList.add(it)
            }
            dataList.addAll(map[it] ?: mutableListOf())
        }
        lockRecordAdapter.notifyDataSetChanged()
        // Shows the placeholder layout when nothing has been loaded, including after an empty
        // first refresh.
        if (dataList.isEmpty()) {
            view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.VISIBLE
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).visibility = View.GONE
        } else {
            view!!.findViewById<View>(R.id.layout_empty_view).visibility = View.GONE
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).visibility = View.VISIBLE
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_open_record
    }

    companion object {
        @JvmStatic
        fun handleRefresh(fragment: FragmentOpenRecord, it: RefreshLayout) = with(fragment) {
            isRefresh = true
            vm.getLockOpenRecord(lockDeviceBean.uid, isRefresh)
        }

        @JvmStatic
        fun handleLoadMore(fragment: FragmentOpenRecord, it: RefreshLayout) = with(fragment) {
            isRefresh = false
            vm.getLockOpenRecord(lockDeviceBean.uid, isRefresh)
        }
    }
}
