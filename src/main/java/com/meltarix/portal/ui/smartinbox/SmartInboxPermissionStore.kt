/*
 * Reads each account's smart inbox permission from SharedPreferences, stored as one string entry
 * that holds the status name.
 */
package com.meltarix.portal.ui.smartinbox

import android.content.SharedPreferences

enum class PermissionType { SI_SMART_INBOX }

enum class PermissionStatus { VALID, PENDING, DECLINED }

data class SmartInboxPermission(val type: PermissionType, val state: PermissionStatus)

/** The smart inbox permissions that each account's user gave, kept as "<account uuid>_<type>". */
class SmartInboxPermissionStore(private val preferences: SharedPreferences) {
    /**
     * A missing key gives null. A stored string that is not a PermissionStatus name makes valueOf
     * throw IllegalArgumentException.
     */
    fun readPermission(accountUuid: String, type: PermissionType): SmartInboxPermission? =
        preferences.getString("${accountUuid}_$type", null)?.let { SmartInboxPermission(type, PermissionStatus.valueOf(it)) }
}
