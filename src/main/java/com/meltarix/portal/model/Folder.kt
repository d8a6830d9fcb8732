/*
 * Sealed folder kinds; an ImapFolder is identified only by its integer type.
 */
package com.meltarix.portal.model

sealed class Folder {
    /** A folder of the mail server; [type] is its folder type of FolderTypes, 0 for the inbox. */
    data class ImapFolder(val type: Int) : Folder()
}
