/*
 * Holds a fixed userID and a userSig that can be reassigned after construction.
 */
package com.evnetix.common.vo

data class IMLoginVo(val userID : String?,var userSig : String?)
