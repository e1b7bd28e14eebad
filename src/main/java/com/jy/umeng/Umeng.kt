/*
 * Configures the analytics SDK on construction, calling preInit before init with the same key and
 * channel.
 */
package com.jy.umeng

import android.content.Context

import com.umeng.commonsdk.UMConfigure

class Umeng(val context: Context) {
     init {
         UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "oppo")
         UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "oppo", UMConfigure.DEVICE_TYPE_PHONE, "")

     }
}
