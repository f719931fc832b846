/*
 * Lists string options in a popup and marks one of them as selected. type holds the index of the
 * selected row, showView changes it and redraws every row, and a click passes the row position to
 * the listener.
 */
package com.velrivik.locklib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrivik.locklib.R

class VisitPopupWindowAdapter(private var data: Array<String>, private var type: Int, private val listener: VisitPopupWindowAdapter.VisitPopItemClickListener) : RecyclerView.Adapter<VisitPopupWindowAdapter.VisitPopVH>() {
    override fun getItemCount(): Int {
        return data.size
    }

    fun showView(type: Int) {
        this.type = type
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VisitPopVH, position: Int) {
        holder.itemText.text = data[position]
        // The row whose position equals type gets the color_237aff text colour and a visible
        // image. Other rows use the normal colour and INVISIBLE, which keeps the image's space so
        // the text stays aligned. A type outside 0 until data.size leaves every row unselected.
        if (position == type) {
            holder.itemText.setTextColor(ContextCompat.getColor(holder.imageView.context, R.color.color_237aff))
            holder.imageView.visibility = View.VISIBLE
        } else {
            holder.itemText.setTextColor(ContextCompat.getColor(holder.imageView.context, R.color.color_text_normal))
            holder.imageView.visibility = View.INVISIBLE
        }
        // The position is captured at bind time, and showView rebinds all rows, so positions stay
        // current after a selection change.
        holder.itemView.setOnClickListener {
            listener.click(
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitPopVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.litem_popupwindow_visitor_type,
            parent, false)
        return VisitPopVH(view)
    }

    /**
     * Views are looked up once, when the holder is created, not on every bind.
     */
    inner class VisitPopVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemText: TextView = itemView.findViewById(R.id.item_visit_pop_text)
        val imageView: ImageView = itemView.findViewById(R.id.item_visit_pop_img)
    }

    interface VisitPopItemClickListener {
        fun click(pos: Int)
    }
}
