package com.galvivia.mm.vo

//将 kotlin里的定义类似java中的bean
data class BaseResponse(
    val code:Int = 0,
    val msg:String = "",
    val data:Any? = null
)
