/*
 * Writes mails to the mail table of MailDatabase and clears the inbox ads from it.
 */
package com.meltarix.portal.database.repositories

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.meltarix.portal.database.MailDatabase
import com.meltarix.portal.database.orm.Mail

class MailRepository(private val mailDatabase: MailDatabase) {
    fun insertMail(mail: Mail) {
        val values = ContentValues().apply {
            put("uid", mail.uid)
            put("account_uuid", mail.accountUuid)
            put("folder", mail.folder)
            put("subject", mail.subject)
            put("sender", mail.sender)
            put("date", mail.date)
            put("inbox_ad", mail.isInboxAd)
        }
        // CONFLICT_REPLACE overwrites any existing mail with the same uid, so a duplicate uid
        // never makes the insert fail.
        mailDatabase.writableDatabase.insertWithOnConflict("mail", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * The Boolean inboxAd is bound as 1, so matching the string 1 finds every inbox ad of every
     * account.
     */
    fun deleteAllInboxAds(): Int = mailDatabase.writableDatabase.delete("mail", "inbox_ad = ?", arrayOf("1"))
}
