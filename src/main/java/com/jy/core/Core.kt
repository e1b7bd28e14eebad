/*
 * Gives subclasses the host context, the same object cast to Activity, a framed debug logger and
 * the shared platform params.
 */
package com.jy.core

import android.app.Activity
import android.content.Context
import android.util.Log

open class Core {
    val context: Context
    val activity: Activity

    constructor(context: Context) {
        this.context = context
        // Throws ClassCastException unless the context is an Activity.
        this.activity = context as Activity
    }

    fun showLog(msg: String) {
        Log.d("Core","========================================");
        Log.d("Core",msg);
        Log.d("Core","========================================");
    }

    val platformData: CorePlatformParam
        get() {
            return CoreData.getInstance().getPlatformParam();
        }
}
