/*
 * Base fragment that inflates a layout by resource ID, creates a ViewModel from the subclass's
 * type argument, and routes the ViewModel's loading and toast LiveData to the shared dialog and
 * toast helpers. onCreate sets up the ViewModel before any view exists. onViewCreated then copies
 * title-bar references from the host BaseActivity and calls the four init hooks. A visibility flag
 * follows the start, stop, resume, pause, hidden and user-hint callbacks, and a lazy-load flag
 * gates lazyLoad(). Title and status-bar setters forward to the host activity and do nothing when
 * there is none.
 */
package com.velrivik.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.velrivik.base.utils.DialogManager
import com.velrivik.base.utils.ToastUtils
import java.lang.reflect.ParameterizedType
import kotlin.jvm.JvmField

/**
 * Des:Fragment 基类
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment(), View.OnClickListener {
    /**
     * Set in onAttach only when the host is a BaseActivity and cleared in onDetach. Outside that
     * window, or under another host, every title-bar helper below does nothing.
     */
    var mActivity: BaseActivity<*>? = null
    lateinit var vm: VM
    @JvmField
    var rootView: View? = null
    /**
     * Whichever callback ran last wins. It is true after onStart or onResume and false after
     * onPause or onStop, and onHiddenChanged and setUserVisibleHint also overwrite it.
     */
    private var isVisibleToUser = false
    /**
     * Starts true and is set true again in onDestroyView or through setLazyLoad. Once lazyLoad()
     * clears it, later visibility changes no longer call lazyLoad() for the same view.
     */
    private var lazyLoad = true
    @JvmField
    var statusBarHeight = 44
    @JvmField
    var titleBar: ConstraintLayout? = null
    @JvmField
    var titleLeft: TextView? = null

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initUi()
    abstract fun initListener()
    abstract fun initData()
    abstract fun initLiveData()
    override fun onClick(view: View) {}

    /**
     * 初始化ViewModel
     */
    private fun initVM() {
        val type = javaClass.genericSuperclass
        // Reads the first type argument of the direct superclass. A subclass must therefore extend
        // BaseFragment with a concrete VM class, or the cast fails. The instance is scoped to this
        // fragment.
        val vmClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VM>
        vm = ViewModelProviders.of(this).get(vmClass)
        // Observed with the fragment as owner. A value of true shows the loading dialog, and false
        // or null dismisses it.
        vm.loadingShow.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        vm.toastShow.observe(this) { playToast(it) }
    }

    /**
     * 隐藏加载弹窗
     */
    fun dismissLoading() {
        DialogManager.dismissLoadingDialog()
    }

    /**
     * 获取懒加载开关
     */
    fun getLazyLoad() = lazyLoad

    fun setLazyLoad(lazyLoad: Boolean) {
        this.lazyLoad = lazyLoad
    }

    /**
     * 界面是否可见
     */
    fun isVisibleToUser() = isVisibleToUser

    /**
     * 开始懒加载
     */
    fun lazyLoad() {
        lazyLoad = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*>) {
            mActivity = context
            titleBar = context.layoutTitle
            titleLeft = context.titleBar?.tv_left
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout ID of zero or less falls back to the default Fragment implementation, and
        // rootView is then not assigned.
        return if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false)
            rootView
        } else {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is created, so the ViewModel and its observers already exist when
        // the init hooks run in onViewCreated.
        initVM()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read again here from the host. Without a BaseActivity the bar height keeps 44 and both
        // title views are null.
        statusBarHeight = mActivity?.statusBarHeight ?: 44
        titleBar = mActivity?.layoutTitle
        titleLeft = mActivity?.titleBar?.tv_left

        // The order is fixed: views, then observers, then listeners, then data. initData can
        // therefore rely on the LiveData observers already being attached.
        initUi()
        initLiveData()
        initListener()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Re-arms lazy loading, so the next view created for this fragment calls lazyLoad() again
        // once it becomes visible.
        lazyLoad = true
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisibleToUser = !hidden
        // isAdded skips calls before attach. For example, showing an added fragment with the flag
        // still true calls lazyLoad(), which clears the flag, so a later show does not call it
        // again.
        if (isAdded && isVisibleToUser && lazyLoad) {
            lazyLoad()
        }
        Log.i("visible", "${javaClass.simpleName}--onHiddenChanged:$hidden")
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
    }

    override fun onStart() {
        super.onStart()
        isVisibleToUser = true
    }

    override fun onStop() {
        super.onStop()
        isVisibleToUser = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Uses the same trigger rule as onHiddenChanged, but driven by the visibility hint rather
        // than the hidden state.
        this.isVisibleToUser = isVisibleToUser
        if (isAdded && isVisibleToUser && lazyLoad) {
            lazyLoad()
        }
        Log.i("visible", "${javaClass.simpleName}--setUserVisibleHint:$isVisibleToUser")
    }

    /** 吐司 */
    fun playToast(msg: String?) {
        // Passes the current context, which is null while the fragment is not attached.
        ToastUtils.showToast(context, msg)
    }

    fun playToast(msgRes: Int) {
        // getString needs an attached fragment and throws otherwise.
        ToastUtils.showToast(context, getString(msgRes))
    }

    /** 展示加载弹窗 */
    fun showLoading() {
        // Calls showLoading with an empty message. By contrast, showLoadingCancelable calls
        // showLoadingDialog with true.
        DialogManager.showLoading(context, "")
    }

    /** 展示可取消加载弹窗 */
    fun showLoadingCancelable() {
        DialogManager.showLoadingDialog(context, "", true)
    }

    /** 更新图片资源 */
    fun setLeftDrawable(drawable: Int) {
        mActivity?.mTitleBar?.setLeftDrawable(drawable)
    }

    /** 更新图片资源 */
    fun setRight1Drawable(drawable: Int) {
        mActivity?.mTitleBar?.setRight1Drawable(drawable)
    }

    /** 更新图片资源 */
    fun setRight2Drawable(drawable: Int) {
        mActivity?.mTitleBar?.setRight2Drawable(drawable)
    }

    /** 设置标题栏背景 */
    fun setTitleBarBg(colorInt: Int) {
        mActivity?.setTitleBarBg(colorInt)
    }

    /** 设置状态栏背景 */
    fun setStatusBarBg(colorInt: Int) {
        mActivity?.setStatusBarBg(colorInt)
    }

    /** 设置左边标题 */
    fun setTitleLeft(title: String) {
        mActivity?.mTitleBar?.setLeftText(title)
    }

    /** 设置中间标题 */
    fun setTitleCenter(title: String) {
        mActivity?.mTitleBar?.setTitleText(title)
    }

    /** 设置右边标题 */
    fun setTitleRight1(title: String) {
        mActivity?.mTitleBar?.setRight1Text(title)
    }

    /** 设置右边标题 */
    fun setTitleRight2(title: String) {
        mActivity?.mTitleBar?.setRight2Text(title)
    }

    /**
     * Returns false and has no other effect, and onTitleClick below does the same.
     */
    fun onTitleLeftClick(viewTitle: View): Boolean {
        return false
    }

    fun onTitleClick(viewTitle: View): Boolean {
        return false
    }

    fun onTitleRight1Click(listener: View.OnClickListener): Boolean {
        // Replaces any click listener on the host title bar's right view and always returns false.
        // The second variant does the same for the other right view.
        mActivity?.mTitleBar?.tv_right1?.setOnClickListener(listener)
        return false
    }

    fun onTitleRight2Click(listener: View.OnClickListener): Boolean {
        mActivity?.mTitleBar?.tv_right2?.setOnClickListener(listener)
        return false
    }

}
