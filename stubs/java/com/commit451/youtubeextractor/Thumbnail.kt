// Stand-in for the YouTube extractor library's Thumbnail (com.commit451.youtubeextractor, not served).
package com.commit451.youtubeextractor

data class Thumbnail(val url: String)
