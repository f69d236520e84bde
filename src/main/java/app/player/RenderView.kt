package app.player

import android.view.Surface
import android.view.SurfaceHolder

/**
 * A view the player draws into (views.VideoView); it reports its surface to the listener.
 */
interface RenderView {

    /**
     * Both callbacks take nullable arguments, so a listener has to cope with a null surface or
     * holder.
     */
    interface SurfaceChangedListener {
        fun onSurfaceAvailable(surface: Surface?, holder: SurfaceHolder?)

        fun onSurfaceDestroyed(surface: Surface?, holder: SurfaceHolder?)
    }

    /** Forgets the listener of a player attached earlier. */
    fun clear()

    fun setOnSurfaceChangedListener(listener: SurfaceChangedListener?)
}
