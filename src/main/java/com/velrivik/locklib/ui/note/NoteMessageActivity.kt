/*
 * Shows the list of leave messages for one lock, loaded through NoteVM, and lets the user add a
 * note, open one or play a row's voice clip. initData reads the device from the intent,
 * initialises the view model with its uid and then refreshes. Only one row's animation is tracked
 * at a time, in lottieAnimPlay, and screenOnListener keeps the screen on while that animation
 * runs. stopPlay stops the sound and that animation before each navigation and each new play. An
 * XgEvent with the list-change action refreshes the list, and onDestroy cancels the animation and
 * releases the view model.
 */
package com.velrivik.locklib.ui.note

import com.king.zxing.ClickDispatcher
import android.animation.Animator
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.LeaveWordEntity
import com.velrivik.base.view.xrecycler.XRecyclerView
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.LeaveWordAdapter
import com.velrivik.locklib.ui.LockListFunctionActivity
import com.velrivik.locklib.vm.NoteVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 留言板列表
 */
class NoteMessageActivity : LockListFunctionActivity<NoteVM, LeaveWordEntity>() {


    companion object {
        /**
         * 最大留言数量
         */
        const val MAX_LEAVE_WORD = 20

        /** The "+" in the title bar (com.king.zxing.ClickDispatcher kind 3): a new note, up to MAX_LEAVE_WORD. */
        @JvmStatic
        fun onAddButtonClick(activity: NoteMessageActivity, view: View?) = with(activity) {
            // The limit counts the rows currently in listData. With 20 or more rows the tip is
            // formatted with MAX_LEAVE_WORD, and no screen opens.
            if (listData.size >= MAX_LEAVE_WORD) {
                val msg = String.format(getString(R.string.lock_leave_word_max_limit_tip), MAX_LEAVE_WORD)
                playToast(msg)
                return@with
            }
            stopPlay()
            Intent(this, SelectRecipientActivity::class.java).apply {
                // With backResult false, SelectRecipientActivity opens NoteMessageFirstActivity
                // itself on confirm instead of returning a result.
                putExtra("backResult", false)
                putExtra("uid", lockDevice?.uid)
                startActivity(this)
            }
        }

        /** The clip of a row ended: its animation stops. */
        @JvmStatic
        fun onSoundPlayCompleted(view: LottieAnimationView?, mediaPlayer: MediaPlayer?) {
            view?.cancelAnimation()
        }
    }


    private var lockDevice: LockDeviceBean? = null
    var lottieAnimPlay: LottieAnimationView? = null
    private var screenOnListener: Animator.AnimatorListener? = null


    override fun initData() {
        super.initData()
        // The extra "device" must hold a LockDeviceBean for this non-null cast to succeed.
        lockDevice = intent.getSerializableExtra("device") as LockDeviceBean
        lockUid = lockDevice?.uid ?: ""
        // The view model gets the uid before refreshList runs.
        lockDevice?.let { vm.init(it.uid) }
        refreshList()
    }

    override fun initUi() {
        super.initUi()
        setTitle(R.string.lock_message_board)
        setRight2Image(R.drawable.message_nav_add)
        setRight2Text("")
        // With load-more off, reloads come through onRefresh, which sets pageIndex back to 1.
        setCanLoadMore(false)
        addEmptyView(R.layout.lock_empty_view)
    }

    override fun initListener() {
        super.initListener()
        xrvListContentContainer.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                pageIndex = 1
                vm.loadListData(pageIndex)
            }

            override fun onLoadMore() {
                // pageIndex is incremented before the load, so page 2 is requested after page 1.
                pageIndex++
                vm.loadListData(pageIndex)
            }
        })
        tvRight2.setOnClickListener(ClickDispatcher(this, 3))
        listAdapter.setOnRvItemClickListener { view, position ->
            stopPlay()
            Intent(this, LeaveMessageDetailActivity::class.java).apply {
                // The whole entity goes into the intent, so the detail screen receives the row as
                // it was at click time.
                putExtra("message", listData[position])
                putExtra("uid", lockDevice?.uid)
                startActivity(this)
            }
        }
        (listAdapter as LeaveWordAdapter).playClick = object : LeaveWordAdapter.OnItemPlayClick {
            override fun onPlayClick(view: LottieAnimationView?, position: Int) {
                stopPlay()
                // The listener is removed from the previous row's view before lottieAnimPlay
                // changes. Without this, the old view would keep adding and clearing the
                // keep-screen-on flag.
                screenOnListener?.let { lottieAnimPlay?.removeAnimatorListener(it) }
                lottieAnimPlay = view
                // Start adds the keep-screen-on flag, and end or cancel clears it again.
                screenOnListener = object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    override fun onAnimationStart(animation: Animator?) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                }
                screenOnListener?.let { lottieAnimPlay?.addAnimatorListener(it) }
                // The row's voiceMessage is read from listData by the clicked position.
                vm.playSound(this@NoteMessageActivity, listData[position].voiceMessage, NoteCompletionListener(view, 1))
            }

        }

    }

    private fun stopPlay() {
        vm.playStop()
        lottieAnimPlay?.cancelAnimation()
    }

    override fun getListAdapter(): BaseRvAdapter<*> {
        return LeaveWordAdapter(this, listData)
    }

    /**
     * MAIN delivery keeps refreshList on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(xgEvent: XgEvent) {
        /**刷新列表*/
        if ("com.velrivik.tsmart.base.TAG_FOR_LEAVE_MESSAGE_LIST_CHANGE" == xgEvent.action){
            refreshList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lottieAnimPlay?.cancelAnimation()
        vm.release()
    }

}
