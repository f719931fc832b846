/*
 * Lets the user choose which lock accounts receive a note, loading the accounts for lockUid
 * through NoteMessageVM when the refresh layout refreshes. Each load rebuilds dataList with every
 * entry unchecked, then restores the checks from selectList by account id. echoSelectData also
 * uses those checks to set the select-all or cancel-all title text. selectList holds the chosen
 * entries and is prefilled from the intent only when backResult is true; row clicks and the title
 * button change it. On confirm, the selection either goes back as the activity result or is
 * forwarded to NoteMessageFirstActivity with the uid.
 */
package com.velrivik.locklib.ui.note

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.RecipientAdapter
import com.velrivik.locklib.bean.RecipientItemEntity
import com.velrivik.locklib.vm.NoteMessageVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import push.util.PushUtils

class SelectRecipientActivity : LockFunctionActivity<NoteMessageVM>() {
    /**
     * This list instance is handed to RecipientAdapter, so it is cleared and refilled in place,
     * never replaced.
     */
    private val dataList: ArrayList<RecipientItemEntity> = arrayListOf()
    private lateinit var recipientAdapter: RecipientAdapter
    /**
     * Entries are matched against dataList by lockAccountEntity.id, not by object identity.
     */
    private var selectList: ArrayList<RecipientItemEntity> = arrayListOf()
    private var backResult = false//是否要将数据回传回去

    override fun initData() {
        super.initData()
        // A missing "uid" extra becomes the text "null" through the string template.
        lockUid = "${intent.getStringExtra("uid")}"
        backResult = intent.getBooleanExtra("backResult", false)
        if (backResult) {
            // The earlier selection is kept, so it shows as checked once the accounts load.
            selectList = intent.getSerializableExtra("recipient") as ArrayList<RecipientItemEntity>
        }
        findViewById<SmartRefreshLayout>(R.id.srl_lock_recipient).apply {
            // The first account load starts with this auto-refresh, not with a direct view-model
            // call.
            autoRefresh()
        }
    }

    override fun initLiveData() {
        vm.lockAccountListLiveData.observe(this) {
            findViewById<SmartRefreshLayout>(R.id.srl_lock_recipient).apply {
                // The spinner stops on every emission. A null list leaves dataList unchanged.
                finishRefresh()
            }
            it?.let { lockAccountList ->
                dataList.clear()
                // Each account starts unchecked; the checks are restored below.
                for (item in lockAccountList) {
                    dataList.add(RecipientItemEntity(item, false))
                }
                if (selectList.isNotEmpty()) {
                    echoSelectData(selectList)
                } else {
                    recipientAdapter.notifyDataSetChanged()
                }
                // INVISIBLE hides the empty layout but keeps its space, and VISIBLE shows it when
                // no accounts came back.
                findViewById<View>(R.id.layout_empty).visibility = if (dataList.isNotEmpty()) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun initUi() {
        mTitleBar.setTitleText(R.string.lock_message_recipient)
        mTitleBar.setRight2Text(R.string.device_text_for_select_all)
        mTitleBar.setRight2Drawable(0)
        mTitleBar.tv_right2?.setPadding(0, 0, PushUtils.dpToPx(this, 17.0), 0)
        // The right padding is 17dp converted to pixels, and the filter caps the title text at 6
        // characters.
        mTitleBar.tv_right2?.filters = arrayOf(InputFilter.LengthFilter(6))
        mTitleBar.tv_right2?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select_confirm).setOnClickListener(this)
        recipientAdapter = RecipientAdapter(this, dataList)
        val listener = SelectRecipientListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_lock_recipient).apply {
            setEnableLoadMore(false)
            setOnRefreshListener(listener)
        }
        findViewById<TextView>(R.id.tv_empty_tips).text = getString(R.string.lock_recipient_empty_tip)
        findViewById<RecyclerView>(R.id.rcv_recipient).apply {
            layoutManager = LinearLayoutManager(this@SelectRecipientActivity)
            adapter = recipientAdapter
            recipientAdapter.setOnRvItemClickListener(listener)
        }
    }

    private fun echoSelectData(selectList: ArrayList<RecipientItemEntity>) {
        for (checkedRecipient in selectList) {
            // Example: selectList has ids a and c and dataList has a, b, c. Then a and c are
            // checked and b is not, so the title stays on select-all. Selected ids missing from
            // dataList find nothing but stay in selectList.
            val tempCheckedRecipient = dataList.find {
                it.lockAccountEntity.id == checkedRecipient.lockAccountEntity.id
            }
            tempCheckedRecipient?.isChecked = true
        }
        // Cancel-all shows only when no entry is unchecked. An empty dataList also finds nothing,
        // so it shows cancel-all too.
        val unCheckedRecipient = dataList.find {
            it.isChecked.not()
        }
        mTitleBar.setRight2Text(getString(if (unCheckedRecipient == null) R.string.lock_cancel_all else R.string.device_text_for_select_all))
        recipientAdapter.notifyDataSetChanged()
    }

    override fun getCenterLayoutId() = R.layout.activity_select_recipient

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_select_confirm -> {
                // An empty selection shows a toast and keeps the screen open.
                if (selectList.isEmpty()) {
                    playToast(getString(R.string.lock_please_select_recipient))
                } else {
                    if (backResult) {
                        // The selection is put on this activity's own launching intent, which
                        // returns it with RESULT_OK to request 1001.
                        intent.putExtra("recipient", selectList)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        Intent(this, NoteMessageFirstActivity::class.java).apply {
                            putExtra("recipient", selectList)
                            putExtra("uid", lockUid)
                            startActivity(this)
                        }
                        finish()
                    }
                }
            }

            R.id.tv_right2 -> {
                // The current title text decides the branch, so the label itself holds the
                // select-all state.
                if (mTitleBar.tv_right2?.text == getString(R.string.device_text_for_select_all)) {
                    mTitleBar.setRight2Text(getString(R.string.lock_cancel_all))
                    for (item in dataList) {
                        item.isChecked = true
                    }
                    recipientAdapter.updateList(dataList)
                    selectList.clear()
                    // selectList takes the same objects as dataList, so later lookups by id find
                    // them.
                    selectList.addAll(dataList)
                } else {
                    mTitleBar.setRight2Text(getString(R.string.device_text_for_select_all))
                    for (item in dataList) {
                        item.isChecked = false
                    }
                    recipientAdapter.updateList(dataList)
                    selectList.clear()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onRefreshRequested(activity: SelectRecipientActivity, refreshLayout: RefreshLayout) =
            activity.vm.getLockAccountList(activity.lockUid)

        @JvmStatic
        fun onRecipientItemClick(activity: SelectRecipientActivity, view: View, position: Int) = with(activity) {
            // The item's check is toggled first. Any selected entry with the same id is then
            // removed, and the item is added back only if it is now checked. This way selectList
            // never holds one id twice, and unchecking removes it.
            dataList[position].isChecked = !dataList[position].isChecked
            val checkedRecipient = selectList.find {
                it.lockAccountEntity.id == dataList[position].lockAccountEntity.id
            }
            if (checkedRecipient != null) {
                selectList.remove(checkedRecipient)
            }
            if (dataList[position].isChecked) {
                selectList.add(dataList[position])
            }
            // The title text is recomputed after each toggle; for example, checking the last
            // unchecked row switches it to cancel-all.
            echoSelectData(selectList)
        }
    }
}
