package com.galvivia.mm.vo

/**协议参数*/
class ProtocolParams(
    var name:String? = null,
)
