// Stand-in for the OPPO mobile ads SDK's ads (see MobAdManager.kt): each keeps its placement id,
// and a load answers at once, with a placeholder ad or, when none can be served, a failure.
package com.heytap.msp.mobad.api.ad

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.heytap.msp.mobad.api.MobAdManager
import com.heytap.msp.mobad.api.MobAdManager.Companion.NO_AD
import com.heytap.msp.mobad.api.MobAdManager.Companion.log
import com.heytap.msp.mobad.api.listener.IBannerAdListener
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener
import com.heytap.msp.mobad.api.listener.INativeAdListener
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener
import com.heytap.msp.mobad.api.listener.ISplashAdListener
import com.heytap.msp.mobad.api.params.INativeAdData
import com.heytap.msp.mobad.api.params.INativeAdFile
import com.heytap.msp.mobad.api.params.NativeAdError
import com.heytap.msp.mobad.api.params.SplashAdParams

private fun canFill(posId: String): Boolean {
    return MobAdManager.getInstance().canFill(posId)
}

private fun noAd(posId: String): String {
    return "no ad for '$posId'"
}

/** Shows itself as soon as it is created, then is dismissed. */
class SplashAd(activity: Activity, val posId: String, listener: ISplashAdListener, params: SplashAdParams) {
    init {
        // Decides at once from the hasAd flag and the id, calling back inside the constructor; the
        // real SDK fetches its ad over the network, so its callbacks come later.
        if (canFill(posId)) {
            log("show splash $posId preload=${params.showPreLoadPage}")
            listener.onAdShow()
            listener.onAdDismissed()
        } else {
            listener.onAdFailed(NO_AD, noAd(posId))
        }
    }
}

class BannerAd(val activity: Activity, val posId: String) {
    private var listener: IBannerAdListener? = null
    var adView: View? = null
        private set

    fun setAdListener(listener: IBannerAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        if (!canFill(posId)) {
            listener?.onAdFailed(NO_AD, noAd(posId))
            return
        }
        adView = View(activity).apply { setBackgroundColor(Color.DKGRAY) }
        log("show banner $posId")
        listener?.onAdReady()
        listener?.onAdShow()
    }

    fun destroyAd() {
        adView = null
        log("destroy banner $posId")
    }
}

class InterstitialAd(activity: Activity, val posId: String) {
    private var listener: IInterstitialAdListener? = null

    fun setAdListener(listener: IInterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        if (canFill(posId)) listener?.onAdReady() else listener?.onAdFailed(NO_AD, noAd(posId))
    }

    fun showAd() {
        log("show interstitial $posId")
        listener?.onAdShow()
    }
}

class RewardVideoAd(activity: Activity, val posId: String, val listener: IRewardVideoAdListener) {
    fun loadAd() {
        if (canFill(posId)) listener.onAdSuccess() else listener.onAdFailed(NO_AD, noAd(posId))
    }

    /** Plays the video to its end: start, complete, reward, close. */
    fun showAd() {
        val start = System.currentTimeMillis()
        log("show video $posId")
        listener.onVideoPlayStart()
        listener.onVideoPlayComplete()
        listener.onReward()
        listener.onVideoPlayClose(System.currentTimeMillis() - start)
    }
}

class NativeAd(activity: Activity, val posId: String, val listener: INativeAdListener) {
    fun loadAd() {
        if (canFill(posId)) {
            listener.onAdSuccess(mutableListOf(NativeAdData(posId)))
        } else {
            listener.onAdFailed(NativeAdError(NO_AD, noAd(posId)))
        }
    }
}

private class NativeAdFile(override val url: String) : INativeAdFile

/** One native ad whose texts and pictures are named after its placement id. */
private class NativeAdData(val posId: String) : INativeAdData {
    override val title = "$posId title"
    override val desc = "$posId desc"
    override val imgFiles: List<INativeAdFile> = listOf(NativeAdFile("$posId/image.png"))
    override val iconFiles: List<INativeAdFile> = listOf(NativeAdFile("$posId/logo.png"))

    override fun onAdShow(view: View?) {
        log("show native $posId")
    }

    override fun onAdClick(view: View?) {
        log("click native $posId")
    }
}
