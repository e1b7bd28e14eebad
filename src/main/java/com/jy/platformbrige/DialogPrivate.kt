package com.jy.platformbrige

import android.app.Activity
import com.jy.common.DialogCommon

/**
 * The user agreement and privacy policy, shown as soon as it is created; agree and decline run
 * the given actions, a null action only closes the dialog.
 */
class DialogPrivate(activity: Activity, agree: Runnable?, decline: Runnable?) {
    init {
        DialogCommon(activity).init("用户协议与隐私政策",
                "欢迎来到游戏！请您阅读并同意《用户协议》和《隐私政策》，我们将据此为您提供账号、广告与统计服务。",
                "同意", { agree?.run() }, "不同意", { decline?.run() })
    }
}
