package com.velrivik.locklib.ui.note

/**
 * Request code for opening the recipient picker for a result.
 */
const val REQUEST_CODE_FOR_RECIPIENT: Int = 1001
