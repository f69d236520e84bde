/*
 * Shows each Catchup as a row with only its title. Clicks and focus changes are sent out through
 * two optional listeners. Each row's handlers are attached once, when the holder is created. They
 * look up the current item by adapter position when an event fires, so the handlers follow the row
 * as it is rebound to other items.
 */
package com.welbera.androidiptv.main.catchup.programs.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.layoutInflator
import app.ui.binding.ProgramItemBinding
import com.welbera.dataprovider.models.Catchup
import app.ui.diff.MenuDiffCallback

class ProgramsAdapter :
    ListAdapter<Catchup, ProgramsAdapter.ViewHolder>(MenuDiffCallback()) {

    /**
     * Both listeners are read when an event fires, so a listener assigned after the holders are
     * created still takes effect. While a listener is null, that event is ignored.
     */
    var clickListener: ((Catchup) -> Unit)? = null
    var focusListener: ((Catchup) -> Unit)? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ProgramItemBinding.inflate(
                parent.layoutInflator,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        private val binding: ProgramItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.apply {
                setOnClickListener {
                    // adapterPosition can be NO_POSITION during layout changes; such a click is
                    // dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    getItem(adapterPosition)?.let {
                        clickListener?.invoke(it)
                    }
                }
                setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        // A focused row is scaled up by 5 percent, and it is reset to 1 when it
                        // loses focus.
                        v.scaleX = 1.05f
                        v.scaleY = 1.05f
                        // As with clicks, a focus gained while no adapter position is available
                        // updates only the scale and does not report an item.
                        if (adapterPosition != RecyclerView.NO_POSITION)
                            focusListener?.invoke(getItem(adapterPosition))
                    } else {
                        v.scaleX = 1f
                        v.scaleY = 1f
                    }
                }
            }
        }

        fun bind(
            catchup: Catchup
        ) = binding.run {
            // Only the title is bound here; the other details are shown through focusListener.
            binding.txtTitle.text = catchup.title
        }
    }
}
