/*
 * Shows one lock account's keys in three swipeable tabs for passwords, fingerprints and faces.
 * initData reads the account from the "lockAccount" extra and uses its uid and nickname. It binds
 * a tab indicator, with titles from KeyManagerIndicator, to the ViewPager, then fills the pager
 * with one OtherUserFragment per key type. Titles and fragments are both looked up by position, so
 * their orders must match.
 */
package com.velrivik.locklib.ui.userManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velrivik.base.net.entity.LockAccountEntity
import com.velrivik.locklib.LockFunctionActivity
import com.velrivik.locklib.R
import com.velrivik.locklib.fragment.OtherUserFragment
import com.velrivik.locklib.vm.LockVM
import paging.IndicatorPageListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tabs.TitleAdapter

/**
 * 密码管理列表界面（密码/指纹/人脸）
 */
class KeyManagerActivity : LockFunctionActivity<LockVM>() {
    private lateinit var userManagerIndicator: KeyManagerIndicator
    /**
     * Required extra; the cast throws if it is absent.
     */
    private lateinit var accountEntity: LockAccountEntity
    private lateinit var passwordFragment: OtherUserFragment
    private lateinit var fingerFragment: OtherUserFragment
    private lateinit var faceFragment: OtherUserFragment
    override fun initLiveData() {
    }

    override fun getCenterLayoutId(): Int {
        return R.layout.activity_key_manager
    }


    override fun initData() {
        super.initData()
        accountEntity = intent.getSerializableExtra("lockAccount") as LockAccountEntity

        // lockUid comes from the account itself rather than from a separate extra.
        lockUid = accountEntity.uid
        mTitleBar.setTitleText(accountEntity.nickname)
        userManagerIndicator =
            KeyManagerIndicator()
        val pager = findViewById<ViewPager>(R.id.user_manager_view_pager)
        val indicator = findViewById<MagicIndicator>(R.id.user_manager_title_indicator)
        val title = userManagerIndicator.title
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly across the indicator width.
        navigator.isAdjustMode = true
        navigator.adapter = TitleAdapter(title, this, pager)
        indicator.navigator = navigator
        pager.addOnPageChangeListener(IndicatorPageListener(indicator))


        // 21: password, 23: finger, 28: face
        passwordFragment =
            OtherUserFragment.newInstance(accountEntity, 21)
        fingerFragment = OtherUserFragment.newInstance(accountEntity, 23)
        faceFragment = OtherUserFragment.newInstance(accountEntity, 28)
        // Order password (21), finger (23), face (28) matches the titles at positions 0, 1 and 2.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(passwordFragment)
        fragmentList.add(fingerFragment)
        fragmentList.add(faceFragment)
        val pagerAdapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            // Returns the pre-built fragment for a position instead of creating one, so positions
            // 0 to 2 always map to the same three instances.
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

        }
        findViewById<ViewPager>(R.id.user_manager_view_pager).adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        findViewById<ViewPager>(R.id.user_manager_view_pager).offscreenPageLimit = 3
    }

    override fun initUi() {

    }
}
