/*
 * Declares an extension hook through which implementers set up a ViewDataBinding.
 */
package com.velrivik.base

import androidx.databinding.ViewDataBinding

interface BaseBinding<VB : ViewDataBinding> {

    /**
     * 初始化DataBinding
     */
    fun VB.initBinding()
}
