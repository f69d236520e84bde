package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.event.html
import app.event.setSpans
import coil.api.load
import app.ui.binding.ItemDetailsBinding

class DetailsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes this frame's child at construction.
     */
    private val binding = ItemDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun clear() {
        // GONE here but INVISIBLE in setLogo(null): after clear the logo takes no space until
        // setLogo is called again.
        binding.logo.visibility = View.GONE
        binding.line1.text = ""
        binding.line2.text = ""
        binding.line3.text = ""
    }

    fun setLine1(line1: String?) {
        if(line1 != null) {
            binding.line1.html(line1)
            binding.line1.visibility = View.VISIBLE
        } else {
            binding.line1.visibility = View.INVISIBLE
        }
    }

    fun setLine2(line2: String?) {
        if(line2 != null) {
            binding.line2.html(line2)
            // Runs after html so the spans apply to the text just set.
            binding.line2.setSpans()
            binding.line2.visibility = View.VISIBLE
        } else {
            binding.line2.visibility = View.INVISIBLE
        }
    }

    fun setLine3(line3: String?) {
        if(line3 != null) {
            binding.line3.html(line3)
            binding.line3.visibility = View.VISIBLE
        } else {
            binding.line3.visibility = View.INVISIBLE
        }
    }

    fun setLogo(logo: String?) {
        if(logo != null) {
            binding.logo.visibility = View.VISIBLE
            // The image loads asynchronously with Coil, so the logo may appear empty for a moment
            // after it becomes visible.
            binding.logo.load(logo)
        } else {
            binding.logo.visibility = View.INVISIBLE
        }
    }

}
