/*
 * Runs the "mine" account screen: it shows the signed-in user's avatar, name and contact, the app
 * version, and entries for help, support, feedback, about, scanning and the personal center. Its
 * view model (`vm`) loads data, and three LiveData observers push the results into the views. Each
 * of those loads is started from `initData`, a click, pull-to-refresh or an EventBus event.
 * `initUi` registers the fragment with EventBus, and `onDestroy` unregisters it, so the two calls
 * bracket the fragment's life. The support-number bottom sheet is built once in `initData` and
 * reused on every tap of the report entry.
 */
package com.velrivik.tsmart.user.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.base.BaseFragment
import com.velrivik.base.CommonWebPageActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.NetworkUtils
import com.velrivik.base.utils.VersionUtils
import com.velrivik.base.view.DialogCommonBottomEntity
import com.velrivik.tsmart.cloud.entity.TBUser
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.ui.personalCenter.ActivityAbout
import com.velrivik.tsmart.user.ui.personalCenter.ActivityFeedback
import com.velrivik.tsmart.user.ui.personalCenter.ActivityPersonalCenter
import com.velrivik.tsmart.user.vm.MineVM
import com.velrivik.util.update.TBAppUpdateAgent
import com.velrivik.util.update.TBUpdateResponse
import app.dialog.DialogConfig
import permission.CameraPermissionRequester
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述：个人中心页面
 */
class FragmentMine : BaseFragment<MineVM>() {
    /**
     * Support-line bottom sheet settings. Its `title` holds the number shown to the user and is
     * also the value that is dialed or copied.
     */
    private lateinit var reportDialogEntity: DialogCommonBottomEntity

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_mine
    }

    /**
     * Requests user info first, then builds the support sheet. The colour lookups use `context`
     * and `getString`, so this needs the fragment to be attached.
     */
    override fun initData() {
        vm.refreshUserInfo()
        reportDialogEntity = DialogCommonBottomEntity()
        reportDialogEntity.apply {
            title = "400-000-0000"
            titleColor = context?.let { ContextCompat.getColor(it, R.color.color_8f8f8f) }!!
            contentText1 = getString(R.string.user_call_phone)
            contentText2 = getString(R.string.user_copy)
            contentColor1 = context?.let { ContextCompat.getColor(it, R.color.color_007aff) }!!
            contentColor2 = context?.let { ContextCompat.getColor(it, R.color.color_007aff) }!!
            cancelColor = context?.let { ContextCompat.getColor(it, R.color.color_333333) }!!
            // Hands the sheet's title string to the dialer, then closes the sheet.
            contentClick1 = View.OnClickListener {
                callPhone(reportDialogEntity.title!!)
                DialogManager.dismissCurrentDialog()
            }
            // Copies the same title string to the system clipboard as plain text, shows a
            // confirmation toast, and closes the sheet.
            contentClick2 = View.OnClickListener {
                val clipboard =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", reportDialogEntity.title)
                clipboard.setPrimaryClip(clip)
                playToast(R.string.user_copy_success)
                DialogManager.dismissCurrentDialog()
            }
            cancelClick = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
            }
        }
    }

    /**
     * Every one of these views reports to this fragment's `onClick`, which dispatches on the view
     * id.
     */
    override fun initListener() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_mine_share_devices).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_mine_message_center).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_mine_virtual).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_mine_help).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_mine_report).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_mine_app_version).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_mine_feedback).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_mine_about).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_user_info).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.image_scan).setOnClickListener(this)
    }

    override fun initLiveData() {
        // Answers the help request from `onClick`. Only the first guide entry's URL is opened,
        // under the help title. A null or empty list opens nothing.
        vm.getGuideLiveData.observe(this, Observer { entities ->
            if (!entities.isNullOrEmpty()) {
                toH5Page(entities[0].url, R.string.user_personal_help)
            }
        })
        // The user-info observer also ends the pull-to-refresh animation. A refresh started by the
        // listener or by `autoRefresh` in `onClick` therefore stops once the user data arrives.
        vm.userInfoLiveData.observe(this, Observer { user ->
            setUserInfo(user)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).finishRefresh()
        })
        vm.tBUpdateResponseLiveData.observe(this, Observer { response ->
            // A failed check brings no version to compare.
            response ?: return@Observer
            // `response.versionCode` is the latest version the server offers. It is compared with
            // the installed build's version code below.
            val currentVersion = response.versionCode

            // 读取当前安装的版本号，读取失败时按 1 处理
            var baseLine = 1
            context?.apply {
                val packageManager = packageManager
                try {
                    baseLine = packageManager.getPackageInfo(packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Suppose the server offers 12 and 10 is installed: the label turns red, reads "new
            // version found", and the update dialog may appear. If both are 10, or the server
            // offers less, the label goes back to the installed version name in hint colour and a
            // "no new version" toast appears.
            if (currentVersion > baseLine) {
                requireView().findViewById<TextView>(R.id.text_mine_app_version_value).apply {
                    text = getString(R.string.device_list_more_new_version_found)
                    this@FragmentMine.context?.apply {
                        val redColor = ContextCompat.getColor(this, R.color.color_text_red)
                        requireView().findViewById<TextView>(R.id.text_mine_app_version_value).setTextColor(redColor)
                    }
                }
                this.appUpdateTip(response)
            } else {
                requireView().findViewById<TextView>(R.id.text_mine_app_version_value).apply {
                    text = VersionUtils.getVersionName(this@FragmentMine.context)
                    this@FragmentMine.context?.apply {
                        val hintColor = ContextCompat.getColor(this, R.color.color_text_hint)
                        requireView().findViewById<TextView>(R.id.text_mine_app_version_value).setTextColor(hintColor)
                    }
                }

                playToast(getString(R.string.user_no_new_version))
            }
        })
    }

    /**
     * Pushes the title bar below the status bar by setting its top margin to the status bar
     * height.
     */
    override fun initUi() {
        requireView().findViewById<ConstraintLayout>(R.id.title_bar).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply { topMargin = statusBarHeight }
        }

        // The `isRegistered` guard stops a second registration when `initUi` runs again; EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A pull calls `vm.getUserInfo()`, and the user-info observer ends the animation. Loading
        // more is turned off because the page has no paged list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).apply {
            setOnRefreshListener { vm.getUserInfo() }
            setEnableLoadMore(false)
        }

        requireView().findViewById<TextView>(R.id.text_mine_app_version_value).apply {
            text = VersionUtils.getVersionName(this@FragmentMine.context)
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.cl_user_info -> {
                // The personal center needs network access. Without it, only a toast is shown.
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    playToast(R.string.error_259)
                    return
                }

                val entity = vm.userInfoLiveData.value
                // If no user is cached yet, this starts a refresh instead of navigating, so the
                // user must tap again once the data has loaded.
                if (entity == null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_fragment_container).autoRefresh()
                    return
                }

                startActivity(Intent(context, ActivityPersonalCenter::class.java).apply {
                    putExtra("currentUser", entity)
                })
            }

            // The guide URL comes back through `getGuideLiveData`, whose observer opens the web
            // page.
            R.id.text_mine_help -> vm.getGuideUrl()

            R.id.text_mine_report -> DialogManager.showCommonBottomDialog(activity, reportDialogEntity)

            // The check's result comes back through `tBUpdateResponseLiveData`, whose observer
            // updates the version label and may offer the update.
            R.id.text_mine_app_version -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    playToast(R.string.error_259)
                    return
                }
                context?.apply {
                    vm.checkAppVersion(this)
                }
            }

            R.id.text_mine_feedback -> startActivity(Intent(context, ActivityFeedback::class.java))

            R.id.text_mine_about -> startActivity(Intent(context, ActivityAbout::class.java))

            // Scanning is left to the host activity. If that activity does not implement
            // `CameraPermissionRequester`, the tap does nothing.
            R.id.image_scan -> if (activity is CameraPermissionRequester){
                (activity as CameraPermissionRequester).onRequestCameraPermission()
            }
        }
    }

    /**
     * When `tbUser` is null, the avatar is left as it was, the name shows the "set nickname"
     * prompt, and the contact line is cleared.
     */
    private fun setUserInfo(tbUser: TBUser?) {
        tbUser?.apply {
            requireView().findViewById<ImageView>(R.id.image_mine_photo_icon).apply {
                // The avatar is cropped to a circle. The default photo icon is shown while loading
                // and also on failure.
                Glide.with(this@FragmentMine).load(avatar)
                    .apply(RequestOptions.placeholderOf(R.drawable.personal_photo_icon))
                    .apply(RequestOptions.errorOf(R.drawable.personal_photo_icon))
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)
            }
        }

        requireView().findViewById<TextView>(R.id.text_mine_nick_name).apply {
            if (tbUser?.name.isNullOrEmpty()) {
                text = getString(R.string.user_personal_set_nick_name)
            } else {
                text = tbUser?.name
            }
        }

        requireView().findViewById<TextView>(R.id.text_mine_phone_number).apply {
            text = if (!TextUtils.isEmpty(tbUser?.phone)) tbUser?.phone else tbUser?.email
        }
    }

    /**
     * Opens the shared web page activity. `title` is a string resource id, resolved here into the
     * page title extra.
     */
    private fun toH5Page(url: String?, title: Int) {
        startActivity(Intent(context, CommonWebPageActivity::class.java).apply {
            putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_TITLE", resources.getString(title))
            putExtra("com.velrivik.tsmart.app.KEY_FOR_WEB_PAGE_URL", url)
        })
    }

    /**
     * 版本更新提醒弹窗
     */
    private fun appUpdateTip(updateInfo: TBUpdateResponse) {
        // 当前fragment没有显示，弹窗不展示
        if (!isVisible) {
            return
        }

        // The dialog can't be cancelled or dismissed by tapping outside, so it closes only through
        // one of its two buttons. The message is filled with the new version name, the installed
        // version name and the update log, in that order.
        val dialogConfig = DialogConfig().apply {
            title = getString(R.string.device_list_more_new_version_found)
            message = String.format(
                getString(R.string.device_list_more_new_version_message),
                updateInfo.versionName,
                VersionUtils.getVersionName(context),
                updateInfo.updateLog
            )
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.START
            messageColor = activity?.let { ContextCompat.getColor(it, R.color.color_000000) }!!
            negativeText = getString(R.string.user_do_next_time)
            negativeTextColor = R.color.color_text_normal
            positiveText = getString(R.string.device_list_more_update_right_now);
            positiveTextColor = R.color.color_007aff
            negativeClick = View.OnClickListener {
                DialogManager.dismissCurrentDialog()
            }
            positiveClick = View.OnClickListener {
                // "Update now" hands control to the update agent, then closes the dialog.
                TBAppUpdateAgent.instance.startInstall()
                DialogManager.dismissCurrentDialog()
            }
        }
        DialogManager.showListDialog(context, dialogConfig)
    }

    override fun onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `initUi`, so no events reach this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the view model call happens there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XgEvent) {
        // Only the user-info update action triggers a reload. All other `XgEvent` actions are
        // ignored.
        if (event.action == "com.velrivik.tsmart.app.TAG_FOR_UPDATE_USER_INFO") {
            vm.getUserInfo()
        }
    }

    private fun callPhone(phoneNum: String) {
        // `ACTION_DIAL` opens the dialer with the number filled in and leaves placing the call to
        // the user.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse(("tel:$phoneNum"))
        intent.data = data
        startActivity(intent)
    }
}
