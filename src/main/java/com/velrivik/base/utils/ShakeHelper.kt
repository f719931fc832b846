/*
 * Watches the accelerometer and reports one shake to a listener. onStart registers at game rate.
 * onSensorChanged samples at most once per 100 ms and measures how far the reading moved since the
 * last sample. When the scaled value reaches 3000 it calls onShake and then onStop, so each
 * detected shake ends listening and onStart must be called again. onStop also clears the stored
 * readings and time.
 */
package com.velrivik.base.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeHelper(context: Context) : SensorEventListener {
    private val mSensorManager: SensorManager
    private val mSensor: Sensor //重力感应
    private val mSpeed = 3000 //速度，高摇动频率
    private val mInterval = 100//速度间隔
    private var mLastX = 0f
    private var mLastY = 0f
    private var mLastZ = 0f
    private var mLastTime: Long = 0
    private var mOnShakeHelperListener: OnShakeHelperListener? = null
    private var isStart: Boolean //是否已经启动
    /**
     * 实现SensorEventListener接口的方法
     */
    override fun onSensorChanged(event: SensorEvent) {
        val time = System.currentTimeMillis()
        // Events within 100 ms of the last kept sample are ignored, which sets the rate the speed
        // formula assumes.
        if (time - mLastTime > mInterval) {
            mLastTime = time
            val currentX: Float = event.values[SensorManager.DATA_X]
            val currentY: Float = event.values[SensorManager.DATA_Y]
            val currentZ: Float = event.values[SensorManager.DATA_Z]
            val changeX = currentX - mLastX
            val changeY = currentY - mLastY
            val changeZ = currentZ - mLastZ
            mLastX = currentX
            mLastY = currentY
            mLastZ = currentZ
            val deltaSpeed = sqrt((changeY * changeY + changeX * changeX).toDouble() + changeZ * changeZ)
            // A change of 30 between samples gives 30 / 100 * 10000 = 3000, just reaching the
            // threshold. After a reset, the first sample compares against zero, and a reading near
            // 9.8 on one axis gives 980, below it.
            val speed = deltaSpeed / mInterval * 10000
            if (speed >= mSpeed) {
                mOnShakeHelperListener?.onShake()
                // Listening stops after every detected shake.
                onStop()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * 用户摇一摇时执行的动作，则由该接口的实现者来提供。
     */
    interface OnShakeHelperListener {
        fun onShake()
    }

    /**
     * 开始
     */
    fun onStart() {
        if (!isStart) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME)
        }
        // Registration is guarded, so repeated onStart calls do not add the listener twice.
        isStart = true
    }

    /**
     * 停止检测
     */
    fun onStop() {
        if (isStart) {
            mSensorManager.unregisterListener(this)
        }
        // Clearing the time lets the next event pass the interval check at once.
        mLastTime = 0L
        mLastX=0f
        mLastY=0f
        mLastZ=0f
        isStart = false
    }

    /**
     * 为事件监听设置接口
     *
     * @param listener
     */
    fun setOnShakeHelperListener(listener: OnShakeHelperListener) {
        mOnShakeHelperListener = listener
    }

    init {
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        isStart = false
    }
}
