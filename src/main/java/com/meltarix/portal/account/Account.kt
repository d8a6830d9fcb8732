/*
 * An account known only by its uuid; as a data class it compares equal by that uuid.
 */
package com.meltarix.portal.account

data class Account(val uuid: String)
