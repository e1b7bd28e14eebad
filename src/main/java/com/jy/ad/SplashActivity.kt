/*
 * Gates app launch on a splash ad: onCreate initializes the MobAd SDK with the platform app id,
 * and a successful init calls showSplash. Any init failure, ad dismissal or ad failure funnels
 * into goMain, which opens the main activity and finishes this one.
 */
package com.jy.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.heytap.msp.mobad.api.InitParams
import com.heytap.msp.mobad.api.MobAdManager
import com.heytap.msp.mobad.api.ad.SplashAd
import com.heytap.msp.mobad.api.listener.IInitListener
import com.heytap.msp.mobad.api.listener.ISplashAdListener
import com.heytap.msp.mobad.api.params.SplashAdParams
import com.jy.core.CoreData

class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash)
        println("start splash")
        // Debug mode is on in the SDK init params, and onFailed skips the splash and goes straight
        // to the main screen.
        MobAdManager.getInstance().init(this, CoreData.getInstance().getPlatformParam().appid, InitParams.Builder().setDebug(true).build(),object : IInitListener{
            override fun onSuccess() {
                showSplash()
            }

            override fun onFailed(msg: String?) {
                goMain()
            }
        })
    }

    fun showSplash() {
        // The slot id comes from the splash field of the shared platform params. Clicks and show
        // events are ignored, so only dismissal and the two failure overloads navigate away.
        SplashAd(this, CoreData.getInstance().getPlatformParam().splash, object : ISplashAdListener{
            override fun onAdClick() {

            }

            override fun onAdDismissed() {
                goMain()
            }

            override fun onAdFailed(msg: String?) {
                if (msg != null) {
                    println("errror"+msg)
                }
                goMain()
            }

            override fun onAdShow() {

            }

            override fun onAdShow(info: String?) {

            }

            override fun onAdFailed(code:Int, msg:String?) {
                if (msg != null) {
                    println("errror"+msg)
                }
                goMain()
            }

        }, SplashAdParams.Builder().setShowPreLoadPage(true).build())
    }

    fun goMain() {
        var intent = Intent()
        intent.setClassName(this, "com.jy.androidmain.MainActivity")
        startActivity(intent)
        finish()
    }
}
