/*
 * Lists the temporary passwords of one lock in a pull-to-refresh list with paging. Refresh and
 * load-more both call the view model, and isRefresh records which one is pending. The observer
 * uses that flag to replace or extend dataList and to end the matching spinner. It then switches
 * between the list and the empty view.
 */
package com.velrivik.locklib.ui.sendPwd

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.velrivik.base.net.entity.TempPasswordEntity
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.LockTempPwdListAdapter
import com.velrivik.locklib.vm.LockTempPwdListVM

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_temp_pwd.*

/**
 * 临时密码列表界面
 */
class LockTempPwdListActivity : LockFunctionActivity<LockTempPwdListVM>() {

	lateinit var lockTempPwdListAdapter: LockTempPwdListAdapter
	// Tells the shared observer whether the pending result is a refresh, which replaces the list,
	// or a load-more, which appends to it.
	private var isRefresh = true
	private val dataList = ArrayList<TempPasswordEntity>()

	override fun getCenterLayoutId(): Int  = R.layout.activity_temp_pwd


	override fun initData() {
		super.initData()
		// If the extra is missing, toString on the null value gives the text "null".
		lockUid = intent.getStringExtra("uid").toString()
		// Starts a refresh, which runs the refresh listener set in initUi.
		lock_temp_pwd_refreshLayout.autoRefresh()
	}

	override fun initUi() {
		mTitleBar.setTitleText(R.string.lock_check_temp_pwd_list)
		recycler_view_temp_pwd.layoutManager = LinearLayoutManager(this)
		lockTempPwdListAdapter = LockTempPwdListAdapter(this, dataList)
		recycler_view_temp_pwd.adapter = lockTempPwdListAdapter
		lock_temp_pwd_refreshLayout.setEnableLoadMore(true)
		lock_temp_pwd_refreshLayout.setOnRefreshListener {
			isRefresh = true
			vm.getLockTempPwdList(isRefresh, lockUid)
		}
		lock_temp_pwd_refreshLayout.setOnLoadMoreListener {
			isRefresh = false
			vm.getLockTempPwdList(isRefresh, lockUid)
		}
	}

	override fun initLiveData() {
		vm.tempPwdListLiveData.observe(this, Observer { list ->
			if (list == null) {
				//如果获取的对象为空，判断是否是刷新
				if (isRefresh) {
					lock_temp_pwd_refreshLayout.finishRefresh(false)
				} else {
					lock_temp_pwd_refreshLayout.finishLoadMore(false)
				}
			} else {
				if (isRefresh) {
					dataList.clear()
					dataList.addAll(list)
					lock_temp_pwd_refreshLayout.finishRefresh()
				} else {
					dataList.addAll(list)
					lock_temp_pwd_refreshLayout.finishLoadMore(true)
				}
				lockTempPwdListAdapter.notifyDataSetChanged()
			}
			// Checked after every result, failed ones included, so the empty view shows whenever
			// no rows are held.
			recycler_view_temp_pwd.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
			empty_view_temp_pwd.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
		})
	}
}
