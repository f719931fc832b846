/*
 * Binds leave-word entries into recycler rows, each showing initiator, recipients, validity, a
 * reminder counter and either a text message or a playable voice bubble. convert runs on every
 * bind and sets text, visibility and enabled state in both branches, so a recycled row keeps
 * nothing from its previous entry. For voice playback, the adapter starts the row's Lottie
 * animation and rewinds it when it stops, while the owner's playClick callback receives the
 * animation view and position.
 */
package com.velrivik.locklib.adapter

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.velrivik.base.BaseRvHolder
import com.velrivik.base.adapter.BaseRvAdapter
import com.velrivik.base.net.entity.LeaveWordEntity
import com.velrivik.locklib.R

class LeaveWordAdapter(context: Context, data: MutableList<LeaveWordEntity>) :
    BaseRvAdapter<LeaveWordEntity>(context, data) {

    /**
     * Set by the owner; while it is null, tapping the voice bubble still plays the animation.
     */
    var playClick: OnItemPlayClick? = null

    override fun getLayoutViewId(viewType: Int): Int = R.layout.item_leave_word

    override fun convert(h: BaseRvHolder?, entity: LeaveWordEntity?, position: Int) {
        val lottieViewPlay: LottieAnimationView? =
            h?.getViewById(R.id.lottie_anim_play) as LottieAnimationView?

        // Rewind the animation to its first frame whenever playback stops
        if (lottieViewPlay?.getTag(R.id.lottie_anim_play) == null) {
        // Reached only on the first bind of a view; the tag, keyed by the view's own id, marks the
        // listener as added so recycled binds don't stack more listeners.
        lottieViewPlay?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                lottieViewPlay.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator?) {
                lottieViewPlay.progress = 0f
            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        lottieViewPlay?.setTag(R.id.lottie_anim_play, true)
        }

        val tvItemInitiator: TextView? = h?.getViewById(R.id.tv_item_initiator) as TextView?
        val tvItemRecipient: TextView? = h?.getViewById(R.id.tv_item_recipient) as TextView?
        val tvItemRecipientLabel: TextView? = h?.getViewById(R.id.tv_item_recipient_label) as TextView?
        val tvItemIndate: TextView? = h?.getViewById(R.id.tv_item_indate) as TextView?
        val tvItemRemindNum: TextView? = h?.getViewById(R.id.tv_item_remind_num) as TextView?
        val tvItemLeaveWordTime: TextView? = h?.getViewById(R.id.tv_leave_word_time) as TextView?
        val tvItemWordContent: TextView? = h?.getViewById(R.id.tv_item_word_content) as TextView?
        val ivItemWordMessageIcon: ImageView? = h?.getViewById(R.id.iv_item_word_message_icon) as ImageView?
        val vItemVoiceBg: View? = h?.getViewById(R.id.v_item_voice_bg) as View?
        val tvItemVoiceContent: TextView? = h?.getViewById(R.id.tv_item_voice_content) as TextView?
        val tvItemOverDue: TextView? = h?.getViewById(R.id.tv_item_over_due) as TextView?

        vItemVoiceBg?.setOnClickListener {
            // The click listener is replaced on each bind, so it reports the current position; the
            // callback runs before the animation starts.
            playClick?.onPlayClick(lottieViewPlay, position)
            lottieViewPlay?.playAnimation()
        }

        data[position]?.apply {
            tvItemLeaveWordTime?.text = createTime

            // This local buffer shadows the entity's nickname, so the list must be reached as
            // this.nickname; for example, Ann and Bo join to Ann,Bo, before the trim.
            val nickname: StringBuffer = StringBuffer()
            this.nickname.forEach {
                nickname.append(it).append(",")
            }
            // Drop the trailing separator
            if (nickname.isNotEmpty()) {
                // Guarded because deleteCharAt on an empty buffer throws; an empty list leaves the
                // recipient text empty.
                nickname.deleteCharAt(nickname.lastIndex)
            }

            tvItemInitiator?.text = String.format(context.getString(R.string.lock_label_initiatoe), username)
            tvItemRecipient?.text = nickname.toString()

            tvItemIndate?.text = String.format(context.getString(R.string.lock_label_indate),
                if (endTime.isNullOrEmpty()) {
                    context.getString(R.string.lock_user_invite_forever)
                } else {
                    endTime
                }
            )
            // Used over total, e.g. hasRemindNum 2 and remindNum 5 give 2/5.
            tvItemRemindNum?.text = "${hasRemindNum}${"/"}${remindNum}"
            // remindType 1 shows the text message and its icon; any other value shows the voice
            // bubble and duration instead.
            tvItemWordContent?.visibility = if (remindType == 1) View.VISIBLE else View.GONE
            ivItemWordMessageIcon?.visibility = if (remindType == 1) View.VISIBLE else View.GONE
            tvItemWordContent?.text = wordMessage ?: ""
            vItemVoiceBg?.visibility = if (remindType != 1) View.VISIBLE else View.GONE
            tvItemVoiceContent?.visibility = if (remindType != 1) View.VISIBLE else View.GONE
            tvItemVoiceContent?.text = String.format(
                context.getString(R.string.lock_label_voice_content),
                duration
            )

            // Status 3 disables the labels and shows the over-due view; any other status
            // re-enables them and hides it with INVISIBLE, which keeps its space.
            if (status == 3) {
                tvItemInitiator?.isEnabled = false
                tvItemRecipient?.isEnabled = false
                tvItemRecipientLabel?.isEnabled = false
                tvItemIndate?.isEnabled = false
                tvItemRemindNum?.isEnabled = false
                tvItemWordContent?.isEnabled = false
                tvItemOverDue?.visibility = View.VISIBLE
            } else {
                tvItemInitiator?.isEnabled = true
                tvItemRecipient?.isEnabled = true
                tvItemRecipientLabel?.isEnabled = true
                tvItemIndate?.isEnabled = true
                tvItemRemindNum?.isEnabled = true
                tvItemWordContent?.isEnabled = true
                tvItemOverDue?.visibility = View.INVISIBLE
            }
        }
    }


    interface OnItemPlayClick {
        fun onPlayClick(lottieAnimPlay: LottieAnimationView?, position: Int)
    }
}
