/*
 * Takes a room name from the text field and asks MoveToRoomVM to move the comma-joined devices of
 * the family into that room. When the view model posts a non-null reply, it posts two EventBus
 * events and closes. A name that is blank after trimming only shows a toast and sends nothing.
 */
package com.velrivik.tsmart.user.ui.room

import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.MoveToRoomVM
import org.greenrobot.eventbus.EventBus

/**
 * Moves the devices the home operation bar selected (extra "deviceIds", joined by commas) of the
 * family (extra "family") to the room of the name entered.
 */
@Route(path = "/user/MoveToRoomActivity")
class MoveToRoomActivity : BaseActivity<MoveToRoomVM>() {
    /**
     * lateinit, so a tap before initData has filled it throws instead of sending a request.
     */
    private lateinit var family: FamilyEntity
    /**
     * Passed to the cloud exactly as received, for example "a,b". A missing extra leaves it empty,
     * not null.
     */
    private var deviceIds = ""

    override fun getCenterLayoutId(): Int = R.layout.user_activity_move_to_room

    override fun initUi() {
        titleBar?.setTitleText(R.string.user_move_to_new_room)
    }

    override fun initData() {
        // The !! makes a missing "family" extra fail here, when the screen starts, rather than at
        // the first tap.
        family = intent.getParcelableExtra("family")!!
        deviceIds = intent.getStringExtra("deviceIds") ?: ""
    }

    override fun initLiveData() {
        val input = findViewById<EditText>(R.id.et_room_name)
        findViewById<Button>(R.id.btn_move_to_room).setOnClickListener {
            // Trimmed, so a name made only of spaces counts as empty and gets the toast.
            val roomName = input.text.toString().trim()
            if (roomName.isEmpty()) {
                playToast(R.string.user_unselected_room)
            } else {
                vm.moveToRoom(family.id, roomName, deviceIds)
            }
        }
        vm.moveLiveData.observe(this) {
            // A null value, which HttpUICallback posts after a failed call (BaseKitTest checks
            // this), keeps the screen open so the user can try again.
            if (it != null) {
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE"
                EventBus.getDefault().post(event)
                // Home leaves the operation mode, as after a rename or an unbind.
                val operationHide = XgEvent()
                operationHide.action = "com.velrivik.tsmart.base.EVENT_ACTION_FOR_DELETE_OPERATION_HIDE"
                EventBus.getDefault().post(operationHide)
                finish()
            }
        }
    }
}
