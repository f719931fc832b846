/*
 * Abstract activity that builds each screen inside the shared activity_base layout. onCreate first
 * applies the app language, then inflates the subclass layout into the center frame and sizes the
 * status bar spacer. It then creates the view model and binds its loading and toast LiveData to
 * dialogs and toasts. The subclass hooks initUi, initData and initLiveData run last, in that
 * order, once vm, mTitleBar and the layout fields are set. The activity adds itself to the
 * ActivityStack list on create. It removes itself on destroy, where it also detaches the forever
 * toast observers and drops pending mHandler work.
 */
package com.velrivik.base

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.PermissionManager
import com.velrivik.base.utils.StatusBarHelper
import com.velrivik.base.utils.ToastUtils
import com.velrivik.tsmart.utils.AppLanguageUtils
import kotlin.jvm.JvmField
import com.gyf.immersionbar.ImmersionBar
import stack.ActivityStack
import java.lang.reflect.ParameterizedType

/**
 * 应用的基类Activity
 */
abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity(), View.OnClickListener,
    PermissionManager.PermissionCallback {
    /**
     * Assigned in initVM; touching it before onCreate reaches initVM throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: VM

    lateinit var mTitleBar: BaseActivityTitleHandle

    @JvmField
    var layoutBase: ConstraintLayout? = null

    @JvmField
    var layoutTitle: ConstraintLayout? = null

    /**
     * 正文区域
     */
    @JvmField
    var layoutCenter: FrameLayout? = null

    @JvmField
    var layoutStatusBar: View? = null

    /**
     * Pixel height of the status bar spacer; setStatusBar replaces it with the system value and it
     * keeps 44 only if that lookup throws.
     */
    @JvmField
    var statusBarHeight = 44
    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy clears it so
     * posted work does not run after destruction.
     */
    @JvmField
    var mHandler = Handler()

    @LayoutRes
    abstract fun getCenterLayoutId(): Int

    abstract fun initData()

    abstract fun initUi()

    abstract fun initLiveData()

    var permissionsManager: PermissionManager? = null

    /**
     * The cutout mode attribute exists only from API 28 (P), so older versions leave the window
     * unchanged.
     */
    private fun displayCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }

    /**
     * The runtime class's direct superclass must be a parameterized type whose first argument is a
     * Class, as in class LoginActivity : BaseActivity<LoginViewModel>; otherwise one of the casts
     * throws.
     */
    private fun initVM() {
        //自动获取ViewModle
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val modelClass: Class<VM> = type as Class<VM>
        // The instance is scoped to this activity, so it survives configuration changes.
        vm = ViewModelProviders.of(this).get(modelClass)

        // Null or false dismisses; only true shows the loading dialog, which showLoading() makes
        // cancelable.
        vm.loadingShow.observe(
            this, Observer { isShow ->
                if (isShow != null && isShow) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        )
        vm.loadingShowPlus.observe(
            this, Observer { loadingEntity ->
                if (loadingEntity.isShow)
                    showLoading(loadingEntity.isCancelable)
                else
                    dismissLoading()
            }
        )
        // observeForever ignores the lifecycle, so toasts arrive even while stopped; onDestroy
        // must remove these exact instances.
        vm.toastShow.observeForever(toastObserve)
        vm.toastShowRes.observeForever(toastObserveRes)

    }

    /**
     * Held in fields so the same instances can be passed to removeObserver.
     */
    private val toastObserve = Observer<String>{
            value -> playToast(value)
    }

    private val toastObserveRes = Observer<Int>{
            // A null resource id is skipped; any other id is resolved with getString before
            // showing.
            value -> if (value != null) playToast(getString(value))
    }

    private fun setCenterView() {
        // A zero or negative id leaves the center frame empty and shows a toast instead.
        if (getCenterLayoutId() > 0) {
            // Inflated without a parent, so explicit MATCH_PARENT params are supplied when adding
            // it.
            val viewContent: View = layoutInflater.inflate(getCenterLayoutId(), null)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            findViewById<FrameLayout>(R.id.layout_center).addView(viewContent, params)
        } else {
            playToast("getLayoutId返回的布局不存在")
        }
    }

    @TargetApi(19)
    private fun setStatusBar() {
        // Resource 0 clears the spacer background.
        setStatusBarBg(0)
        try {
            // 通过反射读取系统状态栏高度
            val c: Class<*> = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            // The reflected field holds a dimension resource id; it is turned into an Int via its
            // string form and then resolved to pixels.
            val x =  Integer.parseInt(java.lang.String.valueOf(field?.get(obj)))
            statusBarHeight = resources.getDimensionPixelSize(x)
            val lp: ViewGroup.LayoutParams = findViewById<View>(R.id.view_top).layoutParams
            lp.height = statusBarHeight
            findViewById<View>(R.id.view_top).layoutParams = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } catch (e: java.lang.Exception) {
            val window = window
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attributes
        }
    }

    fun setStatusBarColor(@ColorRes colorRes: Int) {
        val config = ImmersionBar.with(this)
        // The color resource is resolved to an ARGB value before ImmersionBar applies it in init.
        config.barParams.statusBarColor = ContextCompat.getColor(this, colorRes)
        config.init()
    }

    override fun onCreate(arg0: Bundle?) {
        // Runs before super.onCreate and before any layout is inflated.
        AppLanguageUtils.changeAppLanguage(this)
        super.onCreate(arg0)
        setContentView(R.layout.activity_base)
        ActivityStack.getInstance().activities.add(this)
        permissionsManager = PermissionManager(this)
        // Both look up views from activity_base, so they must follow setContentView.
        setCenterView()
        setStatusBar()
        StatusBarHelper.setStatusBarDark(this, true)
        // Runs before the init hooks so subclasses can use vm inside them.
        initVM()
        mTitleBar = BaseActivityTitleHandle(
            this,
            findViewById<View>(R.id.tv_left) as TextView?,findViewById<View>(R.id.tv_title) as TextView?,findViewById<View>(R.id.tv_right1) as TextView?,findViewById<View>(R.id.tv_right2) as TextView?
        )
        // These fields stay null until here, so the earlier steps use findViewById directly.
        layoutBase = findViewById<View>(R.id.layout_base) as ConstraintLayout?
        layoutStatusBar = findViewById(R.id.view_top)
        layoutCenter = findViewById<View>(R.id.layout_center) as FrameLayout?
        layoutTitle = findViewById<View>(R.id.title_bar) as ConstraintLayout?
        initUi()
        initData()
        initLiveData()
    }

    /**
     * Default left-button action; override to replace back navigation.
     */
    open fun onLeftClick(v: View) {
        onBackPressed()
    }

    /**
     * 全面屏是与手机内屏显示的内容长宽等比，应用显示内容与屏幕长宽比不等，又不想内容被拉伸，这个时候该模式就很适用。
     */
    fun fullScreenMode() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        displayCutoutMode()
    }

    /**
     * Creates mTitleBar on first access if onCreate has not yet done so; the returned value is
     * never null despite the nullable type.
     */
    val titleBar: BaseActivityTitleHandle? get() {
        if (!this::mTitleBar.isInitialized) {
            mTitleBar = BaseActivityTitleHandle(
                this,
                findViewById<View>(R.id.tv_left) as TextView?,findViewById<View>(R.id.tv_title) as TextView?,findViewById<View>(R.id.tv_right1) as TextView?,findViewById<View>(R.id.tv_right2) as TextView?
            )
        }
        return mTitleBar
    }

    /**
     * Collapses the spacer to 1 pixel, paints it black, hides the title bar and turns off dark
     * status bar mode.
     */
    fun hintViewTop() {
        var lp = layoutStatusBar?.layoutParams
        if (lp != null) {
            lp.height = 1
        }
        layoutStatusBar?.layoutParams = lp
        setStatusBarBg(R.color.black)
        setTitleBarVisibility(View.GONE)
        StatusBarHelper.setStatusBarDark(this, false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN goes through Activity.dispatchTouchEvent. Other actions go to the
        // window first and then to onTouchEvent. The keyboard is hidden only when the inputType
        // variation is a text password.
        if(ev.action == MotionEvent.ACTION_DOWN){
            val view = currentFocus
            if(view is EditText){
                // The mask keeps only the variation bits: a text password (0x81) masks to 0x80 and
                // matches, while a number password (0x12) masks to 0x10 and does not.
                if((view.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD){
                    (getSystemService(Context.INPUT_METHOD_SERVICE)as InputMethodManager).hideSoftInputFromWindow(view.windowToken,0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }else {
            if (window.superDispatchTouchEvent(ev)) {
                return true
            }
            return onTouchEvent(ev)
        }
    }

    /**
     * Empty default for View.OnClickListener; subclasses override it for views they register with
     * this.
     */
    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.toastShow.removeObserver(toastObserve)
        vm.toastShowRes.removeObserver(toastObserveRes)
        // A null token removes every callback and message.
        mHandler.removeCallbacksAndMessages(null)
        ActivityStack.getInstance().activities.remove(this) //在集合中移除
    }

    fun playToast(msg: String?) {
        ToastUtils.showToast(this.applicationContext, msg)
    }

    fun playToast(msgRes: Int) {
        playToast(getString(msgRes))
    }

    /**
     * 设置状态栏背景色
     */
    public fun setStatusBarBg(colorRes: Int) {
        // view_top comes from activity_base, so this works only after setContentView.
        findViewById<View>(R.id.view_top).setBackgroundResource(colorRes)
    }

    override fun onRequestPermissionsResult(requestCode: Int ,permissions: Array<String>,grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards only the request code and grant results to the manager created in onCreate.
        permissionsManager?.onRequestPermissionsResult(requestCode,grantResults);
    }

    /**
     * No-op PermissionCallback defaults; subclasses override to react per request code.
     */
    override fun onPermissionsSuccess(requestCode: Int) {

    }

    override fun onPermissionsFailure(requestCode:Int) {

    }

    fun showLoading() {
        DialogManager.showLoadingDialog(this, "", true)
    }

    fun dismissLoading() {
        DialogManager.dismissLoadingDialog()
    }

    /**
     * Makes the same call as showLoading(): empty message, cancelable.
     */
    fun showLoadingCancelable() {
        DialogManager.showLoadingDialog(this, "", true)
    }

    fun setTitleBarBg(colorRes: Int) {
        layoutTitle?.setBackgroundResource(colorRes)
    }

    /**
     * Undoes hintViewTop: setStatusBar resizes the 1-pixel spacer to the system height, or leaves
     * it at 1 if the lookup fails, and clears its black background.
     */
    fun showViewTop() {
        val lp = layoutStatusBar?.layoutParams
        if (lp != null) {
            lp.height = 1
        }
        layoutStatusBar?.layoutParams = lp
        setStatusBar()
        setTitleBarVisibility(View.VISIBLE)
        StatusBarHelper.setStatusBarDark(this, true)
    }

    fun setTitleBarVisibility(visibility: Int){
        layoutTitle?.visibility = visibility
    }

    /**
     * The subtitle view is revealed on first set; nothing here hides it again.
     */
    fun setSubTitle(subTitle: String) {
        findViewById<TextView>(R.id.tv_sub_title).text = subTitle
        findViewById<TextView>(R.id.tv_sub_title).visibility = View.VISIBLE
    }

    fun showLoading(msg: String) {
        DialogManager.showLoadingDialog(this, msg, true)
    }

    /**
     * Only this overload and showLoading(msg) let the caller choose the message or the cancel
     * flag.
     */
    fun showLoading(cancel:Boolean){
        DialogManager.showLoadingDialog(this, "", cancel)
    }
}
