/*
 * Passes the IMAP folder's own type number through unchanged.
 */
package com.meltarix.portal.helper

import com.meltarix.portal.model.Folder

object FolderHelper {
    /** The folder type that services such as the ad server know the folder by. */
    fun getFolderServiceType(folder: Folder.ImapFolder): Int = folder.type
}
