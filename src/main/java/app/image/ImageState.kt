package app.image

import android.graphics.drawable.Drawable

internal sealed class ImageState {
    class Placeholder(drawable: Drawable?) : ImageState()
    class Loaded(drawable: Drawable, fromCache: Boolean) : ImageState()
}
