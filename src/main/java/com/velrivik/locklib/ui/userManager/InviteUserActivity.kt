/*
 * Lets a user add an invited user to a lock, or in edit mode rename or delete an existing one.
 * initData reads the intent, builds the two date pickers and the delete dialog, and initLiveData
 * wires the clicks and observes the LockVM results. Picked times flow through onStartTimeSelected
 * and onEndTimeSelected into startTime, endTime and the two labels, and the submit handler reads
 * those label texts back as the times it sends. Each result handler acts only on a non-null
 * result: it shows a success toast, posts a lock-user-list-change XgEvent on EventBus and finishes
 * the activity.
 */
package com.velrivik.locklib.ui.userManager

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.DialogConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.bean.clickDelay
import com.velrivik.base.net.entity.LockAccountEntity
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.WindowDateUtils
import com.velrivik.base.view.ClearEditText
import com.velrivik.base.view.ItemSettingOption
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.view.datapicker.DatePickerDialog
import com.velrivik.locklib.vm.LockVM
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Route(path = "/lock/InviteUserActivity")
class InviteUserActivity : LockFunctionActivity<LockVM>() {

    companion object {
        const val REQUEST_CODE_READ_CONTACT = 1000

        @JvmStatic
        fun onDeleteDialogConfirm(activity: InviteUserActivity, view: View) = with(activity) {
            //关闭弹窗
            DialogManager.dismissCurrentDialog()
            // accountEntity is initialized only in edit mode, which is also the only mode that
            // shows the delete button that leads here.
            vm.deleteShareUser(accountEntity.id)
        }

        /**
         * The checks run in order, and the first one that fails shows its toast and leaves
         * startTime and the label unchanged. For example, a start eight days ahead is 691,200,000
         * ms away, which is above 604,800,000 ms (7 days), so the limit toast appears. A start at
         * 12:00 with an end already set at 12:30 is 1,800,000 ms apart, under the 3,600,000 ms
         * hour, so it fails the interval check.
         */
        @JvmStatic
        fun onStartTimeSelected(activity: InviteUserActivity, date: Date) = with(activity) {
            // start time may be at most 7 days ahead
            if (date.time - System.currentTimeMillis() > 604800000L) {
                playToast(getString(R.string.lock_end_time_limit))
            } else if (WindowDateUtils.getMinuteDiff(Date(), date) < 0) {
                playToast(getString(R.string.lock_end_time_limit1))
            } else if (endTime != null && endTime!!.time - date.time < 3600000L) {
                // the start must also stay at least one hour before an end already picked
                playToast(getString(R.string.lock_pwd_1_h_interval))
            } else {
                startTime = date
                // The label uses textDateFormat, and the submit handler later sends this label
                // text rather than startTime itself.
                findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label).rightText =
                    textDateFormat.format(date)
            }
        }

        /**
         * endTime is assigned before the one-hour interval check, and only the label update
         * depends on that check.
         */
        @JvmStatic
        fun onEndTimeSelected(activity: InviteUserActivity, date: Date) = with(activity) {
            if (WindowDateUtils.getMinuteDiff(Date(), date) < 0) {
                playToast(getString(R.string.lock_end_time_limit2))
            } else {
                endTime = date
                // end time must be at least one hour after the start time, once one is picked
                if (startTime != null && endTime!!.time - startTime!!.time < 3600000L) {
                    playToast(getString(R.string.lock_pwd_1_h_interval))
                } else {
                    findViewById<ItemSettingOption>(R.id.tv_invite_user_end_time_label).rightText =
                        textDateFormat.format(date)
                }
            }
        }

        /**
         * A null result leaves the screen open with no toast; otherwise the list-change action is
         * posted on the default EventBus before the activity closes.
         */
        @JvmStatic
        fun onDeleteLockUserResult(activity: InviteUserActivity, result: JsonObject?) = with(activity) {
            if (result != null) {
                playToast(R.string.smart_operate_success)
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_USER_LIST_CHANGE"
                EventBus.getDefault().post(event)
                finish()
            }
        }

        /**
         * Opens the confirm dialog built in initData; its confirm action is the
         * InviteUserClickListener set up there.
         */
        @JvmStatic
        fun onDeleteUserClick(activity: InviteUserActivity, view: View) = with(activity) {
            DialogManager.showListDialog(this, deleteDialogEntity)
        }

        /**
         * Does nothing while the forever switch is on, since the time rows are hidden then.
         * Otherwise it presets the start picker to the stored start, or to now if none is picked
         * yet, in the picker's yyyy/MM/dd HH:mm GMT+8 format, trimmed of surrounding whitespace
         * and control characters.
         */
        @JvmStatic
        fun onStartTimeClick(activity: InviteUserActivity, view: View) = with(activity) {
            if (findViewById<Switch>(R.id.switch_invite_forever).isChecked) return@with
            datePickerStart.setSelectedDate(
                simpleDateFormat.format(startTime ?: Date()).trim { it <= ' ' }
            )
        }

        /**
         * Same flow as onStartTimeClick, for the end picker and endTime.
         */
        @JvmStatic
        fun onEndTimeClick(activity: InviteUserActivity, view: View) = with(activity) {
            if (findViewById<Switch>(R.id.switch_invite_forever).isChecked) return@with
            datePickerEnd.setSelectedDate(
                simpleDateFormat.format(
                    endTime ?: Date()
                ).trim { it <= ' ' }
            )
        }

        /**
         * Same success path as onDeleteLockUserResult: toast, list-change event, finish.
         */
        @JvmStatic
        fun onShareDeviceResult(activity: InviteUserActivity, result: JsonObject?) = with(activity) {
            if (result != null) {
                playToast(R.string.smart_operate_success)
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_USER_LIST_CHANGE"
                EventBus.getDefault().post(event)
                finish()
            }
        }

        /**
         * Same success path as onDeleteLockUserResult: toast, list-change event, finish.
         */
        @JvmStatic
        fun onEditShareDeviceResult(activity: InviteUserActivity, result: JsonObject?) = with(activity) {
            if (result != null) {
                playToast(R.string.smart_operate_success)
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_LOCK_USER_LIST_CHANGE"
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    /**
     * Set only when isEdit is true; reading it in add mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountEntity: LockAccountEntity
    private lateinit var datePickerStart: DatePickerDialog
    private lateinit var datePickerEnd: DatePickerDialog
    private lateinit var deleteDialogEntity: DialogConfig
    /**
     * Null until a time is accepted in a picker; the submit handler's past-time checks read these
     * values.
     */
    private var startTime: Date? = null
    private var endTime: Date? = null
    /**
     * This is the picker format, used for the picker bounds and preselected values; initData
     * switches it to GMT+8.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
    /**
     * This is the label format, left in the device's default time zone.
     */
    private val textDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    private var isEdit = false
    private val timeZone = "GMT+8"

    override fun getCenterLayoutId() = R.layout.activity_invite_user

    override fun initData() {
        super.initData()
        // If the uid extra is missing, it becomes the text "null" through toString on a nullable
        // String.
        lockUid = intent.getStringExtra("uid").toString()
        isEdit = intent.getBooleanExtra("isEdit", false)
        if (isEdit) accountEntity = intent.getSerializableExtra("inviteUser") as LockAccountEntity
        // This must run before initDatePicker so the picker bounds are formatted in GMT+8.
        simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZone)
        initDatePicker()
        if (!isEdit) {
            mTitleBar.setTitleText(getString(R.string.lock_add_lock_user))
        } else {
            mTitleBar.setTitleText(getString(R.string.lock_edit_invite_user))
            findViewById<TextView>(R.id.tv_send_invite).text = getString(R.string.common_save)
            findViewById<ClearEditText>(R.id.et_invite_user_nickname).setText(accountEntity.nickname)
            findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label).rightText =
                accountEntity.startTime
            findViewById<ItemSettingOption>(R.id.tv_invite_user_end_time_label).rightText =
                accountEntity.endTime
            // A validFlag of 1 is shown as the forever state. The switch and both time rows are
            // then disabled, so edit mode can change only the nickname, which matches
            // editLockAccount receiving no times.
            findViewById<Switch>(R.id.switch_invite_forever).isChecked =
                (accountEntity.validFlag == 1)
            findViewById<Switch>(R.id.switch_invite_forever).isEnabled = false
            //永久时 起始 与 截止 时间 隐藏
            findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label).isEnabled = false
            findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label).visibility =
                if (accountEntity.validFlag == 1) View.GONE else View.VISIBLE
            findViewById<ItemSettingOption>(R.id.tv_invite_user_end_time_label).isEnabled = false
            findViewById<ItemSettingOption>(R.id.tv_invite_user_end_time_label).visibility =
                if (accountEntity.validFlag == 1) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_delete_lock_user).visibility = View.VISIBLE
        }

        // The dialog is built in both modes, though the button that opens it is shown only in edit
        // mode.
        deleteDialogEntity = DialogConfig()
        deleteDialogEntity.apply {
            title = getString(R.string.lock_delete_invite_user_tip_title)
            message = getString(R.string.lock_delete_lock_user_tip_msg)
            gravity = Gravity.CENTER
            messageColor = ContextCompat.getColor(this@InviteUserActivity, R.color.color_text_normal)
            cancelText = getString(R.string.common_string_cancel)
            confirmText = getString(R.string.list_text_delete)
            cancelColor = R.color.color_text_normal
            confirmColor = R.color.color_ff475e
            onConfirm = InviteUserClickListener(this@InviteUserActivity, 0)
        }
    }

    /**
     * Both pickers allow times from now to the same moment one calendar year later, and both
     * bounds are formatted by simpleDateFormat in GMT+8.
     */
    private fun initDatePicker() {
        val now = simpleDateFormat.format(Date())
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.YEAR, 1)
        val oneYearLater = simpleDateFormat.format(Date(calendar.timeInMillis))

        datePickerStart = DatePickerDialog(this, InviteUserDatePickListener(this, 0), now, oneYearLater)
        datePickerStart.setShowTime(true)
        datePickerStart.setLoop(false)
        datePickerStart.titleView.text = getString(R.string.lock_select_start_time)

        datePickerEnd = DatePickerDialog(this, InviteUserDatePickListener(this, 1), now, oneYearLater)
        datePickerEnd.setShowTime(true)
        datePickerEnd.setLoop(false)
        datePickerEnd.titleView.text = getString(R.string.lock_select_end_time)
    }

    override fun initLiveData() {
        vm.deleteLockUserLiveData.observe(this, InviteUserObserver(this, 0))
        findViewById<TextView>(R.id.tv_delete_lock_user).setOnClickListener(InviteUserClickListener(this, 1))
        // Toggling forever only hides or shows the rows; startTime, endTime and the label texts
        // are kept as they are.
        findViewById<Switch>(R.id.switch_invite_forever).setOnCheckedChangeListener { buttonView, isChecked ->
            //永久时 起始 与 截止 时间 隐藏
            findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label).visibility =
                if (isChecked) View.GONE else View.VISIBLE
            findViewById<ItemSettingOption>(R.id.tv_invite_user_end_time_label).visibility =
                if (isChecked) View.GONE else View.VISIBLE
        }
        findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label).setOnClickListener(InviteUserClickListener(this, 2))
        findViewById<ItemSettingOption>(R.id.tv_invite_user_end_time_label).setOnClickListener(InviteUserClickListener(this, 3))
        // Submit validates in order and returns at the first failure: nickname, then unpicked
        // times, then past times in add mode.
        findViewById<TextView>(R.id.tv_send_invite).clickDelay {
            //昵称
            val nickName =
                findViewById<ClearEditText>(R.id.et_invite_user_nickname).text.toString().trim()
            if (nickName.isEmpty()) {
                playToast(R.string.lock_invite_enter_user_nickname_hint)
                return@clickDelay
            }
            // Unpicked rows still hold the placeholder strings, so comparing each label with
            // lock_please_start_time and lock_please_end_time detects a missing choice. This check
            // is skipped when forever is on.
            val startTimeText =
                findViewById<ItemSettingOption>(R.id.tv_invite_user_start_time_label).rightText.toString()
            val endTimeText =
                findViewById<ItemSettingOption>(R.id.tv_invite_user_end_time_label).rightText.toString()
            if (!findViewById<Switch>(R.id.switch_invite_forever).isChecked && (startTimeText == getString(
                    R.string.lock_please_start_time
                ) || endTimeText == getString(R.string.lock_please_end_time))
            ) {
                playToast(R.string.user_not_select_time)
                return@clickDelay
            }
            if (isEdit) {
                //编辑
                vm.editLockAccount(accountEntity.id, accountEntity.uid, nickName)
            } else {
                //新增
                if (!findViewById<Switch>(R.id.switch_invite_forever).isChecked) {
                    // The times are checked again at submit because a picked start or end can fall
                    // into the past while the screen stays open.
                    if (WindowDateUtils.getMinuteDiff(Date(), startTime) < 0) {
                        playToast(getString(R.string.lock_end_time_limit1))
                        return@clickDelay
                    }
                    if (WindowDateUtils.getMinuteDiff(Date(), endTime) < 0) {
                        playToast(getString(R.string.lock_end_time_limit2))
                        return@clickDelay
                    }
                }
                // The label texts (yyyy-MM-dd HH:mm) are sent as the times; with forever on, they
                // may still be the placeholder strings.
                vm.addLockAccount(
                    lockUid,
                    nickName,
                    startTimeText,
                    endTimeText,
                    findViewById<Switch>(R.id.switch_invite_forever).isChecked
                )
            }
        }
        // The add and edit results are observed here, after the click handlers are wired.
        vm.shareDeviceLiveData.observe(this, InviteUserObserver(this, 2))
        vm.editShareDeviceLiveData.observe(this, InviteUserObserver(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initUi() {}
}
