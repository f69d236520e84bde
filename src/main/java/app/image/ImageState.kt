/*
 * Image load states: a placeholder whose drawable may be null, or a loaded drawable marked as
 * coming from cache.
 */
package app.image

import android.graphics.drawable.Drawable

internal sealed class ImageState {
    class Placeholder(val drawable: Drawable?) : ImageState()
    class Loaded(val drawable: Drawable, val fromCache: Boolean) : ImageState()
}
