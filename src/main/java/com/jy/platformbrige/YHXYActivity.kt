/*
 * Gates startup on a consent dialog, storing acceptance under "argee" in the "yhxy" preferences. A
 * first launch with stored consent forwards straight on; otherwise DialogPrivate is shown, with
 * goGame as its accept action. The static firstOpen flag makes later opens without a "view" extra
 * close at once.
 */
package com.jy.platformbrige

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class YHXYActivity : Activity() {
    companion object {
        /**
         * Shared across instances for the process lifetime; goGame clears it, so the launch target
         * is started only once.
         */
        var firstOpen = true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasViewExtra = intent.getStringExtra("view") != null
        if (!firstOpen && !hasViewExtra) {
            finish()
            return
        }
        // Any stored non-empty value counts as consent; a missing key returns the "" default.
        val agreed = getSp("argee", "") != ""
        if (agreed && firstOpen) {
            goGame()
            return
        }
        val agreeAction: Runnable? = Runnable { goGame() }
        // Declining the agreement quits the app only if it was never accepted before
        val declineAction: Runnable? = if (!agreed) Runnable {
            System.exit(0)
        } else null
        DialogPrivate(this, agreeAction, declineAction)
    }
    fun goGame() {
        Handler(Looper.getMainLooper()).post {
            if (firstOpen) {
                try {
                    val i = Intent()
                    // If this activity cannot be started, the catch opens the main activity
                    // instead.
                    i.setClassName(this, "com.jy.ad.SplashActivity")
                    startActivity(i)
                } catch (e: Exception) {
                    val i2 = Intent()
                    i2.setClassName(this, "com.jy.androidmain.MainActivity")
                    startActivity(i2)
                }
            }
            firstOpen = false
            saveSP("argee", "1")
            finish()
        }
    }
    fun getSp(key: String, def: String): String? {
        return getSharedPreferences("yhxy", Context.MODE_PRIVATE).getString(key, def)
    }
    fun saveSP(key: String, value: String) {
        getSharedPreferences("yhxy", Context.MODE_PRIVATE).edit().putString(key, value).commit()
    }
}
