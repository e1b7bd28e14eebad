package com.jy

import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Starts the app in its host as Android does, from the launcher, and plays the user's part:
 * `mvn -q test -Dtest=StartApp`. It prints each screen and dialog and taps a dialog's first button.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            println("screen: ${screen.name}")
            idle()
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { dialog ->
                val button = dialog.getButton(BUTTON_POSITIVE)
                println("dialog: ${shadowOf(dialog).title}\n  ${shadowOf(dialog).message}\n  tap: ${button.text}")
                dialog.click(BUTTON_POSITIVE)
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }
}
