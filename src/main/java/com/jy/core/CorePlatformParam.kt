/*
 * Immutable set of platform credentials and per-format ad slot identifiers.
 */
package com.jy.core

data class CorePlatformParam(
        val appkey:String,
        val appsecret:String,
        val appid:String,
        val splash:String,
        val banner:String,
        val video:String,
        val native:String,
        val insert:String)
