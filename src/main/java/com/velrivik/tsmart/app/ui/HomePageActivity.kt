/*
 * Hosts the home screen: three tab fragments (device list, message center, mine) share one
 * container and are switched by hiding and showing them, and an operation bar appears over the
 * tabs while devices are being selected. Selection arrives as EventBus XgEvent actions and is
 * collected in mMapDevice. The size of that map decides which of rename, move and delete are
 * enabled. Rename and delete go through dialogs to the view model, and its LiveData results post
 * events that refresh the device list and close the bar. The dialog configs and fragment list are
 * lateinit and only set in initData, so the click and event handlers rely on it having run first.
 * The screen also learns the current family, routes kicked sessions back to login, exits on a
 * double back press and gates the QR scanner behind camera permission.
 */
package com.velrivik.tsmart.app.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.SharedHelpers
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivity
import com.velrivik.base.BaseApplication
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.Navigator
import com.velrivik.base.utils.PreferenceHelper
import com.velrivik.base.utils.ShakeHelper
import com.velrivik.base.utils.StatusBarHelper
import com.velrivik.base.view.ConnectDeviceDialog
import com.velrivik.base.view.DialogCommonBottomEntity
import com.velrivik.devicelist.ui.FragmentDeviceList
import com.velrivik.lib.httplib.http.IHttpBaseTask
import com.velrivik.messagecenter.fragment.FragmentMessageCenter
import com.velrivik.tsmart.app.R
import com.velrivik.tsmart.app.vm.HomePageViewModel
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.cloud.entity.TBDevice
import com.velrivik.tsmart.interfaces.HttpFormatCallback
import com.velrivik.tsmart.interfaces.TSmartApi
import com.velrivik.tsmart.user.ui.fragment.FragmentMine
import com.velrivik.tsmart.user.ui.loginregister.ActivityLogin
import app.dialog.DialogConfig
import kotlinx.android.synthetic.main.activity_home_page.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.CameraPermissionRequester
import stack.ActivityStack

/**
 * Registers the activity under this router path so navigation by path string can open it.
 */
@Route(path = "/main/HomePageActivity")
class HomePageActivity : BaseActivity<HomePageViewModel>(), CameraPermissionRequester {

    /**
     * Filled only when the family-list request returns, on success or failure; while null, rename
     * and delete send nothing and move does not navigate.
     */
    private var mFamilyEntity: FamilyEntity? = null
    /**
     * Tab order is fixed: index 0 device list, 1 message center, 2 mine; mCurrentTabIndex,
     * mTabIcons and mTabText use the same indexes.
     */
    private lateinit var mFragmentList: ArrayList<Fragment>
    private lateinit var mFragmentManager: FragmentManager
    /**
     * Built with arrayOfNulls, so a view that findViewById misses stays null and the safe calls in
     * setHomeTab skip it.
     */
    private lateinit var mTabIcons: Array<View?>
    private lateinit var mTabText: Array<View?>
    /**
     * replaceFragment hides the fragment at this index before showing the new one, so it must be
     * updated after every switch.
     */
    private var mCurrentTabIndex = 0
    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms gap and only shows the
     * toast.
     */
    private var mExitTime: Long = 0L
    /**
     * First camera prompt; its agree button asks the system for the permission.
     */
    private lateinit var cameraPermissionEntity: DialogConfig
    /**
     * Prompt used once the system dialog is no longer the path; its right button opens the app
     * settings through the view model.
     */
    private lateinit var permissionEntity: DialogConfig
    private lateinit var deleteDeviceEntity: DialogCommonBottomEntity
    /**
     * Rename dialog with an input field; not cancelable, so only its two buttons close it.
     */
    private lateinit var mEditDeviceNameEntity: DialogConfig
    /**
     * Keyed by device id, so selecting the same device twice keeps one entry; rename and delete
     * act on the first value, which is the only one when they are enabled.
     */
    private var mMapDevice: HashMap<String, TBDevice> = HashMap()
    private var toMessage = false
    private var mShakeHelper: ShakeHelper? = null

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_home_page
    }

    override fun initData() {
        vm.init(this)
        // Paired with the unregister in onDestroy, so onEvent only receives XgEvents while the
        // activity exists.
        EventBus.getDefault().register(this)
        mFragmentList = ArrayList()
        // The FragmentManager may already hold fragments under these tags after the activity is
        // recreated; reusing them keeps the container from gaining duplicate copies.
        mFragmentList.add(supportFragmentManager.findFragmentByTag("device") ?: FragmentDeviceList())
        mFragmentList.add(supportFragmentManager.findFragmentByTag("message") ?: FragmentMessageCenter())
        mFragmentList.add(supportFragmentManager.findFragmentByTag("mine") ?: FragmentMine())

        mFragmentManager = supportFragmentManager
        // New fragments are added under the tags looked up above, and the second and third are
        // hidden at once, so all three stay attached and a tab switch only toggles visibility,
        // keeping each fragment's state.
        if (!mFragmentList[0].isAdded) {
            mFragmentManager.beginTransaction()
                ?.add(R.id.fl_fragment_container_for_home_page, mFragmentList[0], "device")
                ?.add(R.id.fl_fragment_container_for_home_page, mFragmentList[1], "message")
                ?.add(R.id.fl_fragment_container_for_home_page, mFragmentList[2], "mine")
                ?.hide(mFragmentList[1])
                ?.hide(mFragmentList[2])?.commit()
        } else {
            // Reused fragments are reset so the device tab is visible, matching mCurrentTabIndex
            // at 0.
            mFragmentManager.beginTransaction()
                ?.show(mFragmentList[0])
                ?.hide(mFragmentList[1])
                ?.hide(mFragmentList[2])?.commit()
        }

        deleteDeviceEntity = DialogCommonBottomEntity()
        deleteDeviceEntity.title = getString(R.string.more_delete_device_dialog_hint)
        deleteDeviceEntity.contentText2 = getString(R.string.more_delete_device_dialog_confirm)
        deleteDeviceEntity.contentColor2 = ContextCompat.getColor(this, R.color.color_text_red)
        // The dialog is dismissed first, then the first selected device is unbound; delete is only
        // enabled when exactly one device is selected.
        deleteDeviceEntity.contentClick2 = View.OnClickListener {
            DialogManager.dismissCurrentDialog()
            mFamilyEntity?.let { family ->
                vm.unBindDevice(family, mMapDevice.values.toList()[0])
            }
        }
        deleteDeviceEntity.cancelClick = View.OnClickListener {it ->
            DialogManager.dismissCurrentDialog()
        }
        cameraPermissionEntity = DialogConfig()
        cameraPermissionEntity.title = getString(R.string.user_camera_permission)
        cameraPermissionEntity.titleColor = ContextCompat.getColor(this, R.color.color_text_normal)
        cameraPermissionEntity.message = getString(R.string.user_camera_permission_tip)
        cameraPermissionEntity.gravity = Gravity.CENTER
        cameraPermissionEntity.messageColor = ContextCompat.getColor(this, R.color.color_text_hint)
        cameraPermissionEntity.leftText = getString(R.string.user_agree)
        cameraPermissionEntity.leftTextColor = R.color.color_text_garnet
        // Requests CAMERA under PERMISSION_REQUEST_CODE_CAMERA; onPermissionsSuccess and
        // onPermissionsFailure match the result by that code.
        cameraPermissionEntity.leftListener = View.OnClickListener {
            permissionsManager?.requestPermissions(
                PERMISSION_REQUEST_CODE_CAMERA,
                this,
                Manifest.permission.CAMERA
            )
            DialogManager.dismissCurrentDialog()
        }

        mEditDeviceNameEntity = DialogConfig()
        mEditDeviceNameEntity.isCancelable = false
        mEditDeviceNameEntity.isCanceledOnTouchOutside = false
        mEditDeviceNameEntity.title = getString(R.string.more_device_name)
        mEditDeviceNameEntity.inputHint = getString(R.string.more_device_name_input_hint)
        mEditDeviceNameEntity.inputTextColor =
            ContextCompat.getColor(this, R.color.color_text_normal)
        mEditDeviceNameEntity.inputHintColor =
            ContextCompat.getColor(this, R.color.color_text_hint)
        mEditDeviceNameEntity.leftText = getString(R.string.common_string_cancel)
        mEditDeviceNameEntity.rightText = getString(R.string.common_text_confirm)
        mEditDeviceNameEntity.inputListener = object : DialogConfig.DialogClickListener {
            override fun onLeft(extra: Any?) {
                DialogManager.dismissCurrentDialog()
            }

            // extra carries the typed text; input that is blank after trimming leaves the dialog
            // open, while a non-blank entry is sent untrimmed, so "  Lock " passes the check and
            // is sent as "  Lock ".
            override fun onRight(extra: Any?) {
                val input = extra.toString().trim()
                if (input.isNotEmpty()) {
                    mFamilyEntity?.let { family ->
                        vm.modifyDeviceName(
                            family,
                            mMapDevice.values.toList()[0],
                            extra.toString()
                        )
                    }

                    DialogManager.dismissCurrentDialog()
                }
            }
        }
        // Second-chance prompt with cancel and a settings button.
        permissionEntity = DialogConfig()
        permissionEntity.title = getString(R.string.user_camera_permission2)
        permissionEntity.titleColor = ContextCompat.getColor(this, R.color.color_text_normal)
        permissionEntity.message = getString(R.string.user_camera_permission_tip2)
        permissionEntity.gravity = Gravity.CENTER
        permissionEntity.messageColor = ContextCompat.getColor(this, R.color.color_text_hint)
        permissionEntity.leftText = getString(R.string.common_string_cancel)
        permissionEntity.leftTextColor = R.color.color_text_hint
        permissionEntity.rightText = getString(R.string.net_open_location_dialog_confirm)
        permissionEntity.rightTextColor = R.color.color_text_garnet
        permissionEntity.leftListener = View.OnClickListener {
            DialogManager.dismissCurrentDialog()
        }
        permissionEntity.rightListener = View.OnClickListener {
            DialogManager.dismissCurrentDialog()
            vm.starAppSetting(this)
        }

        // The operation bar works on the devices of the current family, known once the list request ends.
        TSmartApi.TSmartFamily().getFamilyList(object : HttpFormatCallback<List<FamilyEntity>>() {
            // Success and failure both read the family API's current family, so the field may
            // still be null after a failed request.
            override fun onSuccess(task: IHttpBaseTask?, data: List<FamilyEntity>?) {
                mFamilyEntity = TSmartApi.TSmartFamily().currentFamily
            }

            override fun onFailure(task: IHttpBaseTask?, code: Int, message: String?) {
                mFamilyEntity = TSmartApi.TSmartFamily().currentFamily
            }
        })
        //记录是否已申请通知权限
        PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_NOTIFY_PERMISSION", true)
        // When the intent asks for the message tab, tab 1 is selected and replaceFragment hides
        // tab 0 (still held in mCurrentTabIndex) before the index is updated; reversing these
        // steps would hide the wrong fragment.
        toMessage = intent.getBooleanExtra("toMessage",false)
        if (toMessage) {
            setHomeTab(1)
            replaceFragment(mCurrentTabIndex, 1)
            mCurrentTabIndex = 1
        }
        // Codes 9, 200305 and 200304 log out at once, passing the code under "kikt" and the
        // message to login. Code 60 first shows a confirm dialog on the top activity. Every other
        // code is ignored.
        TSmartApi.TSmartUser().setKickCallback { code, message ->
            if (9 != code && 200305 != code && 200304 != code) {
                if (60 == code) {
                    ActivityStack.getInstance().currentActivity()?.let { activity ->
                        showKickDialog(activity)
                    }
                }
            } else {
                val bundle = Bundle()
                bundle.putInt("kikt", code)
                bundle.putString("message", message)
                // When the login screen is already on top nothing happens, so login is not opened
                // twice; with an empty stack the application context starts it.
                if (ActivityStack.getInstance().currentActivity() != null) {
                    if (ActivityStack.getInstance().currentActivity() !is ActivityLogin) {
                        ActivityStack.getInstance().finishAll()
                        Navigator.getInstance().navigateToLogin(ActivityStack.getInstance().currentActivity(), bundle)
                    }
                } else {
                    ActivityStack.getInstance().finishAll()
                    Navigator.getInstance().navigateToLogin(applicationContext, bundle)
                }
            }
        }
    }

    override fun initLiveData() {
        text_cancel.setOnClickListener(this)
        text_rename.setOnClickListener(this)
        text_move.setOnClickListener(this)
        text_delete.setOnClickListener(this)
        // A non-null rename result closes the bar and posts a list-change event so the device list
        // reloads. The posted hide event also reaches onEvent here, which clears mMapDevice.
        vm.modifyNameLiveData.observe(this) {
            if (it != null) {
                hideOperationUI()
                val listChange = SharedHelpers.eventWithAction("com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE")
                EventBus.getDefault().post(listChange)
                val operationHide = XgEvent()
                operationHide.action = "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_HIDE"
                EventBus.getDefault().post(operationHide)
            }
        }
        // Unbind results take the same path as rename: close the bar, reload the list and clear
        // the selection through the hide event.
        vm.unbindLiveData.observe(this) {
            if (it != null) {
                hideOperationUI()
                val listChange = SharedHelpers.eventWithAction("com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE")
                EventBus.getDefault().post(listChange)
                val operationHide = XgEvent()
                operationHide.action = "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_HIDE"
                EventBus.getDefault().post(operationHide)
            }
        }
    }



    override fun initUi() {
        hintViewTop()
        StatusBarHelper.setStatusBarDark(this, true)
        // The top bar grows by the status bar height plus the R.dimen.dp44 offset, so its content
        // sits below the status bar.
        val topLayoutParams = ll_device_top.layoutParams
        topLayoutParams.height =
            statusBarHeight + this.resources.getDimensionPixelOffset(R.dimen.dp44)
        // Filled in the same order as mFragmentList, so index i always refers to one tab across
        // all three arrays.
        mTabIcons = arrayOfNulls(3)
        mTabIcons[0] = tab_device.findViewById(R.id.iv_icon_for_device_tab)
        mTabIcons[1] = tab_message.findViewById(R.id.iv_icon_for_message_tab)
        mTabIcons[2] = tab_mine.findViewById(R.id.iv_icon_for_mine_tab)
        mTabText = arrayOfNulls(3)
        mTabText[0] = tab_device.findViewById(R.id.tv_text_for_device_tab)
        mTabText[1] = tab_message.findViewById(R.id.tv_text_for_message_tab)
        mTabText[2] = tab_mine.findViewById(R.id.tv_text_for_mine_tab)
        // Starts with the device tab selected, matching the fragment left visible in initData.
        setHomeTab(0)
        tab_device.setOnClickListener(this)
        tab_message.setOnClickListener(this)
        tab_mine.setOnClickListener(this)
    }

    /**
     * When from equals to, the same fragment is hidden and shown in one transaction and stays
     * visible.
     */
    private fun replaceFragment(from: Int, to: Int) {
        mFragmentManager.beginTransaction()?.hide(mFragmentList[from])?.show(mFragmentList[to])
            ?.commit()
    }

    /**
     * Marks the icon and text at index as selected and clears every other tab; an index outside
     * 0..2 clears all three.
     */
    private fun setHomeTab(index: Int) {

        for ((i, image) in mTabIcons.withIndex()) {
            if (index == i) {
                image?.isSelected = true
                mTabText[i]?.isSelected = true
            } else {
                image?.isSelected = false
                mTabText[i]?.isSelected = false
            }
        }
    }
    /**
     * index starts at 0, so any click that is not a tab, including the operation bar buttons, ends
     * by selecting tab 0 and showing its fragment; when tab 0 is already current,
     * replaceFragment(0, 0) just keeps it shown.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        var index = 0

        when (v.id) {
            R.id.tab_device -> {
                index = 0
            }
            R.id.tab_message -> {
                index = 1
            }
            R.id.tab_mine -> {
                index = 2
            }
            // Posts the hide event, which onEvent handles by clearing the selection and sliding
            // the bar out.
            R.id.text_cancel -> {
                //删除恢复原来UI
                val deviceCancel = SharedHelpers.eventWithAction("com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_HIDE")
                EventBus.getDefault().post(deviceCancel)
            }
            R.id.text_rename -> {
                //编辑名称
                mEditDeviceNameEntity.inputDefault = mMapDevice.values.toList()[0].deviceName
                // The dialog with the input field (showInputDialog's has none), as the scan
                // success screen renames a lock.
                DialogManager.showOptionDialog(this, mEditDeviceNameEntity)
            }
            // Joins the selected ids with commas and drops the trailing one, so ids a and b give
            // "a,b"; the order follows HashMap iteration, not selection order, and move is enabled
            // only when at least one id is present.
            R.id.text_move -> {
                //移动到房间
                val family = mFamilyEntity
                if (family != null) {
                    val builder = StringBuilder()
                    for (entry in mMapDevice){
                        builder.append(entry.key).append(",")
                    }
                    Navigator.getInstance().navigate(
                        this,
                        "/user/MoveToRoomActivity",
                        Bundle().apply {
                            putParcelable("family", family)
                            putString("deviceIds",builder.substring(0,builder.length - 1))
                        },
                        false)
                }
            }
            R.id.text_delete -> {
                //删除设备
                DialogManager.showCommonBottomDialog(this, deleteDeviceEntity)
            }
        }
        setHomeTab(index)
        replaceFragment(mCurrentTabIndex, index)
        mCurrentTabIndex = index
    }


    /**
     * Removes entries under the three fragment tag names from the saved bundle before the base
     * class restores from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("device")
            savedInstanceState.remove("message")
            savedInstanceState.remove("mine")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Tears down what this screen started: view model, shake helper, open dialogs and the EventBus
     * subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        vm.release()
        mShakeHelper?.onStop()
        DialogManager.dismissCurrentDialog()
        mConnectDeviceDialog?.dismiss()
        mConnectDeviceDialog = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because every branch touches views or state read by click
     * handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        when (event.action) {
            "com.velrivik.tsmart.base.TAG_FOR_UNREAD_MESSAGE" -> {
                // The unread badge shows only when intArg is exactly 1; any other value hides it.
                image_message_icon_notice.visibility = if (event.intArg == 1) View.VISIBLE else View.GONE
            }
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_SHOW" -> {
                // The bar is shown, the device is added when objArg is a TBDevice, and then the
                // button states are recomputed from the new count.
                showOperationUI()
                (event.objArg as? TBDevice)?.let { device ->
                    mMapDevice[device.deviceId] = device
                }
                updateOperationUI()
            }
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_HIDE" -> {
                // Clearing before hiding means the next show starts from an empty selection.
                mMapDevice.clear()
                hideOperationUI()
            }
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_SELECT" -> {
                (event.objArg as? TBDevice)?.let { device ->
                    mMapDevice[device.deviceId] = device
                }
                // Selecting an id already present just replaces its entry, so the count does not
                // grow.
                updateOperationUI()
            }
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_UNSELECT" -> {
                (event.objArg as? TBDevice)?.let { device ->
                    mMapDevice.remove(device.deviceId)
                }
                // Removing an id that is not selected leaves the map unchanged, and the button
                // states are recomputed anyway.
                updateOperationUI()
            }
            "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DEVICE_LOADING" -> {
                val loadingText = event.objArg as? String
                event.strArg
            }

        }
    }

    /**
     * Only dismissed and cleared in onDestroy.
     */
    private var mConnectDeviceDialog: ConnectDeviceDialog? = null
    /**
     * Disables the three tabs so the visible fragment cannot change during selection, and makes
     * both bars visible before their slide-in starts so the animation can be seen.
     */
    private fun showOperationUI() {
        tab_device.isEnabled = false
        tab_message.isEnabled = false
        tab_mine.isEnabled = false
        ll_device_top.visibility = View.VISIBLE
        ll_device_bottom.visibility = View.VISIBLE
        val topAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.base_slide_in_top
        )
        topAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // clearAnimation stops any animation still running on the bar before the new one starts.
        ll_device_top.clearAnimation()
        ll_device_top.startAnimation(topAnimation)

        val bottomAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.base_slide_in_bottom
        )
        topAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        ll_device_bottom.clearAnimation()
        ll_device_bottom.startAnimation(bottomAnimation)
    }

    /**
     * Re-enables the tabs at once, but each bar is set to GONE only in its onAnimationEnd, so the
     * slide-out stays visible until it finishes.
     */
    private fun hideOperationUI() {
        tab_device.isEnabled = true
        tab_message.isEnabled = true
        tab_mine.isEnabled = true
        val topAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.base_slide_out_top
        )
        topAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                ll_device_top.visibility = View.GONE

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        ll_device_top.clearAnimation()
        ll_device_top.startAnimation(topAnimation)

        val bottomAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.base_slide_out_bottom
        )
        bottomAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                ll_device_bottom.visibility = View.GONE

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        ll_device_bottom.clearAnimation()
        ll_device_bottom.startAnimation(bottomAnimation)
    }

    /**
     * No selection disables everything; one device enables all three; two or more leave only move
     * on, because rename and delete act on a single device. Selecting A and B turns rename and
     * delete off, and unselecting B turns them back on.
     */
    private fun updateOperationUI(){
        if (mMapDevice.isEmpty()){
            text_rename.isEnabled = false
            text_move.isEnabled = false
            text_delete.isEnabled = false
        }else{
            if (mMapDevice.size < 2){
                text_rename.isEnabled = true
                text_move.isEnabled = true
                text_delete.isEnabled = true
            }else{
                text_rename.isEnabled = false
                text_move.isEnabled = true
                text_delete.isEnabled = false
            }
        }
    }
    /**
     * Back is always consumed, so the activity never closes through default back handling. A press
     * at 10000 ms shows the toast; a second at 11500 ms (gap 1500) exits, while one at 12500 ms
     * (gap 2500) shows the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (System.currentTimeMillis() - mExitTime > 2000L) {
                    val exitToast = resources.getString(R.string.home_text_exit_app_with_double_click)
                    playToast(exitToast)
                    mExitTime = System.currentTimeMillis()
                } else {
                    doExitApp()
                }
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * releaseCloud runs on a new thread so the main thread is not held, while finishAll runs
     * immediately without waiting for it.
     */
    private fun doExitApp() {
        Thread(Runnable {
            BaseApplication.baseApp.releaseCloud()
        }).start()
        ActivityStack.getInstance().finishAll()
    }

    /**
     * When there is no rationale and permission is denied, the stored flag picks the case. Its
     * default true means no request has finished yet, so the agree prompt opens. False means a
     * request has already ended, so the settings prompt opens instead. When the system asks for a
     * rationale, the settings prompt opens. When the permission is held, it is requested straight
     * away.
     */
    override fun onRequestCameraPermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            if (PreferenceHelper.getBoolean("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_CAMERA_PERMISSION", true)
            ) {
                DialogManager.showListDialog(this, cameraPermissionEntity)
            }else{
                DialogManager.showSelectDialog(this, permissionEntity)
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            DialogManager.showSelectDialog(this, permissionEntity)
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            DialogManager.showListDialog(this, cameraPermissionEntity)
        }else{
            permissionsManager?.requestPermissions(
                PERMISSION_REQUEST_CODE_CAMERA,
                this,
                Manifest.permission.CAMERA
            )
        }
    }

    /**
     * Clears the first-request flag and opens the QR scanner with an empty bundle.
     */
    override fun onPermissionsSuccess(requestCode: Int) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> {
                PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_CAMERA_PERMISSION", false)
                val bundle = Bundle()
                Navigator.getInstance()
                    .navigate(
                        this,
                        "/device_list/ActivityScanQr",
                        bundle,
                        false
                    )
            }
        }
    }

    /**
     * A denial also clears the flag, so the next camera request goes to the settings prompt
     * instead of the agree prompt.
     */
    override fun onPermissionsFailure(requestCode: Int) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> {
                PreferenceHelper.putValue("com.velrivik.tsmart.app.SP_KEY_FOR_IS_APPLY_CAMERA_PERMISSION", false)
                val cameraToast = getString(R.string.net_not_permission_camera)
                playToast(cameraToast)
            }
        }
    }

    /**
     * Shows on the given activity, which may differ from this one, while strings and colors come
     * from this activity; the dialog cannot be cancelled, so its single button is the only way
     * out.
     */
    private fun showKickDialog(activity: Activity) {
        val dialog = DialogConfig()
        dialog.title = getString(R.string.common_prompt)
        dialog.message = getString(R.string.accout_login_in_other_place_tips)
        dialog.isCancelable = false
        dialog.isCanceledOnTouchOutside = false
        dialog.gravity = Gravity.CENTER
        dialog.messageColor = ContextCompat.getColor(this, R.color.color_text_normal)
        dialog.leftText = getString(R.string.device_list_i_know)
        dialog.leftTextColor = R.color.color_007aff
        dialog.leftListener = View.OnClickListener { showKickDialogConfirm(it) }
        DialogManager.showSelectDialog(activity, dialog)
    }

    /**
     * Follows the same login routing as the kick callback but passes no bundle.
     */
    private fun showKickDialogConfirm(v: View) {
        DialogManager.dismissCurrentDialog()
        if (ActivityStack.getInstance().currentActivity() != null){
            if (ActivityStack.getInstance().currentActivity() !is ActivityLogin) {
                ActivityStack.getInstance().finishAll()
                Navigator.getInstance().navigateToLogin(ActivityStack.getInstance().currentActivity(), null)
            }
        }else{
            ActivityStack.getInstance().finishAll()
            Navigator.getInstance().navigateToLogin(applicationContext, null)
        }
    }

    companion object {
        /**
         * Ties the camera request in the agree dialog and onRequestCameraPermission to the two
         * result callbacks.
         */
        private const val PERMISSION_REQUEST_CODE_CAMERA = 102
    }
}
