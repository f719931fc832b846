package com.velrivik.tsmart.user.ui.room

import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivity
import com.velrivik.base.bean.XgEvent
import com.velrivik.tsmart.cloud.entity.FamilyEntity
import com.velrivik.tsmart.user.R
import com.velrivik.tsmart.user.vm.MoveToRoomVM
import org.greenrobot.eventbus.EventBus

/**
 * Moves the devices the home operation bar selected (extra "deviceIds", joined by commas) of the
 * family (extra "family") to a room: one of the family's rooms, picked from the list, or a new name.
 */
@Route(path = "/user/MoveToRoomActivity")
class MoveToRoomActivity : BaseActivity<MoveToRoomVM>() {
    private lateinit var family: FamilyEntity
    private var deviceIds = ""

    override fun getCenterLayoutId(): Int = R.layout.user_activity_move_to_room

    override fun initUi() {
        getTitleBar()?.setTitleText(R.string.user_move_to_new_room)
    }

    override fun initData() {
        family = intent.getParcelableExtra("family")!!
        deviceIds = intent.getStringExtra("deviceIds") ?: ""
        vm.getRoomList(family.id)
    }

    override fun initLiveData() {
        val input = findViewById<EditText>(R.id.et_room_name)
        val rooms = findViewById<ListView>(R.id.lv_room_list)
        vm.roomListLiveData.observe(this) { list ->
            val names = list.orEmpty().map { it.roomName }
            rooms.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
            rooms.setOnItemClickListener { _, _, position, _ -> input.setText(names[position]) }
        }
        findViewById<Button>(R.id.btn_move_to_room).setOnClickListener {
            val roomName = input.text.toString().trim()
            if (roomName.isEmpty()) {
                playToast(R.string.user_unselected_room)
            } else {
                vm.moveToRoom(family.id, roomName, deviceIds)
            }
        }
        vm.moveLiveData.observe(this) {
            if (it != null) {
                val event = XgEvent()
                event.action = "com.velrivik.tsmart.base.TAG_FOR_DEVICE_LIST_CHANGE"
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }
}
