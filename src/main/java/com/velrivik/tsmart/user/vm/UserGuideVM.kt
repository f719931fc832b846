/*
 * Lists user-guide entries for a product stored by init. loadListData passes the page index
 * straight to the base class.
 */
package com.velrivik.tsmart.user.vm

import com.velrivik.base.BaseListViewModel
import com.velrivik.tsmart.cloud.entity.TBProduct
import com.velrivik.tsmart.cloud.entity.UserGuideData

class UserGuideVM : BaseListViewModel<UserGuideData>() {

    private lateinit var mProduct: TBProduct

    fun init(product: TBProduct){
        mProduct = product
    }

    override fun loadListData(pageIndex: Int) {
        super.loadListData(pageIndex)
    }
}
