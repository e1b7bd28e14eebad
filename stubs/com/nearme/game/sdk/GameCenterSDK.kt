// Stand-in for the OPPO game-center SDK, a sign-in service that no registry serves: only the
// members this project calls. The device's game-center account is plain state that a test or a
// run sets; the answers follow from it.
package com.nearme.game.sdk

import android.app.Activity
import android.content.Context
import android.util.Log
import com.nearme.game.sdk.callback.ApiCallback
import com.nearme.game.sdk.callback.GameExitCallback

class GameCenterSDK private constructor() {
    companion object {
        private val instance = GameCenterSDK()

        fun init(appSecret: String, context: Context) {
            instance.appSecret = appSecret
            Log.d("GameCenter", "init $appSecret")
        }

        fun getInstance(): GameCenterSDK {
            return instance
        }
    }

    var appSecret: String? = null
        private set

    /** Null when login succeeds, else the code it fails with. */
    var loginFailureCode: Int? = null

    /** The age real-name verification answers; null when the account is not verified. */
    var verifiedAge: String? = "18"
    var verifyFailureCode = 1013
    var leisureJumps = 0
        private set

    fun doGetVerifiedInfo(callback: ApiCallback) {
        val age = verifiedAge
        if (age != null) callback.onSuccess(age) else callback.onFailure("not verified", verifyFailureCode)
    }

    fun doLogin(context: Context, callback: ApiCallback) {
        val code = loginFailureCode
        if (code == null) callback.onSuccess("login ok") else callback.onFailure("login failed", code)
    }

    /** The real one asks the player; here the player always confirms. */
    fun onExit(activity: Activity, callback: GameExitCallback) {
        callback.exitGame()
    }

    fun jumpLeisureSubject() {
        leisureJumps++
        Log.d("GameCenter", "jump leisure subject")
    }
}
