/*
 * Models a request as success with data, error with a throwable, loading, or progress with a
 * float; each on* method runs its callback only when the instance is that state.
 */
package com.evnetix.common.http

/**
 * Declared out T so a state of a subtype can be used where a state of its supertype is expected.
 */
sealed class HttpState<out T> {
    /**
     * 成功回调
     */
    data class Success<T>(val data: T) : HttpState<T>()

    /**
     * 失败回调
     */
    data class Error<T>(val exception: Throwable) : HttpState<T>()

    /**
     * 加载中状态
     */
    class Loading<T> : HttpState<T>()

    /**
     * 进度回调
     */
    data class InProgress<T>(val progressValue: Float) : HttpState<T>()

    fun onSuccess(success: (data: T) -> Unit) {
        if (this is Success<T>) {
            success(data)
        }
    }

    fun onError(error: (error: Throwable) -> Unit) {
        if (this is Error<T>) {
            error(exception)
        }
    }

    fun onLoading(loading: () -> Unit) {
        if (this is Loading<T>) {
            loading()
        }
    }

    fun onProgress(progress: (value: Float) -> Unit) {
        if (this is InProgress<T>) {
            progress(progressValue)
        }
    }
}
