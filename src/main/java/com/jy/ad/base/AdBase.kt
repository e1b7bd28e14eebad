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
         * Holds the most recently constructed instance; each new AdBase replaces it.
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
     * Must run before anything reads handler or bannerLayout, since both are lateinit and throw
     * until set.
     */
    open fun init() {
        handler = Handler(Looper.getMainLooper())
        bannerLayout = RelativeLayout(context)
        val displayMetrics = DisplayMetrics()

        // Real metrics include the system bars, so heightPixels is the full physical screen.
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        val BANNER_DEFAULT_HEIGHT = dp2px(54f)
        // Banner container pinned to the bottom of the screen
        val adTotalParams = FrameLayout.LayoutParams(widthPixels, BANNER_DEFAULT_HEIGHT);
        adTotalParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // The top margin pushes the banner down. On a 2400 px screen at density 3 the banner is
        // 162 px and the top margin is 2238.
        adTotalParams.setMargins(0, displayMetrics.heightPixels - BANNER_DEFAULT_HEIGHT, 0, BANNER_DEFAULT_HEIGHT)

        activity.addContentView(bannerLayout, adTotalParams)
    }

    open fun dp2px(dpValue: Float): Int {
        val scale = this.context.resources.displayMetrics.density;
        // Adding 0.5 before truncating rounds to nearest: 54 dp at density 2.75 is 148.5, giving
        // 149 px.
        return (dpValue * scale + 0.5f).toInt();
    }

    open fun showAD(type: ADType, callback: (Boolean, String, Any?) -> Unit) {

    }

    open fun onDestroy() {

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

        /**
         * Returns an empty string if serialization throws.
         */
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
