/*
 * Checks the launch path: YHXYActivity's agreement dialog and stored answer, its step to
 * SplashActivity, the splash's step to MainActivity under every outcome, and what the main screen
 * starts and ends; resetApp restores firstOpen and the stubs first.
 */
package com.jy

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import com.jy.ad.SplashActivity
import com.jy.ad.base.AdBase
import com.jy.androidmain.MainActivity
import com.jy.core.CoreData
import com.heytap.msp.mobad.api.MobAdManager
import com.jy.platformbrige.YHXYActivity
import com.nearme.game.sdk.GameCenterSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Read fresh each time; the agreement answer is stored under the key "argee", with "1" once
     * agreed.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("yhxy", 0)
    /**
     * The "view" extra of "1" reopens the agreement on an app that is already up.
     */
    private val viewIntent get() = Intent(RuntimeEnvironment.getApplication(), YHXYActivity::class.java).putExtra("view", "1")

    @Before
    fun reset() = resetApp()

    /**
     * Runs the activity to resumed and then the main looper, so its dialog is up when this
     * returns.
     */
    private fun launch(intent: Intent? = null): YHXYActivity =
            Robolectric.buildActivity(YHXYActivity::class.java, intent).setup().get().also { idle() }

    private fun nextScreen(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchAgreeStoresItAndOpensSplash() {
        val activity = launch()
        ShadowAlertDialog.getLatestAlertDialog().click(BUTTON_POSITIVE)
        assertEquals("1", prefs.getString("argee", null))
        assertEquals(SplashActivity::class.java.name, nextScreen(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstLaunchDeclineEndsProcess() {
        launch()
        assertTrue(endsProcess { ShadowAlertDialog.getLatestAlertDialog().click(BUTTON_NEGATIVE) })
        assertNull(prefs.getString("argee", null))
    }

    @Test
    fun laterLaunchOpensSplashWithoutDialog() {
        prefs.edit().putString("argee", "1").commit()
        val activity = launch()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(SplashActivity::class.java.name, nextScreen(activity))
    }

    @Test
    fun viewExtraReopensAgreementOnceAppIsUp() {
        prefs.edit().putString("argee", "1").commit()
        YHXYActivity.firstOpen = false
        assertTrue(launch().isFinishing)

        launch(viewIntent)
        val declined = ShadowAlertDialog.getLatestAlertDialog()
        // Reopened for viewing, declining only closes the dialog and keeps the process, and
        // agreeing finishes without opening another screen.
        assertFalse(endsProcess { declined.click(BUTTON_NEGATIVE) })
        assertFalse(declined.isShowing)

        val activity = launch(viewIntent)
        ShadowAlertDialog.getLatestAlertDialog().click(BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        assertNull(nextScreen(activity))
    }

    @Test
    fun splashOpensMainOnDismissalAndOnEveryFailure() {
        val ids = CoreData.getInstance().param
        // Ad shown and dismissed, no ad to give, or ad init failing on an empty app id; each must
        // still open MainActivity and finish.
        val cases = listOf({}, { MobAdManager.getInstance().hasAd = false }, { CoreData.getInstance().param = ids.copy(appid = "") })
        try {
            for (setUp in cases) {
                setUp()
                val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
                assertEquals(MainActivity::class.java.name, nextScreen(splash))
                assertTrue(splash.isFinishing)
            }
        } finally {
            CoreData.getInstance().param = ids
        }
        assertTrue(mobAdLog().contains("init YOUR_OPPO_APP_ID debug=true"))
        // Only the first case shows a splash: the failed init with the empty app id leads to no
        // show.
        assertEquals(listOf("show splash YOUR_OPPO_SPLASH_ID preload=true"), mobAdLog().filter { it.startsWith("show") })
    }

    @Test
    fun mainScreenStartsThePartsAndEndsOnBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertSame(main.adSDK, AdBase.adBase)
        // The banner layout hangs in the activity's own window, and startup handed the app secret
        // to the game-center SDK.
        assertSame(main.window.decorView, main.adSDK.bannerLayout.rootView)
        assertEquals("YOUR_OPPO_APP_SECRET", GameCenterSDK.getInstance().appSecret)
        // With the game-center stub confirming every exit, a single back press finishes the
        // activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
        controller.pause().stop().destroy()
        // Destroying the screen ends with the ads SDK's exit as the last MobAd step logged.
        assertEquals("exit", mobAdLog().last())
    }
}
