/*
 * Reads the allowed categories from the settings and falls back to three defaults.
 */
package com.meltarix.portal.featuretoggle.features

import android.content.SharedPreferences

/** The smart categories (FolderTypes names) whose folders may show inbox ads. */
class SmartCategoriesForInboxAdProvider(private val preferences: SharedPreferences) {
    /**
     * Only a missing key falls back to the defaults; a stored empty set means no category shows
     * ads.
     */
    fun getSmartCategoriesAllowedToDisplayAds(): Set<String> =
        preferences.getStringSet(KEY_ALLOWED_CATEGORIES, null) ?: DEFAULT_ALLOWED_CATEGORIES

    companion object {
        const val KEY_ALLOWED_CATEGORIES = "smart_categories_for_inbox_ads"
        val DEFAULT_ALLOWED_CATEGORIES = setOf("newsletter", "social", "shopping")
    }
}
