/*
 * Drives the AdSDK that MainActivity's startup leaves in AdBase.adBase, against the ads stub that
 * logs each step under MobAd; show runs the main looper after each request, so answers posted
 * there are collected too.
 */
package com.jy

import android.view.View
import com.heytap.msp.mobad.api.MobAdManager
import com.jy.ad.AdSDK
import com.jy.ad.base.AdBase
import com.jy.ad.base.AdBase.ADType
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

@RunWith(RobolectricTestRunner::class)
class AdTest {
    private val failed = listOf(Triple(false, "", null))
    private lateinit var ads: AdSDK

    @Before
    fun start() {
        resetApp()
        // System bars: the real screen is taller than the content area the banner is added to.
        ShadowDisplay.getDefaultDisplay().let { shadowOf(it).setRealHeight(it.height + 300) }
        startMain()
        ads = AdBase.adBase as AdSDK
    }

    private fun show(type: ADType): List<Triple<Boolean, String, Any?>> {
        val results = mutableListOf<Triple<Boolean, String, Any?>>()
        ads.showAD(type) { ok, msg, data -> results.add(Triple(ok, msg, data)) }
        idle()
        return results
    }

    @Test
    fun bannerAtBottomIsReplacedAndCleaned() {
        // Runs work posted during startup before the banner layout is measured.
        idle()
        val layout = ads.bannerLayout
        // The layout sits flush with its parent's bottom and is 54 dp tall, although the real
        // screen is 300 px taller than the content.
        assertEquals((layout.parent as View).height, layout.bottom)
        assertEquals(ads.dp2px(54f), layout.height)

        show(ADType.ADBanner)
        val first = layout.getChildAt(0)
        show(ADType.ADBanner)
        // Each show loads a new banner that replaces the old view instead of stacking; cleaning
        // twice just leaves the layout empty.
        assertEquals(1, layout.childCount)
        assertNotSame(first, layout.getChildAt(0))
        assertEquals(2, mobAdLog().count { it == "show banner YOUR_OPPO_BANNER_ID" })
        show(ADType.ADCleanBanner)
        show(ADType.ADCleanBanner)
        assertEquals(0, layout.childCount)
    }

    @Test
    fun interstitialShowsOnLoad() {
        show(ADType.ADInsert)
        assertTrue(mobAdLog().contains("show interstitial YOUR_OPPO_INSERT_ID"))
    }

    @Test
    fun videoReportsRewardOnRewardAndCloseAndFailure() {
        // A served video answers success twice, with an empty message and no data each time.
        assertEquals(listOf(Triple(true, "", null), Triple(true, "", null)), show(ADType.ADVideo))
        assertTrue(mobAdLog().contains("show video YOUR_OPPO_VIDEO_ID"))
        MobAdManager.getInstance().hasAd = false
        assertEquals(failed, show(ADType.ADVideo))
    }

    @Test
    fun nativeAdGivesFirstAdAtMostEveryFourSeconds() {
        MobAdManager.getInstance().hasAd = false
        assertEquals(failed, show(ADType.ADNative))
        // Pushes the recorded request time 4000 ms back so the wait between native requests lets
        // the next one through.
        ads.lastNativeRequestTime -= 4000
        MobAdManager.getInstance().hasAd = true
        // Success puts a JSON object in the message, built from the ad's title, description, image
        // and icon urls.
        val (ok, json) = show(ADType.ADNative).single()
        assertTrue(ok)
        val data = JSONObject(json)
        assertEquals("YOUR_OPPO_NATIVE_ID title", data.getString("title"))
        assertEquals("YOUR_OPPO_NATIVE_ID desc", data.getString("desc"))
        assertEquals("YOUR_OPPO_NATIVE_ID/image.png", data.getString("image"))
        assertEquals("YOUR_OPPO_NATIVE_ID/logo.png", data.getString("logo"))
        // Ads are available, yet an immediate repeat fails because it falls inside the four-second
        // wait.
        assertEquals(failed, show(ADType.ADNative))
        show(ADType.ADNativeClick)
        assertTrue(mobAdLog().contains("click native YOUR_OPPO_NATIVE_ID"))
    }

    @Test
    fun analyticsGetsKeyAndChannel() {
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey)
        assertEquals("oppo", UMConfigure.sChannel)
    }
}
