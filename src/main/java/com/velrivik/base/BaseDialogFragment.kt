/*
 * Base dialog fragment that builds its view from a data-binding class chosen by the subclass's
 * type argument. onCreateView creates and stores the binding, and onViewCreated then hands it to
 * initBinding, so mBinding is only usable from onCreateView onward.
 */
package com.velrivik.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import java.lang.reflect.ParameterizedType

/**
 * Des:DialogFragment 基类
 */
abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment(), BaseBinding<VB> {
    lateinit var mBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 通过泛型参数反射调用 Binding 类的静态 inflate 方法
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            .filterIsInstance<Class<*>>()[0]
        // Uses the first type argument that is a Class and throws if there is none. inflate runs
        // with attachToParent false, so the fragment itself places the returned root.
        mBinding = bindingClass
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as VB
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initBinding()
    }
}
