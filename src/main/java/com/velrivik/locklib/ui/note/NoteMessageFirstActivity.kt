/*
 * Builds the screen where the user composes a leave message for the selected lock recipients, as a
 * recorded voice clip or typed text, with a reminder count and an end time, and submits it through
 * NoteMessageVM. initData reads the recipient list and lock uid from the launching intent, builds
 * the date picker and both permission dialog configs, and starts in voice mode. initUi wires the
 * click listeners, the recorder callbacks, the 100-character text limit and the playback
 * animation, and initLiveData binds the view-model LiveData to the views. The current recording
 * lives in audioPath and duration, which the recorder callback, the play and reset clicks, the
 * mode switch and the submit branch all share. Submitting disables the title-bar button until
 * onAddLeaveWordResult re-enables it, and the screen finishes on a non-null result.
 */
package com.velrivik.locklib.ui.note

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.text.Editable
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SharedHelpers
import app.dialog.DialogConfig
import app.dialog.SimpleTextWatcher
import com.airbnb.lottie.LottieAnimationView
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.PermissionManager
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.base.utils.TextHelper
import com.velrivik.base.utils.WindowDateUtils
import com.velrivik.base.view.ItemSettingOption
import com.velrivik.base.view.longClickView.VoiceRecordView
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.bean.RecipientItemEntity
import com.velrivik.locklib.vm.NoteMessageVM
import com.velrivik.locklib.view.datapicker.DatePickerDialog
import org.greenrobot.eventbus.EventBus
import picker.IndexPicker
import push.util.PushUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NoteMessageFirstActivity : LockFunctionActivity<NoteMessageVM>() {
    private val TAG = "NoteMessage"
    /**
     * Recipients currently chosen. The whole list is replaced from the launching intent in
     * initData and from the result of SelectRecipientActivity (request 1001). Its order sets both
     * the order of the joined nicknames and the order of the account ids sent on submit.
     */
    var dataList = ArrayList<RecipientItemEntity>()
    /**
     * The slash pattern is only used with DatePickerDialog, for its bounds and its starting value;
     * textDateFormat's dash pattern is what the valid-time option shows, and that text is what
     * gets submitted.
     */
    private val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
    }
    private val textDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }
    private val timeZone = "GMT+8"
    private lateinit var permissionEntity: DialogConfig
    /**
     * Starts at the creation time. It changes only in onValidTimePicked when the pick is not in
     * the past, and it is checked again on submit because time passes while the screen is open.
     */
    private var endTime = Date()
    /**
     * Labels from R.array.array_remind. The chosen label is shown in the reminder option and
     * parsed with toInt on submit, so every entry must be integer text.
     */
    private lateinit var remindTimesArray: Array<String>
    private lateinit var remindTimesDialog: IndexPicker
    private lateinit var datePickerEnd: DatePickerDialog
    /**
     * duration and audioPath describe the single current recording. They are set together in
     * onRecordFinish and cleared together by the reset button.
     */
    private var duration = 0
    private var audioPath: String? = null
    /**
     * Index into remindTimesArray, 0 until the user picks one; it is used to preselect the picker
     * wheel when the picker reopens.
     */
    private var remindNum = 0

    /**
     * Explanation dialog whose single agree button makes the real permission request. It is built
     * in initData, so checkPermissions must not run before initData has finished.
     */
    private lateinit var audioRecordPermissionEntity: DialogConfig
    /**
     * Runs on every press of the record button and picks one dialog or request. If the mic is
     * denied with no rationale, the audio-permission preference flag chooses between the
     * explanation dialog (true) and the go-to-settings dialog (false). Otherwise a storage
     * rationale or a mic rationale shows the matching settings dialog. In the last branch, a
     * denied mic shows the explanation dialog and a granted mic requests code 100 straight away.
     */
    private fun checkPermissions() {
        val shouldShowRequestPermissionRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        if (!shouldShowRequestPermissionRationale && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // The flag defaults to true, so the explanation dialog appears until a request result
            // has stored false. After that, a mic denied with no rationale leads to the settings
            // dialog instead.
            val isApply = PreferenceHelper.getBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION", true)
            if (isApply) {
                DialogManager.showInputDialog(this, audioRecordPermissionEntity)
            } else {
                // permissionEntity is one shared config, and each branch overwrites its title and
                // content before showing it. The dialog therefore always shows the text of the
                // branch that ran last.
                permissionEntity.title = (getString(R.string.user_mic_permission2))
                permissionEntity.content = (getString(R.string.user_mic_permission_tip2))
                DialogManager.showListDialog(this, permissionEntity)
            }
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            permissionEntity.title = (getString(R.string.user_file_permission2))
            permissionEntity.content = (getString(R.string.user_file_permission_tip2))
            DialogManager.showListDialog(this, permissionEntity)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            permissionEntity.title = (getString(R.string.user_mic_permission2))
            permissionEntity.content = (getString(R.string.user_mic_permission_tip2))
            DialogManager.showListDialog(this, permissionEntity)
        } else {
            val permissionResult =
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            if (permissionResult == PackageManager.PERMISSION_DENIED) {
                DialogManager.showInputDialog(this, audioRecordPermissionEntity)
            } else {
                // Even when the mic is already granted, the request goes through
                // permissionsManager with code 100, so onPermissionsSuccess runs and can start the
                // recorder.
                permissionsManager?.requestPermissions(
                    100,
                    requestPermissionCallBack,
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }
    }

    /**
     * Both callbacks ignore every request code except 100, the only code this screen uses.
     */
    private val requestPermissionCallBack = object : PermissionManager.PermissionCallback {
        //未授权是回调
        override fun onPermissionsFailure(requestCode: Int) {
            if (requestCode == 100) {
                val permissionResult =
                    ContextCompat.checkSelfPermission(
                        this@NoteMessageFirstActivity,
                        Manifest.permission.RECORD_AUDIO
                    )
                // Storing false here means the next press, if the mic is still denied without a
                // rationale, opens the settings dialog rather than the explanation dialog.
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    playToast(getString(R.string.net_not_permission_audio_record))
                    PreferenceHelper.putValue(
                        "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION",
                        false
                    )
                }
            }
        }

        override fun onPermissionsSuccess(requestCode: Int) {
            if (requestCode == 100) {
                // On the first grant the flag is still true, so recording does not start and the
                // user presses again. Once the flag is false, each later successful request calls
                // start() on the record view at once.
                val isFirstApply = PreferenceHelper.getBoolean(
                    "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION",
                    true
                )
                if (!isFirstApply) {
                    findViewById<VoiceRecordView>(R.id.tv_input_voice_message).start()
                }
                PreferenceHelper.putValue(
                    "com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_AUDIO_PERMISSION",
                    false
                )
            }
        }
    }

    /**
     * Joins the nicknames with commas and no trailing comma, so recipients named x and y give
     * "x,y". An empty list posts "", which leaves the recipient option empty and makes submit stop
     * at the recipient check.
     */
    private fun setRecipientView() {
        var nickName: String? = ""
        if (dataList.isNotEmpty()) {
            for (i in 0 until dataList.size) {
                if (i == 0) {
                    nickName = nickName + dataList[i].lockAccountEntity.nickname
                } else {
                    nickName = nickName + "," + dataList[i].lockAccountEntity.nickname
                }
            }
        }
        // postValue hands the text to the observer set in initLiveData, which updates the view on
        // the main thread.
        vm.recipientNameVM.postValue(nickName)
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_note_message_first
    }

    override fun initData() {
        super.initData()
        // The intent extra "recipient" must hold an ArrayList of RecipientItemEntity for this cast
        // to succeed.
        dataList =
            intent.getSerializableExtra("recipient") as ArrayList<RecipientItemEntity>
        lockUid = intent.getStringExtra("uid").toString()
        setRecipientView()
        initDatePicker()
        // Posting voice makes onLeaveTypeChanged lay out the voice controls when the observer
        // first fires.
        vm.leaveMessageType.postValue(vm.MESSAGE_TYPE_VOICE)

        audioRecordPermissionEntity = DialogConfig().apply {
            title = getString(R.string.user_audio_permission)
            titleColor = ContextCompat.getColor(this@NoteMessageFirstActivity, R.color.color_text_normal)
            content = getString(R.string.user_audio_permission_tip)
            contentGravity = Gravity.CENTER
            contentColor = ContextCompat.getColor(this@NoteMessageFirstActivity, R.color.color_text_hint)
            leftText = getString(R.string.user_agree)
            leftTextColor = R.color.color_text_garnet
            leftClickListener = NoteMessageFirstClickListener(this@NoteMessageFirstActivity, 0)
        }

        // Settings-style dialog with cancel and confirm buttons. checkPermissions rewrites its
        // title and content for the mic or storage case before each show.
        permissionEntity = DialogConfig().apply {
            title = getString(R.string.user_mic_permission2)
            titleColor = ContextCompat.getColor(this@NoteMessageFirstActivity, R.color.color_text_normal)
            content = getString(R.string.user_mic_permission_tip2)
            contentGravity = Gravity.CENTER
            contentColor = ContextCompat.getColor(this@NoteMessageFirstActivity, R.color.color_text_hint)
            leftText = getString(R.string.common_string_cancel)
            leftTextColor = R.color.color_text_hint
            rightText = getString(R.string.net_open_location_dialog_confirm)
            rightTextColor = R.color.color_text_garnet
            leftClickListener = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
            }
            rightClickListener = NoteMessageFirstClickListener(this@NoteMessageFirstActivity, 1)
        }
    }

    /**
     * The selectable range runs from the moment of opening to one calendar year later. Both bounds
     * are formatted with the slash pattern that DatePickerDialog is given here.
     */
    private fun initDatePicker() {
        val currentTime1 = simpleDateFormat.format(Date())

        // 设置日期最大选择年份
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.YEAR, 1)
        val current1 = Date(calendar.timeInMillis)
        val endTime1 = simpleDateFormat.format(current1)
        datePickerEnd =
            DatePickerDialog(this, NoteMessageFirstDatePickListener(this), currentTime1, endTime1)
        datePickerEnd.showSpecificTime(true)
        datePickerEnd.setIsLoop(false)
        val title = getString(R.string.lock_message_valid)
        datePickerEnd.titleView.text = title
    }

    /**
     * All three observers are bound to this activity's lifecycle, so updates posted while it is
     * stopped are delivered when it resumes.
     */
    override fun initLiveData() {
        vm.recipientNameVM.observe(this, NoteMessageFirstObserver(this, 0))
        vm.leaveMessageType.observe(this, NoteMessageFirstObserver(this, 1))
        vm.addLeaveWordLiveData.observe(this, NoteMessageFirstObserver(this, 2))
    }

    /**
     * Turns the title bar's second right text into a plain "commit" button. Its drawables are
     * cleared, its right padding is 14dp converted to pixels, and a LengthFilter caps its text at
     * 6 characters.
     */
    override fun initUi() {
        mTitleBar.setTitleText(getString(R.string.lock_note_message_info))
        mTitleBar.setRight2Text(R.string.user_personal_feedback_commit)
        TextHelper.setDrawables(this, mTitleBar.tv_right2, 0, 0, 0, 0)
        mTitleBar.tv_right2?.setTextColor(ContextCompat.getColor(this, R.color.color_text_normal))
        mTitleBar.tv_right2?.setPadding(
            0,
            0,
            PushUtils.dpToPx(
                this,
                14.0
            ),
            0
        )
        mTitleBar.tv_right2?.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        // Every listener set here is this activity, so all these clicks arrive in onClick and are
        // dispatched by view id.
        findViewById<ItemSettingOption>(R.id.option_message_recipient).setOnClickListener(this)
        findViewById<ItemSettingOption>(R.id.option_remind_number).setOnClickListener(this)
        findViewById<ItemSettingOption>(R.id.option_valid_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_exchange_input_method).setOnClickListener(this)
        mTitleBar.tv_right2?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_voice_reset).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layout_voice_info).setOnClickListener(this)
        remindTimesArray =
            resources.getStringArray(R.array.array_remind)
        remindTimesDialog =
            IndexPicker(this, remindTimesArray.toList())
        remindTimesDialog.title = getString(R.string.lock_message_remind_number)
        // The picker reports the selected index rather than the label; onRemindNumberSelected
        // turns it back into a label.
        remindTimesDialog.onSelectListener = NoteMessageFirstDatePickListener(this)::onIndexSelected

        findViewById<com.velrivik.base.view.longClickView.VoiceRecordView>(R.id.tv_input_voice_message).recordListener =
            object :
                com.velrivik.base.view.longClickView.VoiceRecordView.OnRecordListener {
                // A press only runs the permission check. Recording is then started by the record
                // view itself or by onPermissionsSuccess.
                override fun onPress() {
                    checkPermissions()
                }

                override fun onRecordError(error: Int) {
                    Log.d(TAG, "onRecordError() called with: error = " + error)
                    findViewById<LinearLayout>(R.id.layout_record_dialog).visibility = View.GONE
                    // Only error code 2 gets a toast; every error hides the recording overlay.
                    if (error == 2) {
                        playToast(getString(R.string.lock_recording_time_too_short))
                    }
                }

                override fun onRecordFinish(
                    audioPath: String,
                    duration: Int
                ) {
                    Log.i(TAG, "onRecordFinish() called with: audioPath = $audioPath, duration = $duration")
                    playToast(getString(R.string.lock_record_finish))
                    // The callback parameters shadow the fields of the same name, so the qualified
                    // this is needed to store them on the activity.
                    this@NoteMessageFirstActivity.duration = duration
                    this@NoteMessageFirstActivity.audioPath = audioPath
                    findViewById<LinearLayout>(R.id.layout_record_dialog).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_voice_info).visibility = View.VISIBLE
                    SharedHelpers.setFormattedText(
                        arrayOf<Any?>(duration),
                        1,
                        getString(R.string.lock_label_voice_content),
                        "format(format, *args)",
                        findViewById<TextView>(R.id.tv_voice_info)
                    )
                }

                override fun onRecordStart() {
                    Log.d(TAG, "onRecordStart() called")

                    findViewById<LinearLayout>(R.id.layout_record_dialog).visibility = View.VISIBLE
                    // Resets the timer display before the first onRecording tick arrives.
                    findViewById<TextView>(R.id.tv_record_time).text = "00:00:00"
                }

                // time is elapsed milliseconds, but formatting it as a Date applies the local zone
                // offset. Subtracting rawOffset cancels that: in a GMT+8 zone, 65000 ms becomes
                // 65000 − 28800000 and prints as 00:01:05. runOnUiThread keeps the TextView update
                // on the main thread.
                override fun onRecording(time: Long) {
                    Log.d(TAG, "onRecording() called with: time = $time")
                    runOnUiThread {
                        findViewById<TextView>(R.id.tv_record_time).text =
                            SimpleDateFormat(
                                "HH:mm:ss",
                                Locale.getDefault()
                            ).format(time - TimeZone.getDefault().rawOffset)
                    }
                }
            }

        // Drops newline characters from any inserted text and returns the result as the
        // replacement, so the message stays on one line.
        val filter = InputFilter { source, _, _, _, _, _ ->
            val emoji: String = source.toString().replace("\n", "")
            emoji
        }
        findViewById<EditText>(R.id.edt_feedback).filters = arrayOf(filter)
        findViewById<EditText>(R.id.edt_feedback).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s != null) {
                    // Caps the text at 100 characters. Pasting text that brings it to 120 keeps
                    // the first 100, moves the cursor to the end and shows a toast. The nested
                    // setText fires this watcher again, but the length is then 100, so it does not
                    // loop.
                    if (findViewById<EditText>(R.id.edt_feedback).text.length > 100) {
                        //1.截取符合条件的内容
                        findViewById<EditText>(R.id.edt_feedback).setText(
                            s.toString().substring(0, 100)
                        )
                        //2.重置光标
                        findViewById<EditText>(R.id.edt_feedback).setSelection(100)
                        playToast(getString(R.string.common_input_up_limit))
                    }
                    // Counter shown as "current/100", for example "37/100".
                    findViewById<TextView>(R.id.tv_num).text =
                        "${findViewById<EditText>(R.id.edt_feedback).text.length}/100"
                }
            }
        })

        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_anim_play)
        // Keeps the screen on while the playback animation runs. On end or cancel the animation is
        // reset to frame 0 and the flag is cleared.
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onAnimationEnd(animator: Animator) {
                lottieAnimationView.progress = 0f
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onAnimationCancel(animator: Animator) {
                lottieAnimationView.progress = 0f
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    /**
     * Only an OK result for request 1001 replaces the recipient list and refreshes the displayed
     * names; a cancelled selection keeps the old list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            dataList =
                data?.getSerializableExtra("recipient") as ArrayList<RecipientItemEntity>
            setRecipientView()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Playback is stopped before leaving. The current list is passed along so the
            // selection screen can start from it, and backResult asks it to return its choice
            // here.
            R.id.option_message_recipient -> {
                vm.playStop()
                findViewById<LottieAnimationView>(R.id.lottie_anim_play).cancelAnimation()
                val intent = Intent(this@NoteMessageFirstActivity, SelectRecipientActivity::class.java)
                intent.putExtra("backResult", true)
                intent.putExtra("recipient", dataList)
                intent.putExtra("uid", lockUid)
                startActivityForResult(intent, 1001)
            }
            R.id.option_remind_number -> {
                // The dialog is shown first, then the stored index is applied so the wheel opens
                // on the previous choice.
                remindTimesDialog.setTitle(R.string.lock_message_remind_number)
                remindTimesDialog.show()

                remindTimesDialog.selectedIndex = remindNum

                remindTimesDialog.wheelView.setSelectedItemPosition(remindNum)
            }
            R.id.option_valid_time -> {
                //设置年月日时分
                datePickerEnd.show(
                    simpleDateFormat.format(endTime).trim()
                )
            }
            // Any value other than text, including null, switches to text; text switches back to
            // voice.
            R.id.tv_exchange_input_method -> {
                val value = vm.leaveMessageType.value
                if (value == null || value != vm.MESSAGE_TYPE_TEXT)
                    vm.leaveMessageType.postValue(vm.MESSAGE_TYPE_TEXT)
                else
                    vm.leaveMessageType.postValue(vm.MESSAGE_TYPE_VOICE)
            }
            R.id.layout_voice_info -> {
                // With no recording the click does nothing.
                val pathForPlay = audioPath ?: return
                findViewById<LottieAnimationView>(R.id.lottie_anim_play).playAnimation()
                vm.playSound(
                    this@NoteMessageFirstActivity,
                    pathForPlay,
                    NoteCompletionListener(this@NoteMessageFirstActivity, 2)
                )
            }

            // Stops playback, deletes the recorded file if it still exists, clears both recording
            // fields and hides the clip row.
            R.id.iv_voice_reset -> {
                vm.playStop()
                findViewById<LottieAnimationView>(R.id.lottie_anim_play).cancelAnimation()
                val file = File(audioPath!!)
                if (file.exists()) {
                    file.delete()
                }
                audioPath = null
                duration = 0
                findViewById<ConstraintLayout>(R.id.layout_voice_info).visibility = View.GONE
                findViewById<Group>(R.id.group_view_voice).visibility = View.VISIBLE
            }

            // Checks run in this order: a recipient name is shown, the end time is not in the past
            // unless the option shows the "forever" label, and the current mode has content. Each
            // failure shows a toast and returns without sending anything.
            R.id.tv_right2 -> {
                val recipientName =
                    findViewById<ItemSettingOption>(R.id.option_message_recipient).rightText
                if (recipientName.isNullOrEmpty()) {
                    playToast(R.string.lock_please_select_recipient)
                    return
                }
                // The account ids follow dataList order, the same order as the displayed
                // nicknames.
                val keyList = ArrayList<String>()
                dataList.forEach {
                    keyList.add(it.lockAccountEntity.id)
                }
                val time = findViewById<ItemSettingOption>(R.id.option_valid_time).rightText
                // The past-time check is skipped only when the option text equals the "forever"
                // label; otherwise a negative minute difference from now to endTime blocks the
                // submit.
                if (time != getString(R.string.lock_user_invite_forever)
                    && WindowDateUtils.getMinuteDiff(Date(), endTime) < 0
                ) {
                    playToast(getString(R.string.lock_end_time_limit3))
                    return
                }
                val value = vm.leaveMessageType.value
                if (value == null || value != vm.MESSAGE_TYPE_TEXT) {
                    if (audioPath.isNullOrEmpty()) {
                        playToast(getString(R.string.lock_please_set_leave_content))
                        return
                    }
                    // The button is disabled before sending so a second tap cannot submit twice;
                    // onAddLeaveWordResult enables it again. The reminder label is parsed as an
                    // int, and the valid-time text is sent exactly as shown.
                    mTitleBar.tv_right2?.isEnabled = false
                    vm.uploadVoiceContent(
                        this,
                        lockUid,
                        keyList,
                        findViewById<ItemSettingOption>(R.id.option_remind_number).rightText.toInt(),
                        findViewById<ItemSettingOption>(R.id.option_valid_time).rightText,
                        audioPath!!,
                        duration
                    )
                } else {
                    // Trimming means text made only of whitespace counts as empty and is rejected.
                    val leaveContent = findViewById<EditText>(R.id.edt_feedback).text.toString().trim()
                    if (leaveContent.isEmpty()) {
                        playToast(getString(R.string.lock_please_set_leave_content))
                        return
                    }
                    mTitleBar.tv_right2?.isEnabled = false
                    // Text messages pass null as the last argument.
                    vm.addLeaveWord(
                        lockUid,
                        keyList,
                        findViewById<ItemSettingOption>(R.id.option_remind_number).rightText.toInt(),
                        findViewById<ItemSettingOption>(R.id.option_valid_time).rightText,
                        leaveContent,
                        null
                    )
                }
            }
        }
    }

    /**
     * Releases the view model's resources when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        vm.release()
        findViewById<LottieAnimationView>(R.id.lottie_anim_play).cancelAnimation()
    }

    companion object {
        /**
         * A null name leaves the option unchanged, while an empty string clears it, which makes submit
         * fail its recipient check.
         */
        @JvmStatic
        fun setRecipientName(activity: NoteMessageFirstActivity, name: String?) = with(activity) {
            if (name != null) {
                findViewById<ItemSettingOption>(R.id.option_message_recipient).setRightText(name)
            }
        }

        /**
         * A pick in the past shows a toast and keeps the previous endTime. A valid pick is stored and
         * shown in the dash pattern, and that text is what submit sends.
         */
        @JvmStatic
        fun onValidTimePicked(activity: NoteMessageFirstActivity, time: Date) {
            with(activity) {
                if (WindowDateUtils.getMinuteDiff(Date(), time) < 0) {
                    playToast(getString(R.string.lock_end_time_limit3))
                    return
                }
                endTime = time
                findViewById<ItemSettingOption>(R.id.option_valid_time).setRightText(
                    textDateFormat.format(
                        time
                    )
                )
            }
        }

        /**
         * Text mode shows the text group and hides the voice controls and clip row. Voice mode shows
         * the record button only while there is no recording and the clip row only when there is one,
         * and it refreshes the clip label from duration.
         */
        @JvmStatic
        fun onLeaveTypeChanged(activity: NoteMessageFirstActivity, type: Int?) = with(activity) {
            if (type != null && type == vm.MESSAGE_TYPE_TEXT) {
                findViewById<Group>(R.id.group_view_text).visibility = View.VISIBLE
                findViewById<Group>(R.id.group_view_voice).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.layout_voice_info).visibility = View.GONE
                findViewById<TextView>(R.id.tv_exchange_input_method).text =
                    getString(R.string.lock_exchange_voice_message)
                TextHelper.setDrawables(
                    this, findViewById<TextView>(R.id.tv_exchange_input_method),
                    R.drawable.message_icon_toggle_voice, 0, 0, 0
                )
            } else {
                findViewById<Group>(R.id.group_view_text).visibility = View.GONE
                findViewById<Group>(R.id.group_view_voice).visibility =
                    if (audioPath.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.layout_voice_info).visibility =
                    if (audioPath.isNullOrEmpty()) View.GONE else View.VISIBLE
                SharedHelpers.setFormattedText(
                    arrayOf<Any?>(duration),
                    1,
                    getString(R.string.lock_label_voice_content),
                    "format(format, *args)",
                    findViewById<TextView>(R.id.tv_voice_info)
                )
                findViewById<TextView>(R.id.tv_exchange_input_method).text =
                    getString(R.string.lock_exchange_word_message)
                TextHelper.setDrawables(
                    this, findViewById<TextView>(R.id.tv_exchange_input_method),
                    R.drawable.message_icon_toggle_word, 0, 0, 0
                )
            }
        }

        /**
         * A null result only re-enables the submit button, so the user stays on the screen and can
         * retry. A non-null result posts an XgEvent tagged as a leave-message list change, shows a
         * toast and closes the screen.
         */
        @JvmStatic
        fun onAddLeaveWordResult(activity: NoteMessageFirstActivity, result: String?) = with(activity) {
            mTitleBar.tv_right2?.isEnabled = true
            if (result != null) {
                XgEvent().apply {
                    action = "com.velrivik.tsmart.base.TAG_FOR_LEAVE_MESSAGE_LIST_CHANGE"
                    EventBus.getDefault().post(this)
                }
                playToast(R.string.error_0)
                finish()
            }
        }

        /**
         * Runs when playback of the clip completes.
         */
        @JvmStatic
        fun onPlaybackCompleted(activity: NoteMessageFirstActivity, player: MediaPlayer?) = with(activity) {
            findViewById<LottieAnimationView>(R.id.lottie_anim_play).cancelAnimation()
        }

        /**
         * Stores the picked index for the next time the picker opens and shows the matching label,
         * which submit later parses as an int.
         */
        @JvmStatic
        fun onRemindNumberSelected(activity: NoteMessageFirstActivity, remindArray: Int) = with(activity) {
            remindNum = remindArray
            findViewById<ItemSettingOption>(R.id.option_remind_number)
                .setRightText(remindTimesArray[remindArray])
        }

        /**
         * Closes the dialog, then lets the view model open the app's system settings.
         */
        @JvmStatic
        fun onStarAppClicked(activity: NoteMessageFirstActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            vm.starAppSetting(activity)
        }

        /**
         * Agreeing closes the explanation dialog and makes the real request with code 100, so the
         * result arrives in requestPermissionCallBack.
         */
        @JvmStatic
        fun onAudioPermissionConfirmed(activity: NoteMessageFirstActivity, view: View) = with(activity) {
            DialogManager.dismissCurrentDialog()
            permissionsManager?.requestPermissions(
                100, requestPermissionCallBack,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }
}

/**
 * Request code for opening the recipient picker for a result.
 */
const val REQUEST_CODE_FOR_RECIPIENT: Int = 1001
