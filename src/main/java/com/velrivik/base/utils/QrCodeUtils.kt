/*
 * Draws a string as a square QR code Bitmap. ZXing encodes the content with UTF-8, the highest
 * error correction and a margin of 1 into a heightPix by heightPix BitMatrix. Each set module
 * becomes color and each clear one becomes background in an ARGB_8888 bitmap.
 */
package com.velrivik.base.utils

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.util.HashMap

//二维码生成工具类
object QrCodeUtils {

    @Throws(WriterException::class)
    fun createQRCode (
        content: String,//二维码字符串内容
        heightPix: Int, //Bitmap高度
        color:Int, // 二维码色块颜色
        background: Int //二维码背景颜色
    ): Bitmap? {
        // 二维码的字符编码格式
        val hst = HashMap<EncodeHintType, Any?>()
        hst[EncodeHintType.CHARACTER_SET] = "utf-8"
        // 二维码的纠错级别 H（约30%）
        hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        // 二维码周边空白宽度
        hst[EncodeHintType.MARGIN] = 1
        // 生成二维码
        val matrix: BitMatrix? = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hst)
        // Returns null when the encoder yields no matrix. Encoding problems instead throw
        // WriterException.
        if (matrix == null) {
            return null
        }
        // 二维码的宽度和高度
        val width = matrix.width
        val height = matrix.height
        // 创建数组存放所有像素颜色属性
        val pixels = IntArray(width*height)
        // 遍历matrix获取数据，根据分辨率生成像素数据
        for(y in 0 until height){
            for(x in 0 until width) {
                // Pixels are stored row by row. With width 200, module (3, 2) lands at index 403.
                pixels[y*width+x] = if(matrix[x, y]) color else background
            }
        }
        // 生成Bitmap，设定二维码像素值
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals the width because the array holds no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
