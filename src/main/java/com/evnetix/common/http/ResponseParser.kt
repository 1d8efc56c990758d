/*
 * Parses an OkHttp response into Response, checks its code, and unwraps the payload for RxHttp.
 */
package com.evnetix.common.http

import com.jeremyliao.liveeventbus.LiveEventBus
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.io.IOException
import java.lang.reflect.Type

/**
 * 描述: 解析
 * 缺省类型时: 请(统一，明确泛型真实类型)
 */
open class ResponseParser<T> : TypeParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)//构造方法
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {
        val data: Response<T> = response.convertTo(Response::class, *types)
        // Code 200 passes. Code 401 posts a token_expired event but still returns the payload. Any
        // other code throws ParseException carrying the code and message.
        when (data.code) {
            200 -> {
            }
            401 -> LiveEventBus.get<Boolean>("token_expired").post(true)
            else -> throw ParseException(
                data.code.toString(), data.msg,
                response
            )
        }
        // Falls back to tokenList when data is null.
        return data.data ?: data.tokenList
    }
}
