package com.jy.core

/**
 * Holds this channel's ids; the placeholders are replaced with the ones the platforms issue.
 */
class CoreData private constructor() {
    companion object {
        private val instance = CoreData()

        fun getInstance(): CoreData {
            return instance
        }
    }

    var param = CorePlatformParam(
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET",
            "YOUR_OPPO_APP_ID",
            "YOUR_OPPO_SPLASH_ID",
            "YOUR_OPPO_BANNER_ID",
            "YOUR_OPPO_VIDEO_ID",
            "YOUR_OPPO_NATIVE_ID",
            "YOUR_OPPO_INSERT_ID")

    fun getPlatformParam(): CorePlatformParam {
        return param
    }
}
