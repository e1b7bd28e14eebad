// Stand-in for the OPPO mobile ads SDK, which no registry serves: only the members this project
// calls. It serves plain placeholder ads and logs each step under the tag "MobAd".
package com.heytap.msp.mobad.api

import android.content.Context
import android.util.Log
import com.heytap.msp.mobad.api.listener.IInitListener

class MobAdManager private constructor() {
    companion object {
        const val NO_AD = 10001
        private val instance = MobAdManager()

        fun getInstance(): MobAdManager {
            return instance
        }

        fun log(msg: String) {
            Log.d("MobAd", msg)
        }
    }

    /** False when the ad network has no ad to give (set by a test or a run). */
    var hasAd = true

    /** Whether an ad can be served for this placement id. */
    fun canFill(posId: String): Boolean {
        return hasAd && posId.isNotEmpty()
    }

    fun init(context: Context, appId: String, params: InitParams, listener: IInitListener) {
        log("init $appId debug=${params.debug}")
        if (appId.isEmpty()) listener.onFailed("empty app id") else listener.onSuccess()
    }

    fun exit(context: Context) {
        log("exit")
    }
}

class InitParams(val debug: Boolean) {
    class Builder {
        private var debug = false

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun build(): InitParams {
            return InitParams(debug)
        }
    }
}
