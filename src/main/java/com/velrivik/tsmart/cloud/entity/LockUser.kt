/*
 * Empty interface with no members; LockUserBean implements it, so it can be passed wherever
 * LockUser is typed.
 */
package com.velrivik.tsmart.cloud.entity

interface LockUser{

}
