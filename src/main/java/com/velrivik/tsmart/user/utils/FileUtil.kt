package com.velrivik.tsmart.user.utils

import android.graphics.Bitmap
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.concurrent.Executors

/**
 * Saves pictures off the main thread, as the base kit's BitmapSaver does, into the public
 * Pictures directory as fileName.jpg.
 */
object FileUtil {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun getFile(fileName: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$fileName.jpg")

    /** Posts true once the JPEG is written, false if it could not be. */
    @JvmStatic
    fun save(fileName: String, bitmap: Bitmap, result: MutableLiveData<Boolean>) {
        executor.execute {
            val saved = try {
                val file = getFile(fileName)
                file.parentFile?.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            result.postValue(saved)
        }
    }
}
