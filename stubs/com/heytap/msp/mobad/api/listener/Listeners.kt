// Stand-in for the OPPO mobile ads SDK's listeners (see MobAdManager.kt).
package com.heytap.msp.mobad.api.listener

import com.heytap.msp.mobad.api.params.INativeAdData
import com.heytap.msp.mobad.api.params.NativeAdError

interface IInitListener {
    fun onSuccess()
    fun onFailed(msg: String?)
}

interface ISplashAdListener {
    fun onAdShow()
    fun onAdShow(info: String?)
    fun onAdClick()
    fun onAdDismissed()
    fun onAdFailed(msg: String?)
    fun onAdFailed(code: Int, msg: String?)
}

interface IBannerAdListener {
    fun onAdReady()
    fun onAdShow()
    fun onAdClick()
    fun onAdClose()
    fun onAdFailed(msg: String?)
    fun onAdFailed(code: Int, msg: String?)
}

interface IInterstitialAdListener : IBannerAdListener

interface IRewardVideoAdListener {
    fun onAdSuccess()
    fun onAdFailed(msg: String?)
    fun onAdFailed(code: Int, msg: String?)
    fun onAdClick(time: Long)
    fun onVideoPlayStart()
    fun onVideoPlayComplete()
    fun onVideoPlayError(msg: String?)
    fun onVideoPlayClose(time: Long)
    fun onReward(vararg data: Any?)
    fun onLandingPageOpen()
    fun onLandingPageClose()
}

interface INativeAdListener {
    fun onAdSuccess(ads: MutableList<INativeAdData>?)
    fun onAdFailed(error: NativeAdError?)
    fun onAdError(error: NativeAdError?, ad: INativeAdData?)
}
