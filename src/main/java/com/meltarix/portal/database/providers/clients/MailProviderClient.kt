/*
 * Deletes mails by uid in one statement, with one bound placeholder per uid, and returns how many
 * rows were deleted.
 */
package com.meltarix.portal.database.providers.clients

import com.meltarix.portal.database.MailDatabase

class MailProviderClient(private val mailDatabase: MailDatabase) {
    /**
     * Example: two uids give uid IN (?, ?).
     */
    fun deleteMailsByUuid(uuids: Array<String>): Int =
        mailDatabase.writableDatabase.delete("mail", "uid IN (${uuids.joinToString { "?" }})", uuids)
}
