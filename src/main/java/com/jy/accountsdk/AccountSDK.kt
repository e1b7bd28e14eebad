/*
 * Connects the account layer to the GameCenterSDK: setup, an age check at startup, login, exit and
 * a "more games" jump. init() starts the SDK with the app secret and asks for verified identity
 * info. If that check reports a minor, or fails with code 1013, it shows a blocking dialog whose
 * buttons either call login(null) or end the process. A failed login shows the same dialog again,
 * so the player stays prompted until a login succeeds or they exit. onExit keeps lastBackTime to
 * drop repeated calls.
 */
package com.jy.accountsdk

import android.app.Activity
import android.content.Context
import com.jy.accountsdk.base.AccountBase
import com.jy.common.DialogCommon
import com.jy.common.DialogLoading
import com.nearme.game.sdk.GameCenterSDK
import com.nearme.game.sdk.callback.ApiCallback
import kotlin.system.exitProcess

class AccountSDK(context: Context): AccountBase(context) {
    override fun getPlatform(): String {
        return "oppo"
    }

    override fun init(){
        super.init()
        showLog("init oppo")
        // The verification query below is issued only after the SDK has been initialised with
        // platformData.appsecret.
        GameCenterSDK.init(platformData.appsecret, context)

        GameCenterSDK.getInstance().doGetVerifiedInfo(object :ApiCallback{
            override fun onSuccess(resultMsg: String?) {
                try {
                    // A null or non-numeric resultMsg throws here and is caught below, so in that
                    // case no dialog is shown.
                    if(resultMsg!!.toInt()<18){ //未成年
                        DialogCommon(context).init("提示", "根据相关法律法规，请您先登录并实名认证后再进行游戏！", "去实名",{
                            login(null)
                        }, "退出游戏", {
                            exitProcess(0)
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onFailure(resultMsg: String?, resultCode: Int) {//获取信息失败
                // Only code 1013 opens the dialog; every other failure code is ignored.
                when(resultCode){
                    1013->{
                        DialogCommon(context).init("提示", "根据相关法律法规，请您先登录并实名认证后再进行游戏！", "去实名",{
                            // Retrying through login(null) passes no callback, so the original
                            // caller is not told about this login.
                            login(null)
                        }, "退出游戏", {
                            exitProcess(0)
                        })
                    }
                }
            }
        })
    }

    override fun login(cb: ((Boolean, String) -> Unit)?) {
        showLog("init oppo login")
        val loading = DialogLoading(context)
        GameCenterSDK.getInstance().doLogin(context, object : ApiCallback {
            override fun onSuccess(resultMsg: String?) {
                // The caller is told of success before the loading dialog is dismissed; the
                // message is always empty.
                cb?.invoke(true,"")
                loading.dismiss()
            }

            override fun onFailure(resultMsg: String?, resultCode: Int) {
                cb?.invoke(false,"")
                showLog("login failed $resultCode")
                if (resultMsg!=null)
                    showLog(resultMsg)

                // Every failure reopens the prompt, so a player who keeps choosing the retry
                // button stays in a login loop until one succeeds.
                DialogCommon(context).init("提示", "根据相关法律法规，请您先登录并实名认证后再进行游戏！", "去实名",{
                    login(null)
                }, "退出游戏", {
                    exitProcess(0)
                })
                loading.dismiss()
            }
        })
    }

    var lastBackTime=0L
    override fun onExit(cb: ((exit: Boolean) -> Unit)) {
        // super.onExit runs on every call, including calls the one-second throttle then drops.
        super.onExit(cb)
        // ignore repeated exit requests within one second
        if(System.currentTimeMillis()-lastBackTime<1000)
            return
        lastBackTime = System.currentTimeMillis()
        // context must be an Activity here, or the cast throws; cb receives true only when the
        // SDK's exit callback fires.
        GameCenterSDK.getInstance()?.onExit(context as Activity) {
            cb.invoke(true)
        }
    }

    override fun moreGame(){
        GameCenterSDK.getInstance().jumpLeisureSubject()
    }
}
