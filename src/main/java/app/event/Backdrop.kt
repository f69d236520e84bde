/*
 * Holds a backdrop's optional image and video, with video defaulting to null.
 */
package app.event

data class Backdrop(val image: String?, val video: String? = null)
