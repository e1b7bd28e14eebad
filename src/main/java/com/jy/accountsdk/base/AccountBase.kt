/*
 * Base for a channel's account side on Core: its hooks do nothing, so login and onExit never call
 * back unless a subclass overrides them.
 */
package com.jy.accountsdk.base

import android.content.Context
import com.jy.core.Core

open class AccountBase : Core {
    constructor(context: Context) : super(context) {
        showLog("create AccountBase")
    }

    open fun getPlatform(): String {
        return ""
    }

    open fun init() {

    }

    open fun login(cb: ((Boolean, String) -> Unit)?) {

    }

    open fun onExit(cb: ((exit: Boolean) -> Unit)) {

    }

    open fun moreGame() {

    }
}
