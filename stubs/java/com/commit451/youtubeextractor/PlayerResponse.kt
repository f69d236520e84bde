// Stand-in for the YouTube extractor library's PlayerResponse (com.commit451.youtubeextractor, not served):
// the streaming part of a player response. Every parameter has a default, because the in-tree Moshi
// adapters call the constructors Kotlin generates for defaults.
package com.commit451.youtubeextractor

class PlayerResponse(val streamingData: StreamingData? = null) {

    class StreamingData(
        val hlsManifestUrl: String? = null,
        val formats: List<Format>? = null,
        val adaptiveFormats: List<Format>? = null
    )

    class Format(
        val itag: Int? = null,
        val approxDurationMs: String? = null,
        val url: String? = null,
        val cipher: String? = null
    )
}
