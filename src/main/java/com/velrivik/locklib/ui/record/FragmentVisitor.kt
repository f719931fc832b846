/*
 * Lists one lock's visitor records grouped by day, with pull-to-refresh, load-more and playback of
 * a record's video. The companion handlers store the request kind in isRefresh and ask LockVM for
 * records. The LiveData result reaches handleVisitorList, which merges it into dataList according
 * to isRefresh. The adapter is built over dataList, so notifyDataSetChanged shows each merge, and
 * a clicked position indexes the same list.
 */
package com.velrivik.locklib.ui.record

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listener.VisitorFragmentListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.velrivik.base.BaseFragment
import com.velrivik.base.net.entity.LockVisitorEntity
import com.velrivik.base.utils.Navigator
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.LockVisitorAdapter
import com.velrivik.locklib.view.EmptyRecyclerView
import com.velrivik.locklib.vm.LockVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean

/**
 * 来客记录FragmentVisitor
 *
 */
class FragmentVisitor(private val lockDeviceBean: LockDeviceBean) : BaseFragment<LockVM>() {


    /**
     * Day-header Strings interleaved with LockVisitorEntity rows; handleItemClick ignores
     * positions that hold a header.
     */
    private val dataList: ArrayList<Any> = ArrayList()

    private lateinit var adapter: LockVisitorAdapter

    /**
     * Written by handleRefresh or handleLoadMore before each request, and read by
     * handleVisitorList when the result arrives.
     */
    private var isRefresh = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_visitor
    }

    override fun initUi() {
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).setEmptyView(
            view!!.findViewById<View>(R.id.layout_empty_view)
        )
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).layoutManager = LinearLayoutManager(
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).context
        )
        adapter = LockVisitorAdapter(
            view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).context,
            dataList
        )
        view!!.findViewById<EmptyRecyclerView>(R.id.recycler_lock_record).adapter = adapter
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
    }

    override fun initListener() {
        val listener = VisitorFragmentListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(listener)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(listener)
        adapter.setOnRvItemClickListener(listener)
    }

    override fun initLiveData() {
        vm.lockVisitorListLiveData.observe(this, this@FragmentVisitor::handleVisitorList)
    }

    override fun initData() {
        // Opens with a refresh through the layout, which runs the refresh listener registered in
        // initListener.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    private fun handleVisitorList(list: List<LockVisitorEntity>?) {
        if (isRefresh) {
            // A refresh clears old rows only when new ones came back; a load-more never clears,
            // and both end their matching indicator.
            if (!list.isNullOrEmpty()) {
                dataList.clear()
            }
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
        }
        // LinkedHashMap keeps the days in the order they first appear in the list.
        val map: MutableMap<String, MutableList<LockVisitorEntity>?> = LinkedHashMap()
        list?.forEach {
            // The key is visitorTime up to its first space, e.g. "d2 19:05" gives "d2"; a value
            // with no space is used whole, and an empty key drops the record.
            val day = it.visitorTime.split(" ").toTypedArray()[0]
            if (!TextUtils.isEmpty(day)) {
                if (map[day] == null) {
                    map[day] = mutableListOf()
                }
                map[day]?.add(it)
            }
        }
        map.keys.forEach {
            // Headers already present from earlier pages are skipped, but new records for that day
            // are still appended after the current last row.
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

    companion object {
        @JvmStatic
        fun handleRefresh(fragment: FragmentVisitor, it: RefreshLayout) = with(fragment) {
            isRefresh = true
            // The third argument is 0 for both refresh and load-more; only isRefresh differs
            // between the two calls.
            vm.getLockVisitorRecord(lockDeviceBean.uid, isRefresh, 0)
        }

        @JvmStatic
        fun handleLoadMore(fragment: FragmentVisitor, it: RefreshLayout) = with(fragment) {
            isRefresh = false
            vm.getLockVisitorRecord(lockDeviceBean.uid, isRefresh, 0)
        }

        @JvmStatic
        fun handleItemClick(fragment: FragmentVisitor, v: View, pos: Int) = with(fragment) {
            val obj = dataList[pos]
            // Only a LockVisitorEntity with a non-empty videoUrl opens the record player, which
            // gets its thumbnail, visitor time, a title string and the lock uid.
            if (obj !is LockVisitorEntity) {
                return@with
            }
            if (obj.videoUrl.isNullOrEmpty()){
                return@with
            }
            Navigator.getInstance().navigateToRecordPlay(
                requireContext(),
                obj.videoUrl,
                obj.thumbnailUrl,
                obj.visitorTime,
                getString(R.string.lock_visitors_record),
                lockDeviceBean.uid
            )
        }
    }
}
