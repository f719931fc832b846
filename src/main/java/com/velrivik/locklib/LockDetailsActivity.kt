package com.velrivik.locklib

/**
 * These ids are the when-keys in DeviceMenuAdapter, so each must stay unique.
 */
const val MENU_TEMP_PWD = 0x00 // 임시비밀번호

const val MENU_USER_MANAGER = 0x01
const val MENU_DEVICE_DYNAMIC = 0x02
const val MENU_NOTE_BOARD = 0x03
const val MENU_DEVICE_ALBUM = 0x04
const val MENU_DEVICE_SETTING = 0x05
