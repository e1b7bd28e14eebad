/*
 * Drives the account side that MainActivity creates against the game-center stub, whose state each
 * test sets; dialogs are counted or fetched through Robolectric's shadows, and endsProcess traps a
 * button that ends the process.
 */
package com.jy

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import com.jy.accountsdk.AccountSDK
import com.jy.common.DialogLoading
import com.nearme.game.sdk.GameCenterSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val gameCenter = GameCenterSDK.getInstance()
    private lateinit var account: AccountSDK

    @Before
    fun start() {
        resetApp()
        // startMain already ran init with the reset age 18, so no real-name dialog is pending.
        account = startMain().accountSDK
    }

    @Test
    fun realNameCheckStopsMinorsAndUnverified() {
        // verified age, failure code when unverified -> whether the real-name dialog shows
        val cases = listOf(Triple("17", 1013, true), Triple("18", 1013, false), Triple("abc", 1013, false),
                Triple(null, 1013, true), Triple(null, 1004, false))
        // Compares dialog counts around init: age 17, or no verification with code 1013, shows the
        // real-name dialog; age 18, a non-numeric age and code 1004 do not.
        for ((age, code, shows) in cases) {
            gameCenter.verifiedAge = age
            gameCenter.verifyFailureCode = code
            val shown = ShadowDialog.getShownDialogs().size
            account.init()
            assertEquals("$age $code", shows, ShadowDialog.getShownDialogs().size > shown)
        }
        gameCenter.verifiedAge = "17"
        account.init()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("去实名", dialog.getButton(BUTTON_POSITIVE).text)
        // Agreeing puts up the loading dialog, and declining a fresh real-name dialog asks to end
        // the process.
        dialog.click(BUTTON_POSITIVE)
        assertTrue(ShadowDialog.getLatestDialog() is DialogLoading)
        account.init()
        assertTrue(endsProcess { ShadowAlertDialog.getLatestAlertDialog().click(BUTTON_NEGATIVE) })
    }

    @Test
    fun loginShowsLoadingAndAnswersOutcome() {
        assertEquals("oppo", account.getPlatform())
        val results = mutableListOf<Pair<Boolean, String>>()
        var loadingWhileRunning = false
        account.login { ok, msg ->
            results.add(ok to msg)
            // Read inside the callback, so the loading dialog must still be up when the outcome
            // arrives and gone after it.
            loadingWhileRunning = ShadowDialog.getLatestDialog().isShowing
        }
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is DialogLoading && loadingWhileRunning && !loading.isShowing)

        gameCenter.loginFailureCode = 1004
        account.login { ok, msg -> results.add(ok to msg) }
        // Both outcomes carry an empty message, and the failure also leaves an alert whose
        // positive button brings the loading dialog back.
        assertEquals(listOf(true to "", false to ""), results)
        assertFalse(loading.isShowing)
        gameCenter.loginFailureCode = null
        ShadowAlertDialog.getLatestAlertDialog().click(BUTTON_POSITIVE)
        assertTrue(ShadowDialog.getLatestDialog() is DialogLoading)
    }

    @Test
    fun exitAnswersOncePerSecond() {
        var answers = 0
        account.onExit { if (it) answers++ }
        account.onExit { answers++ }
        assertEquals(1, answers)
        // The immediate second call got no answer; moving the last back press 1000 ms into the
        // past lets the third one through.
        account.lastBackTime -= 1000
        account.onExit { answers++ }
        assertEquals(2, answers)
    }

    @Test
    fun moreGameOpensLeisurePage() {
        val jumps = gameCenter.leisureJumps
        account.moreGame()
        assertEquals(jumps + 1, gameCenter.leisureJumps)
    }
}
