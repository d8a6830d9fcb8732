/*
 * The two start points; CodeGrantActivity treats a missing source as LAUNCHER.
 */
package com.meltarix.portal.android.mail.login.tracking

/** Where a login was started, handed on to the login wizard. */
enum class Source {
    LAUNCHER,
    ADD_ACCOUNT,
}
