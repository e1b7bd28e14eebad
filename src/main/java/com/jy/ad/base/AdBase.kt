/*
 * Base for ad adapters built on Core: it exposes the latest instance through the companion and
 * lays out a full-width banner container at the bottom of the host activity. It also defines the
 * ad types and a JSON builder for native ad data. Callers construct it, then must call init before
 * touching handler or bannerLayout, since both are lateinit and throw if read earlier. showAD does
 * nothing here and is meant for subclasses to override.
 */
package com.jy.ad.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.jy.core.Core
import org.json.JSONObject

open class AdBase : Core {
    companion object {
        /**
         * Holds the most recently constructed instance; each new AdBase replaces it, and its
         * onDestroy clears it.
         */
        var adBase: AdBase? = null
    }

    lateinit var bannerLayout: ViewGroup
    lateinit var handler: Handler

    constructor(context: Context) : super(context) {
        adBase = this
        showLog("create Base")
    }

    /**
     * Creates a main-thread Handler and adds the banner container to the activity; calling it
     * twice adds a second container.
     */
    open fun init() {
        handler = Handler(Looper.getMainLooper())
        bannerLayout = RelativeLayout(context)
        val displayMetrics = DisplayMetrics()

        // Real metrics include the system bars; only the width is used.
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        // For example, at density 2.75, 54 dp gives 54 × 2.75 + 0.5 = 149 px.
        val BANNER_DEFAULT_HEIGHT = dp2px(54f)
        // Banner container pinned to the bottom of the content area, which lies inside the system
        // bars
        val adTotalParams = FrameLayout.LayoutParams(widthPixels, BANNER_DEFAULT_HEIGHT);
        adTotalParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        activity.addContentView(bannerLayout, adTotalParams)
    }

    open fun dp2px(dpValue: Float): Int {
        val scale = this.context.resources.displayMetrics.density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values.
        return (dpValue * scale + 0.5f).toInt();
    }

    open fun showAD(type: ADType, callback: (Boolean, String, Any?) -> Unit) {

    }

    open fun onDestroy() {
        if (adBase === this) adBase = null
    }

    enum class ADType {
        ADBanner, ADVideo, ADNative, ADInsert, ADNativeClick,
        ADCleanBanner
    }

    class NativeDataJson {
        var jsonData: JSONObject = JSONObject()

        fun putStr(key: String, value: String) {
            jsonData.put(key, value)
        }

        fun toJson(): String {
            return try {
                jsonData.toString()
            } catch (e: Exception) {
                ""
            }
        }

        companion object {
            val KEYTITLE = "title"
            val KEYDESC = "desc"
            val KEYIMAGE = "image"
            val KEYLOGO = "logo"
        }
    }
}
