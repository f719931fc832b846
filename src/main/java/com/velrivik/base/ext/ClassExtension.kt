/*
 * Helpers to copy text to the clipboard, map a signal value to a drawable, and obtain a ViewModel
 * or ViewBinding from the receiver's generic type arguments. The reflective helpers read the
 * direct superclass's type arguments and keep only plain Class entries, so position indexes that
 * filtered list.
 */
package com.velrivik.base.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.velrivik.base.R
import java.lang.reflect.ParameterizedType

/**
 * copy to clipboard
 */
fun Any.clipText(context: Context, clipText: String) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
        val clipData = ClipData.newPlainText("clipText", clipText)
        this.setPrimaryClip(clipData)
    }
}


/**
 * get viewModel
 */
fun <VM : ViewModel> ComponentActivity.createViewModel(position: Int): VM {
    // Throws ClassCastException when the direct superclass is not parameterized.
    val type = this.javaClass.genericSuperclass as ParameterizedType
    val childrenType =
        type.actualTypeArguments.filterIsInstance<Class<*>>().toMutableList()
    @Suppress("UNCHECKED_CAST")
    return ViewModelProvider(this)[childrenType[position] as Class<VM>]
}

//Get lock nb signal res.
//The default is signal 5.
fun Context.getLockNbSignalRes(signal: Int?): Int {
    // Both branches return non-locally, so the apply result is unused. For example, -70 gives
    // signal3 (above -88, at most -66), above -55 gives signal1, and null or -100 and below gives
    // signal5.
    return signal?.apply {
        return if (this > -100) {
            when {
                this <= -88 -> R.drawable.home_signal4
                this <= -66 -> R.drawable.home_signal3
                this <= -55 -> R.drawable.home_signal2
                else -> R.drawable.home_signal1
            }
        } else {
            R.drawable.home_signal5
        }
    } ?: run {
        return R.drawable.home_signal5
    }
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.getViewBinding(inflater: LayoutInflater, position: Int = 0): VB {
    val type = this.javaClass.genericSuperclass as ParameterizedType
    val childrenType =
        type.actualTypeArguments.filterIsInstance<Class<*>>().toMutableList()
    // Looks up the binding class's static inflate, so invoke takes a null receiver; a missing
    // method throws NoSuchMethodException.
    val inflate =
        childrenType[position].getDeclaredMethod("inflate", LayoutInflater::class.java)
    return inflate.invoke(null, inflater) as VB
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    position: Int = 0
): VB {
    val type = this.javaClass.genericSuperclass as ParameterizedType
    val childrenType =
        type.actualTypeArguments.filterIsInstance<Class<*>>().toMutableList()
    val inflate =
        childrenType[position].getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
    // Passing false leaves attaching the root view to the caller.
    return inflate.invoke(null, inflater, container, false) as VB
}
