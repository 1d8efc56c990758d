package com.evnetix.common.utils

import java.util.regex.Pattern

import timber.log.Timber

class ValidatorUtils {
    companion object {
        fun match(regex: String?, input: String?): Boolean {
            // Empty or null input returns false without evaluating the regex.
            return if (StringUtils.isEmpty(input)) {
                false
            } else try {
                Pattern.matches(regex, input)
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
        }
    }
}
