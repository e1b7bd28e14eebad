// Stand-in for the OPPO mobile ads SDK's parameter and data types (see MobAdManager.kt).
package com.heytap.msp.mobad.api.params

import android.view.View

class SplashAdParams(val showPreLoadPage: Boolean) {
    class Builder {
        private var showPreLoadPage = false

        fun setShowPreLoadPage(show: Boolean): Builder {
            showPreLoadPage = show
            return this
        }

        fun build(): SplashAdParams {
            return SplashAdParams(showPreLoadPage)
        }
    }
}

interface INativeAdFile {
    val url: String
}

interface INativeAdData {
    val title: String
    val desc: String
    val imgFiles: List<INativeAdFile>
    val iconFiles: List<INativeAdFile>
    fun onAdShow(view: View?)
    fun onAdClick(view: View?)
}

class NativeAdError(val code: Int, val msg: String)
