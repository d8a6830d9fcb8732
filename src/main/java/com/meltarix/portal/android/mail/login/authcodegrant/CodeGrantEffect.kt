/*
 * The closed set of one-time outcomes the view model sends over its channel: finish quietly,
 * finish into the login wizard with an account, abort, open a URL in a browser tab, or show an
 * error. Each error carries the string resource of its message. Because the class is sealed, a
 * when expression over effects will not compile until a newly added case is handled.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.annotation.StringRes
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.authentication.R as AuthR

/**
 * One-time results of the view model that the activity acts on.
 */
sealed class CodeGrantEffect {
    /**
     * Silent finishes with no account; WithLoginWizard carries the account named by the token
     * endpoint.
     */
    sealed class Finish : CodeGrantEffect() {
        object Silent : Finish()
        data class WithLoginWizard(val accountId: Account) : Finish()
    }

    object Abort : CodeGrantEffect()
    data class ChromeTab(val url: String) : CodeGrantEffect()

    /** Errors whose snackbar retries the login with the same authorization-code URI. */
    interface Retryable

    /**
     * messageId is a string resource id. Only ServerError and TemporarilyUnavailable below
     * implement Retryable.
     */
    sealed class Error(@StringRes val messageId: Int) : CodeGrantEffect() {
        object AccessDenied : Error(AuthR.string.login_error_auth_grant_error_access_denied)
        object InvalidRequest : Error(AuthR.string.login_error_auth_grant_error_invalid_request)
        object InvalidScope : Error(AuthR.string.login_error_auth_grant_error_invalid_scope)
        object ServerError : Error(AuthR.string.login_error_auth_grant_error_server_error), Retryable
        object TemporarilyUnavailable :
            Error(AuthR.string.login_error_auth_grant_error_temporarily_unavailable), Retryable
        object UnauthorizedClient : Error(AuthR.string.login_error_auth_grant_error_unauthorized_client)
        object UnsupportedResponseType : Error(AuthR.string.login_error_auth_grant_error_unsupported_response_type)
        object StateError : Error(AuthR.string.login_error_auth_grant_error_state_error)
        object WebsiteLoadingError : Error(AuthR.string.login_error_auth_grant_error_website_loading_failed)
        /**
         * The view model's errorFor maps the answers invalid_grant, account_not_found and
         * account_locked to these three errors.
         */
        object WrongCredentials : Error(R.string.login_error_wrong_credentials)
        object AccountNotFound : Error(R.string.login_error_account_not_found)
        object AccountLocked : Error(R.string.login_error_account_locked)
        object Unknown : Error(AuthR.string.login_error_auth_grant_error_generic_message)
    }
}
