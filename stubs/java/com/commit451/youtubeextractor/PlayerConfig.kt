// Stand-in for the YouTube extractor library's PlayerConfig (com.commit451.youtubeextractor, not served):
// only the nested Assets that the in-tree PlayerConfig_AssetsJsonAdapter builds.
package com.commit451.youtubeextractor

class PlayerConfig {
    class Assets(val js: String? = null)
}
