/*
 * A test screen that, on startup, asks in a single request with code 0 for whichever of the
 * microphone, camera and external storage read and write permissions are not yet granted. It logs
 * each returned result. All five buttons are routed to onClick.
 */
package com.velrivik.locklib.ui.call

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import com.velrivik.base.BaseActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.InComeVM
import com.velrivik.tsmart.interfaces.TSmartApi

class CallTestActivity : BaseActivity<InComeVM>() {

    val TAG = "xxx"
    /**
     * Evaluated once, when the activity object is constructed, from the logged-in user.
     */
    val account = TSmartApi.TSmartUser().loginUser().phone
    val sn = "20180ee15453"
    override fun getCenterLayoutId(): Int = R.layout.activity_test_call

    override fun initData() {
        checkAndRequestCallPermissions()
    }

    override fun initLiveData() {
    }

    /**
     * 检查并申请呼叫所需的录音、相机和存储权限
     */
    private fun checkAndRequestCallPermissions() {
        // Collects only the permissions this package does not hold yet.
        // packageManager.checkPermission reports the grant state for the given package name.
        val permissl = ArrayList<String>()
        val recordPermission = packageManager.checkPermission(Manifest.permission.RECORD_AUDIO,
                                                packageName)
        val cameraPermission = packageManager.checkPermission(Manifest.permission.CAMERA,
                                                packageName)
        if (recordPermission != PackageManager.PERMISSION_GRANTED){
            permissl.add(Manifest.permission.RECORD_AUDIO)
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED){
            permissl.add(Manifest.permission.CAMERA)
        }
        val writePermission = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                packageName)
        val readPermission = packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                packageName)
        if (writePermission !=PackageManager.PERMISSION_GRANTED ){
            permissl.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readPermission !=PackageManager.PERMISSION_GRANTED){
            permissl.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // No dialog appears when everything is already granted. The list is copied into an array
        // for requestPermissions, and the answer is only logged and never checked again.
        if (permissl.size > 0){
            val permis = arrayOfNulls<String>(permissl.size)
            for (i in permissl.indices){
                permis[i] = permissl[i]
            }
            ActivityCompat.requestPermissions(this,permis,0 )
        }
    }

    override fun initUi() {
        // The activity itself is the listener, so every tap goes through onClick below.
        findViewById<Button>(R.id.btn_call_sign_up).setOnClickListener(this)
        findViewById<Button>(R.id.btn_call_sign_in).setOnClickListener(this)
        findViewById<Button>(R.id.btn_start_call).setOnClickListener(this)
        findViewById<Button>(R.id.btn_call_bind).setOnClickListener(this)
        findViewById<Button>(R.id.btn_call_list).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.btn_call_sign_up ->{
            }
            R.id.btn_call_sign_in ->{
            }
            R.id.btn_start_call ->{
            }
            R.id.btn_call_bind->{
            }
            R.id.btn_call_list->{
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // permissions and grantResults are read at the same index. A cancelled request gives empty
        // arrays and logs nothing.
        for (i in permissions.indices) {
            Log.i(
                "slj",
                "[Permission] " + permissions[i]+ " is " + if (grantResults[i] ==
                    PackageManager.PERMISSION_GRANTED
                ) "granted" else "denied"
            )
        }
    }
}
