package com.jy.platformbrige

import android.app.Activity
import android.app.AlertDialog

/**
 * The user agreement and privacy policy, shown as soon as it is created; agree and decline run
 * the given actions, a null action only closes the dialog.
 */
class DialogPrivate(activity: Activity, agree: Runnable?, decline: Runnable?) {
    init {
        AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎来到游戏！请您阅读并同意《用户协议》和《隐私政策》，我们将据此为您提供账号、广告与统计服务。")
                .setCancelable(false)
                .setPositiveButton("同意") { _, _ -> agree?.run() }
                .setNegativeButton("不同意") { _, _ -> decline?.run() }
                .show()
    }
}
