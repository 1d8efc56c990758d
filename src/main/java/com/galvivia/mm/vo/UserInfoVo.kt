package com.galvivia.mm.vo

//将 kotlin里的定义类似java中的bean
data class UserInfoVo(
    val code:Int
)
