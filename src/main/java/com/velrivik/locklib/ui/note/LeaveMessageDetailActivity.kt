/*
 * Shows one leave-word message taken from the launching intent, lists its per-recipient records,
 * and lets the user play its voice recording or delete it. initData reads the extras, fills the
 * header views, starts the detail request and builds the delete dialog. initLiveData routes the
 * view model's detail and delete results to observers, and initUi wires the title bar, list and
 * playback animation. The companion functions are static entry points that take the activity as
 * their first argument and work on its private state.
 */
package com.velrivik.locklib.ui.note

import android.animation.Animator
import android.media.MediaPlayer
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogConfig
import com.airbnb.lottie.LottieAnimationView
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.LeaveWordEntity
import com.velrivik.base.net.entity.WordDoEntity
import com.velrivik.base.utils.DialogManager
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.LeaveMessageDetailAdapter
import com.velrivik.locklib.vm.NoteMessageVM
import com.google.gson.JsonObject
import com.velrivik.base.net.entity.LeaveDetailEntity
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_leave_message_detail.*
import push.util.PushUtils

class LeaveMessageDetailActivity : LockFunctionActivity<NoteMessageVM>() {

    private lateinit var entity: LeaveWordEntity
    private val dataList: MutableList<WordDoEntity> = mutableListOf()
    private lateinit var adapter: LeaveMessageDetailAdapter
    private lateinit var deleteDialogEntity: DialogConfig

    override fun getCenterLayoutId(): Int = R.layout.activity_leave_message_detail

    override fun initData() {
        super.initData()

        // The cast throws if the "message" extra is missing or of another type. Because entity is
        // lateinit, setView and every companion function depend on this line running first.
        entity = intent.getSerializableExtra("message") as LeaveWordEntity
        // A missing "uid" extra gives null, which toString turns into the text "null" instead of
        // failing.
        lockUid = intent.getStringExtra("uid").toString()

        setView(entity)
        // The detail result arrives later through leaveWordDetailData, which initLiveData
        // observes.
        vm.getLeaveWordDetail(entity.id)

        // The dialog config is built once here and shown again by onDeleteClick on each tap.
        deleteDialogEntity = DialogConfig()
        deleteDialogEntity.title = getString(R.string.lock_delete_leave_word_tip_title)
        deleteDialogEntity.message = getString(R.string.lock_delete_leave_word_tip_msg)
        deleteDialogEntity.messageGravity = Gravity.CENTER

        deleteDialogEntity.messageColor = ContextCompat.getColor(this, R.color.color_text_normal)
        deleteDialogEntity.cancelText = getString(R.string.common_string_cancel)
        deleteDialogEntity.confirmText = getString(R.string.list_text_delete)
        deleteDialogEntity.cancelTextColor = R.color.color_text_normal
        deleteDialogEntity.confirmTextColor = R.color.color_ff475e
        deleteDialogEntity.confirmListener = LeaveMessageDetailClickListener(this, 2)
    }

    override fun initLiveData() {
        vm.leaveWordDetailData.observe(this, LeaveMessageDetailObserver(this, 0))
        vm.deleteDetailData.observe(this, LeaveMessageDetailObserver(this, 1))
    }

    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.lock_leave_message_detail))
        mTitleBar.setRight2Text(R.string.list_text_delete)
        mTitleBar.setRight2Drawable(0)
        // Converts 17dp to pixels and applies it as the right padding of the delete text.
        mTitleBar.tv_right2?.setPadding(0, 0, PushUtils.dpToPx(this, 17.0), 0)
        // Caps the right-hand title text at 6 characters.
        mTitleBar.tv_right2?.filters = arrayOf(InputFilter.LengthFilter(6))
        // The adapter holds this same dataList instance, so onDetailLoaded only has to add items
        // and notify.
        adapter = LeaveMessageDetailAdapter(this, dataList)
        list_leave_record.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        list_leave_record.layoutManager = layoutManager

        mTitleBar.tv_right2?.setOnClickListener(LeaveMessageDetailClickListener(this, 0))

        v_item_voice_bg.setOnClickListener(LeaveMessageDetailClickListener(this, 1))

        // Keeps the screen on while the playback animation runs, and releases the flag when the
        // animation ends or is cancelled.
        lottie_detail_anim_play.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Rewinding to frame 0 makes the stopped state look idle and lets the next play
                // start from the beginning.
                findViewById<LottieAnimationView>(R.id.lottie_detail_anim_play).progress = 0f
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onAnimationCancel(animation: Animator?) {
                findViewById<LottieAnimationView>(R.id.lottie_detail_anim_play).progress = 0f
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
    }

    /**
     * Nicknames are joined with commas and the last comma is then removed, so ["A","B"] first
     * builds "A,B," and becomes "A,B". An empty list leaves an empty string and skips the removal.
     */
    private fun setView(entity: LeaveWordEntity?) {
        if (entity != null) {
            val names = StringBuffer()
            entity.nickname.forEach {
                names.append(it).append(",")
            }

            if (names.isNotEmpty()) names.deleteCharAt(names.lastIndex)

            iso_builder.setRightText(entity.username)
            iso_recipient.setRightText(names.toString())
            iso_remind_num.setRightText("${entity.remindNum}")
            // A null or empty endTime is shown as the "forever" label.
            iso_indate.setRightText(
                if (entity.endTime.isNullOrEmpty()) getString(R.string.lock_user_invite_forever)
                else entity.endTime
            )

            // A remindType of 1 shows the text message. Any other value is treated as voice, with
            // the duration formatted into the voice label.
            if (entity.remindType == 1) {
                tv_message_content.visibility = View.VISIBLE
                tv_message_content.text = entity.wordMessage
                v_item_voice_bg.visibility = View.GONE
                tv_voice_content.visibility = View.GONE
            } else {
                tv_message_content.visibility = View.GONE
                v_item_voice_bg.visibility = View.VISIBLE
                tv_voice_content.visibility = View.VISIBLE
                tv_voice_content.text =
                    getString(R.string.lock_label_voice_content).format(entity.duration)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.release()
    }

    companion object {
        /**
         * Only shows the confirmation dialog. The deletion itself runs in confirmDelete.
         */
        @JvmStatic
        fun onDeleteClick(activity: LeaveMessageDetailActivity, view: View) =
            DialogManager.showListDialog(activity, activity.deleteDialogEntity)

        @JvmStatic
        fun onVoiceClick(activity: LeaveMessageDetailActivity, view: View) = with(activity) {
            // With no voiceMessage, a tap does nothing. Otherwise the animation starts together
            // with the sound.
            val voiceMessage = entity.voiceMessage
            if (voiceMessage != null) {
                lottie_detail_anim_play.playAnimation()
                vm.playSound(this, voiceMessage, NoteCompletionListener(this, 0))
            }
        }

        @JvmStatic
        fun confirmDelete(activity: LeaveMessageDetailActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            // The dialog is dismissed before the request, and the outcome arrives through
            // deleteDetailData.
            vm.deleteLeaveWord(entity.id)
        }

        /**
         * Cancelling the animation fires onAnimationCancel, which rewinds it and clears the
         * keep-screen-on flag.
         */
        @JvmStatic
        fun onSoundCompleted(activity: LeaveMessageDetailActivity, mediaPlayer: MediaPlayer?) =
            activity.findViewById<LottieAnimationView>(R.id.lottie_detail_anim_play).cancelAnimation()

        @JvmStatic
        fun onDetailLoaded(activity: LeaveMessageDetailActivity, detail: LeaveDetailEntity?) = with(activity) {
            // Records are appended to dataList, not swapped in. A null detail or a null wordDoList
            // leaves the list and the empty placeholder untouched.
            if (detail != null) {
                val wordDoList = detail.wordDoList
                if (wordDoList != null) {
                    dataList.addAll(wordDoList)
                    adapter.notifyDataSetChanged()
                    tv_open_lock_empty.visibility =
                        if (dataList.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }

        @JvmStatic
        fun onDeleteResult(activity: LeaveMessageDetailActivity, result: JsonObject?) = with(activity) {
            // Any non-null result counts as success. The toast is shown, listeners on the default
            // EventBus receive the list-change action, and the screen closes. A null result keeps
            // the screen open without a message.
            if (result != null) {
                playToast(R.string.error_0)
                val event = XgEvent()
                event.setAction("com.velrivik.tsmart.base.TAG_FOR_LEAVE_MESSAGE_LIST_CHANGE")
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }
}
