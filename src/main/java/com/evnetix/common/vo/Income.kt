/*
 * Every field is nullable and defaults to null, so any subset can be supplied.
 */
package com.evnetix.common.vo

/**
 * Every field except uid is a String; uid is a nullable Int.
 */
data class Income(
  val brokeragePrice: String? = null,
  val earnings: String? = null,
  val hasEarnings: String? = null,
  val identityType: String? = null,
  val name: String? = null,
  val nowMoneys: String? = null,
  val roleName: String? = null,
  val settledMoney: String? = null,
  val uid: Int? = null
)
