package com.velrivik.base.view.longClickView

import java.io.File

/**
 * Turning a recording into MP3; the recorder hears of the result through a Callback.
 */
object Mp3Converter {
    abstract class Callback {
        abstract fun onSuccess(convertedFile: File)

        abstract fun onFailure(error: Exception)
    }
}
