// Stand-in for the YouTube extractor library's Stream (com.commit451.youtubeextractor, not served): one
// playable URL with its container format; video streams also carry their resolution.
package com.commit451.youtubeextractor

sealed class Stream {
    abstract val url: String
    abstract val format: String

    data class VideoStream(
        override val url: String,
        override val format: String,
        val resolution: String,
        val isVideoOnly: Boolean
    ) : Stream()

    data class AudioStream(override val url: String, override val format: String) : Stream()
}
