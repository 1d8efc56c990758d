/*
 * Wraps the server's login and user endpoints as suspend calls that return a Result instead of
 * throwing. Each method builds an RxHttp request, awaits it, and turns any Exception into
 * Result.failure, so callers branch on the Result alone. Both login methods post to one path and
 * differ only in their body fields; the rest send the token as a UnionAuth bearer header. No state
 * is kept between calls.
 */
package com.galvivia.mm.login

import com.galvivia.mm.vo.BaseResponse
import com.galvivia.mm.vo.LoginResponse
import com.galvivia.mm.vo.UserInfoVo
import rxhttp.toAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import timber.log.Timber
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in covers typeOf(...).javaType, which turns the reified Kotlin type into the Java Type
 * the parser takes.
 */
@OptIn(ExperimentalStdlibApi::class)
object LoginApiService {
    suspend fun wxCodeLogin(code: String) : Result<LoginResponse> {
        return try {
            val response = RxHttp.postJson("/wx/mini/login")
                .add("jsCode",code)
                .toAwait(BaseRxHttp.wrapResponseParser<LoginResponse>(typeOf<LoginResponse>().javaType))
                .await()
            Result.success(response)
        } catch (ex: Exception) {
            Result.failure<LoginResponse>(ex)
        }
    }

    suspend fun phoneLogin(phone: String, code: String) : Result<LoginResponse> {
        return try {
            // Same path as wxCodeLogin, sending phone and code in place of jsCode.
            val response = RxHttp.postJson("/wx/mini/login")
                .add("phone",phone)
                .add("code",code)
                .toAwait(BaseRxHttp.wrapResponseParser<LoginResponse>(typeOf<LoginResponse>().javaType))
                .await()
            Result.success(response)
        } catch (ex: Exception) {
            Result.failure<LoginResponse>(ex)
        }
    }

    suspend fun confirmPcLogin(sceneCode: String, token: String) : Result<BaseResponse> {
        return try {
            val response = RxHttp.postJson("/wx/mini/permitUserLogin")
                .add("sceneCode",sceneCode)
                .setHeader("UnionAuth", "Bearer $token")
                .toAwait(BaseRxHttp.wrapResponseParser<BaseResponse>(typeOf<BaseResponse>().javaType))
                .await()
            Result.success(response)
        } catch (ex: Exception) {
            Result.failure<BaseResponse>(ex)
        }
    }

    suspend fun getUserInfo(token: String): Result<BaseResponse> {
        return try {
            val response = RxHttp.get("/wx/mini/getUserInfo")
                .setHeader("UnionAuth", "Bearer $token")
                .toAwait(BaseRxHttp.wrapResponseParser<BaseResponse>(typeOf<BaseResponse>().javaType))
                .await()
            Result.success(response)
        } catch (ex: Exception) {
            Result.failure<BaseResponse>(ex)
        }


    }
    suspend fun validateToken(token: String): Result<Boolean> {
        try {
            // Parses straight into UserInfoVo rather than through the wrapped parser; a reply
            // whose code is not 200 gives success(false), and only a thrown exception gives
            // failure.
            val vo = RxHttp.get("/wx/mini/getUserInfo")
                .setHeader("UnionAuth", "Bearer $token")
                .toAwait<UserInfoVo>().await()
            Timber.d(vo.toString())
            return Result.success(vo.code == 200)
        }catch (e : Exception){
            return Result.failure<Boolean>(e)
        }
    }



}
