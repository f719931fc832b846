/*
 * Shows a lock device's album as a three-column grid of day-header strings and AlbumEntity
 * pictures, with paging through a pull-to-refresh layout and a multi-select delete mode. initData
 * reads the device, initialises the view model and starts a refresh. onRefresh and onLoadMore ask
 * the view model for a page, and onListDataChanged groups the returned entities by day and adds
 * them to dataList. The footer's visibility is the edit-mode flag: the title button toggles it,
 * item clicks either open a viewer or toggle selection depending on it, and onDeleteClicked sends
 * the selected ids to the view model. After a successful delete the UI is reset and page 1
 * reloads.
 */
package com.velrivik.locklib.ui.album

import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.album.AlbumClickListener
import app.album.AlbumItemListener
import app.album.AlbumObserver
import com.google.gson.JsonObject
import com.velrivik.base.net.entity.AlbumEntity
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.NetworkUtils
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.AlbumAdapter
import com.velrivik.locklib.vm.AlbumVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import kotlinx.android.synthetic.main.activity_lock_album.*
import kotlinx.android.synthetic.main.album_center_footer_for_delete_message.*
import push.util.PushUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

class AlbumActivity : LockFunctionActivity<AlbumVM>() {

    override fun getCenterLayoutId(): Int = R.layout.activity_lock_album

    private lateinit var adapter: AlbumAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Number of AlbumEntity items marked selected; after each toggle it is counted again from
     * dataList rather than incremented, and resetUI sets it to zero.
     */
    private var selectCount = 0
    /**
     * Backing list for the adapter, where String entries are day headers and AlbumEntity entries
     * are pictures; the same instance is given to AlbumAdapter, so changes here appear after a
     * notify call.
     */
    private var dataList = mutableListOf<Any>()
    /**
     * Page last requested, starting at 1; a result for page 1 replaces dataList and a result for a
     * higher page is appended.
     */
    private var pageIndex = 1

    override fun initData() {
        super.initData()
        // The cast requires the launching intent to carry a LockDeviceBean under "device"; if the
        // extra is missing, the cast throws.
        val mLockBean = intent.getSerializableExtra("device") as LockDeviceBean
        lockUid = mLockBean.uid
        vm.init(mLockBean.uid)
        // Starts the first load through the refresh layout, so it takes the same path as a user
        // pull instead of calling the view model directly.
        refreshLayout.autoRefresh()
    }

    override fun initLiveData() {
        vm.apply {
            // The two observers share one class, and the integer tells apart page results and
            // delete results.
            listData.observe(this@AlbumActivity, AlbumObserver(this@AlbumActivity, 0))
            deleteAlbumLiveData.observe(this@AlbumActivity, AlbumObserver(this@AlbumActivity, 1))
        }
    }

    override fun initUi() {
        mTitleBar.setTitleText(R.string.net_scan_qr_right_text)
        mTitleBar.setRight2Text(R.string.list_text_delete)
        mTitleBar.setRight2Drawable(0)
        mTitleBar.tv_right2?.setPadding(0, 0, PushUtils.dpToPx(this, 17.0), 0)
        // Limits the right-hand title text to six characters, for both the delete label and the
        // cancel label it switches between.
        mTitleBar.tv_right2?.filters = arrayOf(InputFilter.LengthFilter(6))
        // Stays hidden until a page arrives; onListDataChanged shows it only when dataList is not
        // empty.
        mTitleBar.tv_right2?.visibility = View.GONE
        refreshLayout.setEnableLoadMore(true)

        adapter = AlbumAdapter(this, dataList)
        gridLayoutManager = GridLayoutManager(this, 3)
        recycler_album.run {
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
            adapter = this@AlbumActivity.adapter
        }

        // date headers span the whole row, pictures take one cell
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With dataList = [header, p1, p2, p3, p4], the header takes all 3 spans, p1 to p3
                // fill the next row and p4 starts a new row, so each day begins on its own row.
                return when (dataList[position]) {
                    is String -> 3
                    else -> 1
                }
            }
        }
        // One listener object handles both the refresh and load-more callbacks.
        val itemListener = AlbumItemListener(this)
        refreshLayout.setOnRefreshListener(itemListener)
        refreshLayout.setOnLoadMoreListener(itemListener)

        layoutInflater.inflate(R.layout.album_center_footer_for_delete_message, null).run {
            fl_album_content_footer.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }

        initListener()
    }

    private fun initListener() {
        mTitleBar.tv_right2?.setOnClickListener(AlbumClickListener(this, 0))
        // A second AlbumItemListener handles clicks on a whole item and clicks on the
        // tv_pic_select view inside each item.
        val itemListener = AlbumItemListener(this)
        adapter.setOnRvItemClickListener(itemListener)
        adapter.setOnRvViewInItemClickListener(itemListener, R.id.tv_pic_select)
        tv_select_all_album_on_footer.setOnClickListener(AlbumClickListener(this, 1))
        tv_delete_album_on_footer.setOnClickListener(AlbumClickListener(this, 2))
    }

    /**
     * Puts the title button, footer labels and counter back in the browsing state; it does not
     * clear isSelect or isCanSelect on the entities, so callers that leave edit mode clear those
     * themselves.
     */
    private fun resetUI() {
        mTitleBar.setRight2Text(R.string.list_text_delete)
        tv_select_all_album_on_footer.text = getString(R.string.device_text_for_select_all)
        tv_delete_album_on_footer.text = String.format(getString(R.string.list_text_delete_with_count), 0)
        selectCount = 0
        fl_album_content_footer.visibility = View.GONE
    }

    private fun setSelectStatusView() {
        // Headers are Strings, so size minus header count gives the number of pictures; 2 headers
        // and 7 pictures give 9 - 2 = 7, so selectCount 7 switches the label to unselect-all and 6
        // leaves it at select-all.
        val selectNum = dataList.count {
            it is String
        }
        when {
            selectCount < dataList.size - selectNum -> {
                tv_select_all_album_on_footer.text = getString(R.string.device_text_for_select_all)
            }
            selectCount == dataList.size - selectNum -> {
                tv_select_all_album_on_footer.text = getString(R.string.device_text_for_unselect_all)
            }
            else -> {
                //不处理
            }
        }
    }

    companion object {
        @JvmStatic
        fun onTitleRightClick(activity: AlbumActivity, view: View): Unit = with(activity) {
            // GONE means browsing and VISIBLE means selecting; this branch enters edit mode.
            if (fl_album_content_footer.visibility == View.GONE) {
                //去编辑
                fl_album_content_footer.visibility = View.VISIBLE
                mTitleBar.tv_right2?.text = getString(R.string.common_string_cancel)
                // Entering edit mode only makes pictures selectable; existing isSelect values stay
                // as they are.
                dataList.forEach {
                    when (it) {
                        is AlbumEntity -> it.isCanSelect = true
                    }
                }
            } else if (fl_album_content_footer.visibility == View.VISIBLE) {
                //取消编辑
                dataList.forEach {
                    when (it) {
                        is AlbumEntity -> {
                            it.isCanSelect = false
                            it.isSelect = false
                        }
                    }
                }
                resetUI()
            }
            // A full notify is needed because every picture's isCanSelect may have changed.
            adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onItemClick(activity: AlbumActivity, view: View, position: Int): Unit = with(activity) {
            val entity = dataList[position]
            if (fl_album_content_footer.visibility == View.GONE) {
                when (entity) {
                    is AlbumEntity -> {
                        // infoType 3 opens the still-image viewer; any other type goes to recorded
                        // playback with the video URL.
                        if (entity.infoType == 3) {
                            Intent(this, PhotoViewActivity::class.java).apply {
                                putExtra("time", entity.createTime)
                                putExtra("imgUrl", entity.imgUrl)
                                putExtra("uid", lockUid)
                                startActivity(this)
                            }
                        } else {
                            Navigator.getInstance().navigateToRecordPlay(this, entity.videoUrl, entity.imgUrl, entity.createTime, getString(R.string.net_scan_qr_right_text), lockUid)
                        }
                    }
                }
            } else if (fl_album_content_footer.visibility == View.VISIBLE) {
                when (entity) {
                    is AlbumEntity -> {
                        // Toggles this picture, then counts selections again from scratch so that
                        // selectCount always equals the number of entities with isSelect set.
                        entity.isSelect = !entity.isSelect
                        adapter.updateList(dataList)
                        selectCount = 0
                        dataList.forEach {
                            if (it is AlbumEntity) {
                                if (it.isSelect) {
                                    selectCount++
                                }
                            }
                        }
                        setSelectStatusView()
                        tv_delete_album_on_footer.text = String.format(getString(R.string.list_text_delete_with_count), selectCount)
                    }
                }
            }
        }

        @JvmStatic
        fun onPicSelectClick(activity: AlbumActivity, view: View, position: Int): Unit = with(activity) {
            // Same toggle and recount as the edit-mode branch of onItemClick, but without checking
            // footer visibility.
            val entity = dataList[position]
            when (entity) {
                is AlbumEntity -> {
                    entity.isSelect = !entity.isSelect
                    adapter.updateList(dataList)
                    selectCount = 0
                    dataList.forEach {
                        if (it is AlbumEntity) {
                            if (it.isSelect) {
                                selectCount++
                            }
                        }
                    }
                    setSelectStatusView()
                    tv_delete_album_on_footer.text = String.format(getString(R.string.list_text_delete_with_count), selectCount)
                }
            }
        }

        @JvmStatic
        fun onSelectAllClick(activity: AlbumActivity, view: View): Unit = with(activity) {
            // The label on screen decides the action, so the button does nothing unless its text
            // is one of these two strings.
            if (tv_select_all_album_on_footer.text == getString(R.string.device_text_for_select_all)) {
                tv_select_all_album_on_footer.text = getString(R.string.device_text_for_unselect_all)
                selectCount = 0
                dataList.forEach {
                    when (it) {
                        is AlbumEntity -> {
                            it.isSelect = true
                            // selectCount ends as the number of pictures, whatever the number of
                            // headers; 7 pictures give 7.
                            selectCount++
                        }
                    }
                }
                tv_delete_album_on_footer.text = String.format(getString(R.string.list_text_delete_with_count), selectCount)
            } else if (tv_select_all_album_on_footer.text == getString(R.string.device_text_for_unselect_all)) {
                tv_select_all_album_on_footer.text = getString(R.string.device_text_for_select_all)
                dataList.forEach {
                    when (it) {
                        is AlbumEntity -> {
                            it.isSelect = false
                        }
                    }
                }
                selectCount = 0
                tv_delete_album_on_footer.text = String.format(getString(R.string.list_text_delete_with_count), 0)
            }
            adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onDeleteClicked(activity: AlbumActivity, view: View) {
            with(activity) {
                // With nothing selected, only a toast is shown and no request is made.
                if (selectCount == 0) {
                    playToast(getString(R.string.lock_please_select_item_for_delete))
                } else {
                    mutableListOf<String>().apply {
                        dataList.forEach {
                            when (it) {
                                is AlbumEntity -> {
                                    if (it.isSelect) {
                                        add(it.id)
                                    }
                                }
                            }
                        }
                        // This return leaves onDeleteClicked entirely, so when offline the adapter
                        // refresh below is skipped and the selection stays unchanged.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            playToast(R.string.error_259)
                            return
                        }
                        // Receives only the ids of pictures with isSelect set.
                        vm.delete(this)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun onListDataChanged(activity: AlbumActivity, list: List<AlbumEntity>?): Unit = with(activity) {

            // A null list means the load failed. The animation finishes as failed, and for a later
            // page pageIndex steps back so the next load-more asks for the same page; a failed
            // page 3 returns pageIndex to 2.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh(list != null)
            } else {
                refreshLayout.finishLoadMore(list != null)
                if (list == null) {
                    pageIndex--
                }
            }

            list?.let {

                if (pageIndex == 1)
                    dataList.clear()

                // mutableMapOf keeps insertion order, so day groups are added in the order their
                // first entity appears in the page.
                val temp = mutableMapOf<String, MutableList<AlbumEntity>>()
                it.forEach { entity ->

                    val time = entity.createTime.split(" ")[0]
                    // time is the text before the first space in createTime, so "day time" gives
                    // "day"; entries where that text is empty are left out of dataList.
                    if (!TextUtils.isEmpty(time)) {
                        if (temp[time] == null) {
                            temp[time] = mutableListOf()
                        }
                        //设置是否有选中的权限
                        entity.isCanSelect = fl_album_content_footer.visibility == View.VISIBLE
                        // New entities get isCanSelect from the current edit mode, so a page
                        // loaded while selecting is selectable at once.
                        temp[time]!!.add(entity)
                    }
                }

                temp.keys.forEach { key ->
                    if (!dataList.contains(key)) {
                        dataList.add(key)
                    }
                    dataList.addAll(temp[key] ?: mutableListOf())
                }

                // Pages after the first check the select-all label again, because new unselected
                // pictures can arrive during edit mode.
                if (pageIndex > 1) {
                    setSelectStatusView()
                }

                adapter.notifyDataSetChanged()

                // An empty list shows the empty view, hides the grid and the delete button, and
                // leaves edit mode through resetUI.
                recycler_album.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
                layout_empty_view.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE

                if (dataList.isEmpty()) {
                    resetUI()
                }
                mTitleBar.tv_right2?.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        @JvmStatic
        fun onDeleteSuccess(activity: AlbumActivity, result: JsonObject?): Unit = with(activity) {
            // A null result does nothing; a non-null result leaves edit mode and reloads, and the
            // reload reaches onRefresh, which clears the entity flags.
            result?.let {
                resetUI()
                playToast(getString(R.string.message_center_delete_message_success))
                refreshLayout.autoRefresh()
            }
        }

        @JvmStatic
        fun onRefresh(activity: AlbumActivity, refreshLayout: RefreshLayout): Unit = with(activity) {
            // Clears selection flags and edit-mode state before loading, because the page 1 result
            // replaces dataList.
            pageIndex = 1
            dataList.forEach {
                if (it is AlbumEntity) {
                    it.isCanSelect = false
                    it.isSelect = false
                }
            }
            resetUI()
            adapter.notifyDataSetChanged()
            vm.loadListData(pageIndex)
        }

        @JvmStatic
        fun onLoadMore(activity: AlbumActivity, refreshLayout: RefreshLayout): Unit = with(activity) {
            // Advanced before the request; onListDataChanged steps it back if that page fails.
            pageIndex++
            vm.loadListData(pageIndex)
        }
    }
}
