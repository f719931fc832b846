/*
 * Pairs one lock account with a mutable isChecked flag that starts false, and the pair can be
 * serialized.
 */
package com.velrivik.locklib.bean

import com.velrivik.base.net.entity.LockAccountEntity

import java.io.Serializable

data class RecipientItemEntity(
    val lockAccountEntity: LockAccountEntity,
    var isChecked: Boolean = false
) : Serializable {
}
