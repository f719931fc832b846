/*
 * Serializable pair of integer codes: action and selfMark.
 */
package com.velrivik.base.bean

import java.io.Serializable

data class CallRecordStatus(
        var action: Int,
        var selfMark: Int
) : Serializable
