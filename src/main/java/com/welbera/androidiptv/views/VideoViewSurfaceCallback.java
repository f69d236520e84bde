/*
 * Forwards surface creation and size changes from an Android SurfaceHolder to the listener that
 * the owning VideoView currently exposes. It hands over both the holder and its Surface.
 */
package com.welbera.androidiptv.views;

import android.view.SurfaceHolder;

import app.player.RenderView;

import org.jetbrains.annotations.Nullable;

public final class VideoViewSurfaceCallback implements SurfaceHolder.Callback {
    final VideoView videoView;

    VideoViewSurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceChanged(@Nullable final SurfaceHolder holder, final int format, final int width, final int height) {
        // The listener is looked up on each callback, so one that is set or cleared on the view
        // later takes effect. When no listener is set, the event is simply dropped.
        RenderView.SurfaceChangedListener listener = videoView.getOnSurfaceChangedListener();
        if(listener != null) {
            listener.onSurfaceAvailable(holder != null ? holder.getSurface(): null, holder);
        }
    }

    @Override
    public void surfaceCreated(@Nullable final SurfaceHolder holder) {
        RenderView.SurfaceChangedListener listener = videoView.getOnSurfaceChangedListener();
        if(listener != null) {
            listener.onSurfaceAvailable(holder != null ? holder.getSurface(): null, holder);
        }
    }

    @Override
    public void surfaceDestroyed(@Nullable final SurfaceHolder holder) {
    }
}
