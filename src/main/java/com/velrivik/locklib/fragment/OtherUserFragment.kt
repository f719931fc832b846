/*
 * Shows one lock account's keys of a single kind in a pull-to-refresh list, and sends add and edit
 * taps on to other screens. initData reads the type and account from the arguments, registers with
 * EventBus, sets the add-button texts and asks the view model for the key list. Each
 * lockKeyListLiveData result replaces dataKeyList in place and switches between the empty-state
 * views and the bottom add bar. Add taps check a per-type count limit first: type 21 waits for the
 * addCheckLiveData reply, and type 28 navigates at once. initListener must run after initUi, or
 * the item-click listener is skipped because the adapter is still null.
 */
package com.velrivik.locklib.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velrivik.base.BaseFragment
import com.velrivik.base.bean.XgEvent
import com.velrivik.base.net.entity.LockAccountEntity
import com.velrivik.base.utils.Navigator
import com.velrivik.locklib.R
import com.velrivik.locklib.adapter.LockKeyListAdapter
import com.velrivik.locklib.view.EmptyRecyclerView
import com.velrivik.locklib.vm.OtherUserVM
import com.velrivik.tsmart.cloud.entity.LockKeyEntity

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherUserFragment : BaseFragment<OtherUserVM>() {

    companion object {
        /**
         * Stores the values under "KEY_TYPE" and "LOCK_USER", the same keys that initData reads
         * back; a fragment built without these arguments fails in initData.
         */
        fun newInstance(accountEntity: LockAccountEntity, keyType: Int): OtherUserFragment {
            val args = Bundle()
            args.putInt("KEY_TYPE", keyType)
            args.putSerializable("LOCK_USER", accountEntity)
            val fragment = OtherUserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until initUi builds it, and initUi does so only while an activity is attached.
     */
    private var lockKeyListAdapter: LockKeyListAdapter? = null

    /**
     * The adapter is built with this same list object, so updates must change its contents and
     * never swap the reference.
     */
    private var dataKeyList: ArrayList<LockKeyEntity> = ArrayList()

    //21-密码,28-人脸
    private var type: Int = 21
    private var accountEntity: LockAccountEntity? = null

    override fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.lock_user_refreshLayout)
            .setOnRefreshListener {
                // Reloads the list for the current account and type; nothing is requested when the
                // account or its id is null.
                accountEntity?.id?.let { it1 -> vm.getLockKeyList(it1, type) }
            }
        lockKeyListAdapter?.setOnRvItemClickListener { itemView, position ->
            val keyItem = dataKeyList[position]
            val bundle = Bundle()
            bundle.putSerializable("lockKeyEntity", keyItem)
            bundle.putString("lockUid", accountEntity?.uid)
            Navigator.getInstance().navigate(activity, "/lock/EditOtherActivity", bundle, false)
        }
    }

    override fun initLiveData() {
        vm.lockKeyListLiveData.observe(this) {
            // This runs before the null check, so the refresh indicator stops even when the result
            // is null.
            requireView().findViewById<SmartRefreshLayout>(R.id.lock_user_refreshLayout)
                .finishRefresh()
            it?.let { result ->
                dataKeyList.clear()
                dataKeyList.addAll(result)
                lockKeyListAdapter?.notifyDataSetChanged()
                // For other types the empty add button is left as initData set it, which is
                // hidden.
                if (type == 21 || type == 28) {
                    requireView().findViewById<TextView>(R.id.btn_empty_add).visibility =
                        if (dataKeyList.isEmpty()) View.VISIBLE else View.GONE
                }
                requireView().findViewById<TextView>(R.id.tv_empty_tips1).visibility =
                    if (dataKeyList.isEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.iv_empty_logo).visibility =
                    if (dataKeyList.isEmpty()) View.VISIBLE else View.GONE
                // The bottom add group is the inverse of the empty state: with 0 keys the logo,
                // tips and button show and the group hides; with 2 keys it is the other way round.
                if (type == 21 || type == 28) {
                    requireView().findViewById<Group>(R.id.group_bottom_add).visibility =
                        if (dataKeyList.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
        vm.addCheckLiveData.observe(this) {
            // Any non-null reply goes ahead, and its value is never looked at.
            it?.let { result ->
                when (type) {
                    21 -> {
                        // Becomes true when any loaded key has secretKind 3; it is passed on as
                        // hadHijack.
                        var isDuress = false
                        for (item in dataKeyList) {
                            if (item.secretKind == 3) {
                                isDuress = true
                                break
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("uid", accountEntity?.uid)
                        bundle.putString("lockUserId", accountEntity?.id)
                        bundle.putBoolean("hadHijack", isDuress)
                        bundle.putString("userName", accountEntity?.nickname)
                        Navigator.getInstance().navigate(context, "/lock/AddPasswordActivity", bundle, false)
                    }

                    28 -> {
                        Navigator.getInstance().navigateToAddOtherUser(
                            context,
                            accountEntity?.uid,
                            accountEntity?.id,
                            accountEntity?.nickname
                        )
                    }
                }
            }
        }
    }

    override fun initUi() {
        // Note that the layout manager is set before the adapter is attached.
        requireView().findViewById<EmptyRecyclerView>(R.id.recycler_view_user_manager).layoutManager =
            LinearLayoutManager(activity)
        activity?.let {
            lockKeyListAdapter = LockKeyListAdapter(it, dataKeyList)
            requireView().findViewById<EmptyRecyclerView>(R.id.recycler_view_user_manager).adapter =
                lockKeyListAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.lock_user_refreshLayout)
            .setEnableLoadMore(false)
        // Both add views lead to the same branch in onClick.
        requireView().findViewById<TextView>(R.id.btn_empty_add).setOnClickListener(this)
        requireView().findViewById<View>(R.id.v_bottom_add).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btn_empty_add, R.id.v_bottom_add -> {
                when (type) {
                    21 -> {
                        // Passwords are capped at 5: with 5 keys the code shows a toast and
                        // returns, and with 4 it asks the view model for addCheck.
                        if (dataKeyList.size >= 5) {
                            playToast(getString(R.string.lock_add_pwd_count_limit_tip))
                            return
                        }
                        // Navigation waits for the addCheckLiveData reply, which opens the
                        // add-password screen.
                        accountEntity?.id?.let { vm.addCheck(it, type) }
                    }

                    28 -> {
                        // Only one face is allowed, and a face is added with no addCheck round
                        // trip.
                        if (dataKeyList.size >= 1) {
                            playToast(getString(R.string.lock_add_face_count_limit_tip))
                            return
                        }
                        Navigator.getInstance().navigateToAddOtherUser(
                            context,
                            accountEntity?.uid,
                            accountEntity?.id,
                            accountEntity?.nickname
                        )
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_other_user
    }

    override fun initData() {
        // This guard stops a second registration if initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Getting the type needs arguments from newInstance; if the arguments are missing, !!
        // throws here, and the cast on the next line throws when "LOCK_USER" is absent.
        type = arguments?.getInt("KEY_TYPE")!!
        accountEntity = arguments?.getSerializable("LOCK_USER") as LockAccountEntity
        requireView().findViewById<TextView>(R.id.btn_empty_add).visibility =
            if (type != 21 && type != 28) View.GONE else View.VISIBLE
        // Any type other than 21 gets the face text.
        requireView().findViewById<TextView>(R.id.tv_bottom_add).text =
            if (type == 21) context?.getString(R.string.lock_add_lock_password) else getString(
                R.string.lock_upload_face
            )
        requireView().findViewById<TextView>(R.id.btn_empty_add).text =
            if (type == 21) context?.getString(R.string.lock_add_lock_password) else getString(
                R.string.lock_upload_face
            )
        accountEntity?. id?.let { vm.getLockKeyList(it, type) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration made in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(xgEvent: XgEvent) {
        // Only this action is handled. autoRefresh starts the refresh listener, which reloads the
        // list, and view?. skips the call once the view is gone.
        if ("com.velrivik.tsmart.base.TAG_FOR_LOCK_OTHER_USER_LIST_CHANGE" == xgEvent.action) {
            view?.findViewById<SmartRefreshLayout>(R.id.lock_user_refreshLayout)?.autoRefresh()
        }
    }
}
