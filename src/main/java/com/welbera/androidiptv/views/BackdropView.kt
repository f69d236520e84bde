/*
 * Shows a full-size backdrop behind other content: a VideoView with an ImageView stacked on top,
 * where visibility decides which one is seen. setBackdrop is the public entry. A null backdrop
 * clears both views. A backdrop with a video plays it and switches to the image when playback ends
 * or fails. A backdrop with only an image loads it through Coil. A backdrop with neither only
 * calls noBackDropListener. listener is called whenever the image branch runs or the backdrop is
 * cleared, but not when a video starts.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import app.event.Backdrop
import coil.Coil
import coil.request.ImageRequest
import com.easydeluxe.qd.R

class BackdropView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called right after an image load is queued, not once it finishes, and after a clear; never
     * when a video begins.
     */
    var listener: (() -> Unit)? = null
    /**
     * Only called for a non-null backdrop with neither video nor image, and the views are left
     * showing whatever they showed before.
     */
    var noBackDropListener: (() -> Unit)? = null
    private val videoView: VideoView by lazy {
        VideoView(context).apply {
            // A backdrop only: android's VideoView takes the focus otherwise, away from the grid.
            isFocusable = false
            // Inside this FrameLayout subclass, LayoutParams is FrameLayout.LayoutParams;
            // MATCH_PARENT makes the video fill the frame.
            layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            )
        }
    }
    private val imageView: ImageView by lazy {
        ImageView(context).apply {
            // CENTER_CROP fills the whole frame and crops the edges rather than leaving bars.
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            )
        }
    }

    init {
        // Children draw in the order they are added, so the image sits above the video; each
        // branch hides the view it isn't using.
        addView(videoView)
        addView(imageView)
        // In the layout editor, isInEditMode is true, so a placeholder drawable is shown for
        // previews.
        if(isInEditMode) {
            imageView.setImageResource(R.drawable.horiontal_poster)
        }
    }

    /**
     * A null backdrop returns here without touching either view or calling listener; the video
     * callbacks below reuse this method as their fallback.
     */
    private fun setImageBackdrop(backdrop: Backdrop?) {
        if (backdrop == null) return
        val image = backdrop.image
        // Stopping before hiding matters when this runs while a video is playing, so no sound
        // continues behind the image.
        videoView.stopPlayback()
        videoView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(
                imageView.context
        ).apply {
            data(image)
            target(imageView)
            // A fixed 600 by 400 target size, so the request does not wait on the view's measured
            // size; CENTER_CROP then scales the result.
            size(600, 400)
        }
        // enqueue is asynchronous, so listener below runs before the image is actually on screen.
        loader.enqueue(request.build())
        listener?.invoke()
    }

    /**
     * Reached from setBackdrop only when backdrop.video is non-null.
     */
    private fun setVideoBackdrop(backdrop: Backdrop?) {
        imageView.visibility = View.GONE
        // Dropping the old bitmap stops a previous image from lingering under the hidden
        // ImageView.
        imageView.setImageBitmap(null)
        videoView.visibility = View.VISIBLE
        videoView.setVideoPath(backdrop?.video)
        videoView.setOnPreparedListener {
            it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            it.start()
        }
        // Returning true marks the error as handled, and the backdrop's image is shown in place of
        // the video; setImageBackdrop tells the listener.
        videoView.setOnErrorListener { _, _, _ ->
            Toast.makeText(context, "An Error Occured", Toast.LENGTH_LONG).show()
            setImageBackdrop(backdrop)
            true
        }
        // The video plays once, then the same backdrop falls through to the image branch, which
        // also calls listener.
        videoView.setOnCompletionListener {
            setImageBackdrop(backdrop)
        }
        // VideoView holds this request until the media is prepared; the prepared callback above
        // also starts it after the scaling mode is set.
        videoView.start()

    }

    fun setBackdrop(backdrop: Backdrop?) {
        // Branch order gives video priority: a backdrop with both a video and an image plays the
        // video first and shows the image afterwards.
        when {
            backdrop == null -> {
                imageView.setImageBitmap(null)
                imageView.visibility = View.GONE
                videoView.stopPlayback()
                // Clearing notifies listener the same way showing an image does.
                listener?.invoke()
                videoView.visibility = View.GONE
            }
            backdrop.video != null -> {
                setVideoBackdrop(backdrop)
            }
            backdrop.image != null -> {
                setImageBackdrop(backdrop)
            }
            else -> {
                noBackDropListener?.invoke()
            }
        }
    }
}
