/*
 * Shows a lock device's records in three swipeable tabs: open, visitor and alarm records. The
 * device arrives as a Serializable "device" extra and is handed to each record fragment. A
 * MagicIndicator title strip and a ViewPager are linked both ways, so tapping a title or swiping a
 * page keeps the two in step.
 */
package com.velrivik.locklib.ui.record

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivik.base.BaseActivityTitleHandle
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.vm.LockVM
import com.velrivik.tsmart.cloud.entity.LockDeviceBean
import paging.IndicatorPageListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tabs.TitleAdapter

@Route(path = "/lock/OpenRecordActivity")
class OpenRecordActivity : LockFunctionActivity<LockVM>() {

    //设备实体类
    private lateinit var lockDeviceBean: LockDeviceBean

    override fun getCenterLayoutId(): Int = R.layout.activity_open_record

    override fun initData() {
        super.initData()
    }

    override fun initLiveData() {

    }

    override fun initUi() {
        val titleBar: BaseActivityTitleHandle = mTitleBar
        titleBar.setTitleText(getString(R.string.lock_device_dynamic))
        //设备实体类
        lockDeviceBean = intent.getSerializableExtra("device") as LockDeviceBean
        lockUid = lockDeviceBean.uid
        val mRecordViewPager: ViewPager = findViewById(R.id.watch_record_view_pager)
        val mRecordIndicator: MagicIndicator = findViewById(R.id.watch_record_title_indicator)
        val mRecordTitle = arrayOf(
            getString(R.string.lock_open_record),
            getString(R.string.lock_visitors_record),
            getString(R.string.lock_alum_record),
        )

        val commonNavigator = CommonNavigator(this)
        // Adjust mode splits the indicator width evenly among the three titles.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = TitleAdapter(mRecordTitle, this, mRecordViewPager)
        mRecordIndicator.navigator = commonNavigator
        // Forwards page scrolls and selections so the indicator tracks swipes.
        mRecordViewPager.addOnPageChangeListener(IndicatorPageListener(mRecordIndicator))

        //绑定Fragment
        val fragmentList = mutableListOf<Fragment>()
        //开门记录
        fragmentList.add(FragmentOpenRecord(lockDeviceBean))
        //来访记录
        fragmentList.add(FragmentVisitor(lockDeviceBean))
        //警报记录
        fragmentList.add(FragmentAlarm(lockDeviceBean))
        //添加适配器
        mRecordViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragmentList[position]
            override fun getCount() = fragmentList.size
        }
    }

}
