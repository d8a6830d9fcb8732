/*
 * Opens mails.db at schema version 1 through SQLiteOpenHelper, which creates the mail table the
 * first time the file is opened.
 */
package com.meltarix.portal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's mail store: one table of mails, inbox ads among them. */
class MailDatabase(context: Context) : SQLiteOpenHelper(context, "mails.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // uid is the primary key, so an insert that replaces on conflict overwrites any mail with
        // the same uid. inbox_ad holds its flag as 0 or 1.
        db.execSQL(
            "CREATE TABLE mail (uid TEXT PRIMARY KEY, account_uuid TEXT NOT NULL, folder TEXT NOT NULL, " +
                "subject TEXT, sender TEXT, date INTEGER NOT NULL, inbox_ad INTEGER NOT NULL)"
        )
    }

    /**
     * There are no upgrade steps, so raising the version number would leave the table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
