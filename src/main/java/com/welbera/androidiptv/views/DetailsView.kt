package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.event.applyRatingSpans
import app.event.setHtml
import app.ui.binding.ItemDetailsBinding

/**
 * Shows up to three HTML text lines and a logo for the focused item.
 */
class DetailsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hides the logo completely, while the text lines stay in place with empty text.
     */
    fun clear() {
        binding.imgItemLogo.visibility = View.GONE
        binding.txtLine1.text = ""
        binding.txtLine2.text = ""
        binding.txtLine3.text = ""
    }

    /**
     * A null line is made INVISIBLE rather than GONE, so the layout keeps its space and the other
     * lines do not shift.
     */
    fun setLine1(line1: String?) {
        if(line1 != null) {
            binding.txtLine1.setHtml(line1)
            binding.txtLine1.visibility = View.VISIBLE
        } else {
            binding.txtLine1.visibility = View.INVISIBLE
        }
    }

    fun setLine2(line2: String?) {
        if(line2 != null) {
            binding.txtLine2.setHtml(line2)
            // Rating spans are applied after the HTML is set, since setting the text would replace
            // them.
            binding.txtLine2.applyRatingSpans()
            binding.txtLine2.visibility = View.VISIBLE
        } else {
            binding.txtLine2.visibility = View.INVISIBLE
        }
    }

    fun setLine3(line3: String?) {
        if(line3 != null) {
            binding.txtLine3.setHtml(line3)
            binding.txtLine3.visibility = View.VISIBLE
        } else {
            binding.txtLine3.visibility = View.INVISIBLE
        }
    }

    /**
     * A non-null logo is shown before its image loads; a null logo keeps its space as INVISIBLE.
     */
    fun setLogo(logo: String?) {
        if(logo != null) {
            binding.imgItemLogo.visibility = View.VISIBLE
            val loader = e.a_2.b()
            val request = e.o.e_2(binding.imgItemLogo.context, loader.b()).apply {
                x(logo)
                A(binding.imgItemLogo)
            }
            loader.c(request.w())
        } else {
            binding.imgItemLogo.visibility = View.INVISIBLE
        }
    }

}
