package com.meltarix.portal.android.mail.login.authcodegrant

/**
 * What the web login screen shows: the page to load, the redirect URI that ends the login, whether
 * the page is still loading, and whether the page may reach the Chimera JS interface.
 */
data class CodeGrantState(
    val url: String? = null,
    val redirectUrlBase: String = "",
    val isLoading: Boolean = true,
    val hasChimera: Boolean = false,
)
