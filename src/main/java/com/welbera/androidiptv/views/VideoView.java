package com.welbera.androidiptv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.player.RenderView;

import org.jetbrains.annotations.Nullable;

/**
 * Hosts the player's picture: a full-size SurfaceView whose surface events VideoViewSurfaceCallback
 * hands to the attached player, with the player's controller (if any) laid over it.
 */
public class VideoView extends FrameLayout implements RenderView {
    @Nullable
    private RenderView.SurfaceChangedListener onSurfaceChangedListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surfaceView = new SurfaceView(context);
        // Added in the constructor, before attach, so the first surface creation is not missed.
        surfaceView.getHolder().addCallback(new VideoViewSurfaceCallback(this));
        // Added first, so views added later, such as the controller, draw over the picture.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Lays the controller (e.g. PlayerActionBar) over the picture.
     */
    public void setController(View controller) {
        // Each call adds another view; an earlier controller is not removed.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public RenderView.SurfaceChangedListener getOnSurfaceChangedListener() {
        return onSurfaceChangedListener;
    }

    @Override
    public void setOnSurfaceChangedListener(@Nullable RenderView.SurfaceChangedListener listener) {
        onSurfaceChangedListener = listener;
    }

    @Override
    public void clear() {
        // Only the listener is dropped; the surface and any controller stay in place.
        onSurfaceChangedListener = null;
    }
}
