package com.evnetix.common.utils

class StringUtils {
    companion object {
        fun isEmpty(str: CharSequence?) = str.isNullOrEmpty()
        fun isPhoneNumberValid(phoneNumber: String): Boolean {
            // Accepts an optional plus, an optional 86, then 11 digits with the second digit 3 to
            // 9, so "+8613812345678" matches.
            val pattern = "^([+])?(86)?(1[3456789])\\d{9}$".toRegex()
            return pattern.matches(phoneNumber)
        }
        fun maskPhoneNumber(phoneNumber: String): String {
            // Inputs shorter than 7 throw IllegalArgumentException; otherwise "13812345678"
            // becomes "138****5678".
            require(phoneNumber.length >= 7) { "Invalid phone number" }
            val prefix = phoneNumber.substring(0, 3)
            val suffix = phoneNumber.substring(phoneNumber.length - 4)
            return "$prefix****$suffix"
        }
    }
}
