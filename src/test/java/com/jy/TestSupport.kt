package com.jy

import android.app.AlertDialog
import android.os.Looper
import com.heytap.msp.mobad.api.MobAdManager
import com.jy.androidmain.MainActivity
import com.jy.platformbrige.YHXYActivity
import com.nearme.game.sdk.GameCenterSDK
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.security.Permission

/** Puts the app's static state and the stand-ins' accounts back to a first run's. */
fun resetApp() {
    YHXYActivity.firstOpen = true
    MobAdManager.getInstance().hasAd = true
    GameCenterSDK.getInstance().apply {
        loginFailureCode = null
        verifiedAge = "18"
        verifyFailureCode = 1013
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun AlertDialog.click(which: Int) {
    getButton(which).performClick()
    idle()
}

fun mobAdLog(): List<String> = ShadowLog.getLogsForTag("MobAd").map { it.msg }

/** Runs block and tells whether it asked to end the process; the exit is trapped, so tests go on. */
fun endsProcess(block: () -> Unit): Boolean {
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: Permission?) {}
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    })
    try {
        block()
        return false
    } catch (e: Throwable) {
        if (generateSequence(e) { it.cause }.none { it is SecurityException }) throw e
        return true
    } finally {
        System.setSecurityManager(null)
    }
}
