/*
 * Shows the ad types of the HeyTap MobAd library (banner, interstitial, rewarded video, native)
 * inside an AdBase host. showAD posts every request to the handler and dispatches on ADType. Only
 * video and native requests report back through the callback; banner and interstitial requests
 * never call it. The current banner and the most recent native ad are kept in fields, so a later
 * request can replace the banner or click the stored native ad. Native requests share one
 * timestamp that limits how often they run.
 */
package com.jy.ad

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.heytap.msp.mobad.api.MobAdManager
import com.heytap.msp.mobad.api.ad.BannerAd
import com.heytap.msp.mobad.api.ad.InterstitialAd
import com.heytap.msp.mobad.api.ad.NativeAd
import com.heytap.msp.mobad.api.ad.RewardVideoAd
import com.heytap.msp.mobad.api.listener.IBannerAdListener
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener
import com.heytap.msp.mobad.api.listener.INativeAdListener
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener
import com.heytap.msp.mobad.api.params.INativeAdData
import com.heytap.msp.mobad.api.params.INativeAdFile
import com.heytap.msp.mobad.api.params.NativeAdError
import com.jy.ad.base.AdBase

class AdSDK(activity: Activity): AdBase(activity) {
    override fun showAD(type: ADType, callback: (Boolean, String, Any?) -> Unit) {
        // Posting to the handler runs the ad calls on the handler's thread instead of the
        // caller's.
        handler.post {
            when(type){
                ADType.ADCleanBanner->{cleanBanner()}
                ADType.ADBanner->{showBanner()}
                ADType.ADInsert->{showInterstitial()}
                ADType.ADVideo->{showVideo(callback)}
                ADType.ADNative->{showNative(callback)}
                ADType.ADNativeClick->clickNative()
            }
        }
    }
    /**
     * Time of the last native request that was allowed to start; showNative reads and updates it.
     */
    var lastNativeRequestTime=0L
    private fun cleanBanner(){
        // Destroys the old ad and clears the container; with no banner this does nothing except
        // set the field to null.
        bannerAd?.let {
            it.destroyAd()
            bannerLayout.removeAllViews()
        }
        bannerAd=null
    }
    private fun clickNative(){
        showLog("click native ad")
        // Passes null as the view; if no native ad has loaded yet, nothing happens.
        nativeAdData?.onAdClick(null)
    }
    /**
     * Holds the first ad from the latest successful native load, for clickNative to use later.
     */
    var nativeAdData: INativeAdData?=null
    private fun showNative(callback: (Boolean, String, Any?) -> Unit){
        // throttle native ad requests to one every 4 seconds
        if(System.currentTimeMillis()-lastNativeRequestTime<4000){
            callback(false, "", null)
            return
        }
        // The time is stored before loading, so failed loads also count. Example: a request at
        // 10000 ms blocks any request until 14000 ms; one at 13000 ms reports false at once.
        lastNativeRequestTime=System.currentTimeMillis()

        val nativeAd=NativeAd(activity,platformData.native,object: INativeAdListener {
            override fun onAdSuccess(ads: MutableList<INativeAdData>?) {
                // Only the first ad in the list is used; an empty or null list falls through to
                // the failure callback below.
                if(ads!=null && ads.size>0){
                    nativeAdData=ads[0]
                    nativeAdData?.let {
                        val nadData=NativeDataJson()
                        nadData.putStr(NativeDataJson.KEYTITLE,it.title)
                        nadData.putStr(NativeDataJson.KEYDESC,it.desc)

                        try {
                            // A missing image leaves the image key unset, while an exception
                            // stores an empty string instead.
                            if(it.imgFiles!=null && it.imgFiles.size>0){
                                it.imgFiles[0]?.let { imgF->
                                    nadData.putStr(NativeDataJson.KEYIMAGE,imgF.url)
                                }
                            }
                        }catch (e:Exception){
                            nadData.putStr(NativeDataJson.KEYIMAGE,"")
                        }


                        try {
                            // Unlike the image, an exception while reading the icon leaves the
                            // logo key absent.
                            if(it.iconFiles!=null && it.iconFiles.size>0){
                                it.iconFiles[0]?.let { logoF->
                                    nadData.putStr(NativeDataJson.KEYLOGO,logoF.url)
                                }
                            }
                        }catch (e:Exception){

                        }
                        // The impression is reported before the data is handed to the caller.
                        it.onAdShow(null)
                        showLog(nadData.toJson())
                        callback(true, nadData.toJson(), null)
                        // Returning here skips the fallback failure callback below.
                        return
                    }
                }
                showLog("not return")
                callback(false, "", null)
            }

            override fun onAdFailed(error: NativeAdError?) {
                callback(false, "", null)
                error?.let {
                    showLog(it.msg)
                }
            }

            override fun onAdError(error: NativeAdError?, ad: INativeAdData?) {
                callback(false, "", null)
                error?.let {
                    showLog(it.msg)
                }
            }
        })
        nativeAd.loadAd()
    }

    fun getBannerLayoutParam(): FrameLayout.LayoutParams {
        // The banner view fills its parent container, with no gravity.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.NO_GRAVITY
        return params
    }
    var bannerAd: BannerAd?=null
    private fun showBanner(){
        // Any existing banner is destroyed and its views removed before a new one is created, so
        // at most one banner is held.
        bannerAd?.let {
            it.destroyAd()
            bannerLayout.removeAllViews()
        }
        bannerAd=BannerAd(activity,platformData.banner)
        bannerAd?.let { banner ->
            banner.setAdListener(object : IBannerAdListener {
                override fun onAdReady() {
                    val ad=banner.adView
                    if(ad!=null)
                    {
                        try {
                            // An Android view that already has a parent cannot be added again; the
                            // check skips re-adding it if onAdReady fires more than once.
                            if(ad.parent==null){
                                bannerLayout.addView(ad,getBannerLayoutParam())
                            }
                        }catch (e:Throwable) {

                        }
                    }
                }

                override fun onAdClick() {

                }

                override fun onAdFailed(s: String?) {
                    s?.let {
                        showLog(s)
                    }
                }

                override fun onAdClose() {

                }

                override fun onAdShow() {  }

                override fun onAdFailed(errorcode: Int, msg: String?) {
                    msg?.let {
                        showLog(it)
                    }
                    showLog("errorcode:${errorcode}")
                }

            })

            showLog("load bannerad")
            banner.loadAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad manager for this activity after the base class cleanup.
        MobAdManager.getInstance().exit(activity)
    }

    /**
     * Reassigned on every showVideo call; onAdSuccess reads this property, so it shows whichever
     * instance was assigned last.
     */
    lateinit var rwdVideo: RewardVideoAd

    private fun showVideo(callback: (Boolean, String, Any?) -> Unit){
        // canRwd is set by onReward, so a close after the reward reports true; failure paths and
        // a close without a reward report false.
        var canRwd=false
        rwdVideo=RewardVideoAd(activity,platformData.video,object: IRewardVideoAdListener {
            override fun onAdSuccess() {
                // The video is shown as soon as it has loaded, with no separate show request.
                rwdVideo.showAd()
            }

            override fun onAdFailed(s: String?) {
                // canRwd is still false unless onReward has already fired, so failures normally
                // report false.
                callback(canRwd,"",null)
                s?.let {
                    showLog(s)
                }
            }

            override fun onVideoPlayError(s: String?) {
                callback(canRwd,"",null)
                s?.let {
                    showLog(s)
                }
            }

            override fun onVideoPlayClose(time: Long) {
                callback(canRwd,"",null)
            }

            override fun onReward(vararg data: Any?) {
                canRwd=true
                // The callback gets true here and again when the video closes, since canRwd stays
                // true; a rewarded view therefore calls the callback at least twice.
                callback(true,"",null)
            }

            override fun onLandingPageClose() {
            }

            override fun onAdClick(time: Long) {
            }

            override fun onVideoPlayStart() {
            }

            override fun onAdFailed(code: Int, msg: String?) {
                callback(canRwd,"",null)
                msg?.let {
                    showLog(msg)
                }
                showLog("errorcode:${code}")
            }

            override fun onVideoPlayComplete() {
            }

            override fun onLandingPageOpen() {
            }

        })
        showLog("show video")
        rwdVideo.loadAd()
    }

    private fun showInterstitial(){
        // Each call creates a fresh interstitial. It is shown as soon as onAdReady fires, and no
        // result is reported to the caller.
        val inter=InterstitialAd(activity,platformData.insert)
        inter.setAdListener(object: IInterstitialAdListener{
            override fun onAdFailed(s: String?) {

                s?.let {
                    showLog(s)
                }
            }

            override fun onAdShow() {

            }

            override fun onAdReady() {
                inter.showAd()
            }

            override fun onAdClose() {

            }

            override fun onAdClick() {

            }

            override fun onAdFailed(errorcode:Int, msg: String?) {
                msg?.let {
                    showLog(msg)
                }
            }
        })
        inter.loadAd()
    }
}
