package com.jy.common

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * Shown as soon as it is created, until dismiss().
 */
class DialogLoading(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
        show()
    }
}
