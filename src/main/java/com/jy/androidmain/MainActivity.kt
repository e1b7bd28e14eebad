/*
 * Builds the analytics, account and ad parts in that order, constructing both SDK objects before
 * initialising either; back presses go to the account side, and closing the screen tells the ad
 * side.
 */
package com.jy.androidmain

import android.app.Activity
import android.os.Bundle
import com.jy.accountsdk.AccountSDK
import com.jy.ad.AdSDK
import com.jy.umeng.Umeng

/**
 * The game's main screen: it creates and starts the analytics, account and ad parts.
 */
class MainActivity : Activity() {
    lateinit var accountSDK: AccountSDK
    lateinit var adSDK: AdSDK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Umeng(this)
        accountSDK = AccountSDK(this)
        adSDK = AdSDK(this)
        accountSDK.init()
        adSDK.init()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When no answer comes, the activity stays open.
        accountSDK.onExit { exit ->
            if (exit) finish()
        }
    }

    override fun onDestroy() {
        adSDK.onDestroy()
        super.onDestroy()
    }
}
