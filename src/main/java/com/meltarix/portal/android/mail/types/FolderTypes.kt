/*
 * Maps the smart inbox's folder type numbers to category names, the same names
 * SmartCategoriesForInboxAdProvider checks.
 */
package com.meltarix.portal.android.mail.types

/**
 * mapOf keeps insertion order, so getSmartInboxFolderTypes returns 6, 10, 11, 12, 14, 16, 17.
 */
object FolderTypes {
    /** The smart inbox's categories, each shown as a folder of its own. */
    val FOLDER_TYPE_TO_NAME = mapOf(
        10 to "newsletter",
        11 to "social",
        12 to "shopping",
        14 to "contracts",
        16 to "unknown",
        17 to "travel",
    )

    /** The smart inbox's folders: its general inbox (6) and its categories. */
    fun getSmartInboxFolderTypes(): List<Int> = listOf(6) + FOLDER_TYPE_TO_NAME.keys
}
