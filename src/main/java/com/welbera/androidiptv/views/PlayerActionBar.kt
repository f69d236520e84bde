/*
 * A playback control bar that inflates a controller layout into itself and copies each property
 * into its bound child view whenever that property is set; the progress bar is disabled, so it
 * only displays the position.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.widget.FrameLayout
import app.event.layoutInflator
import app.ui.binding.MovieControllerBinding

class PlayerActionBar @JvmOverloads constructor(
    ctx: Context
) : FrameLayout(ctx) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding = MovieControllerBinding.inflate(layoutInflator, this, true)

    var currentTime: String? = ""
        set(value) {
            field = value
            binding.txtCurrentTime.text = value
        }

    var playingTime: String? = ""
        set(value) {
            field = value
            binding.txtPlayingTime.text = value
        }

    var progress: Int = 0
        set(value) {
            field = value
            binding.progress.progress = value
        }

    var title: String? = ""
        set(value) {
            field = value
            binding.txtTitle.text = value
        }

    var totalTime: String? = ""
        set(value) {
            field = value
            binding.txtTotalTime.text = value
        }

    init {
        // Disabled so the bar takes no user input; its value changes only through the progress
        // property.
        binding.progress.isEnabled = false
    }

}
