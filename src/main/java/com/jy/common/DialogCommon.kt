package com.jy.common

import android.app.AlertDialog
import android.content.Context

/**
 * A message with two buttons; it can only be left through one of them.
 */
class DialogCommon(val context: Context) {
    fun init(title: String, msg: String, okText: String, ok: () -> Unit, cancelText: String, cancel: () -> Unit) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(okText) { _, _ -> ok() }
                .setNegativeButton(cancelText) { _, _ -> cancel() }
                .show()
    }
}
