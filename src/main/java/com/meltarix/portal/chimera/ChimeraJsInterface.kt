/*
 * The bridge object a page calls, plus the two interfaces it forwards to: handshake results go to
 * one, and the credential and permission calls go to the other.
 */
package com.meltarix.portal.chimera

import android.webkit.JavascriptInterface

interface ChimeraHandshakeCallback {
    fun onHandshakeSucceed()
    fun onHandshakeFailed()
}

interface ChimeraJsInterfaceListener {
    fun onUserCredentialRequested()
    fun onUserCredentialReceived(loginName: String)
    fun isUserAllowed(loginName: String, brand: String): Boolean
}

/**
 * The object that a login page reaches as a JavaScript interface: the page reports its handshake,
 * asks for the app's own login, hands over the login name the user typed, and asks whether the app
 * may log in a user of a brand.
 */
class ChimeraJsInterface(
    private val listener: ChimeraJsInterfaceListener,
    private val handshakeCallback: ChimeraHandshakeCallback,
) {
    @JavascriptInterface
    fun handshakeSucceed() = handshakeCallback.onHandshakeSucceed()

    @JavascriptInterface
    fun handshakeFailed() = handshakeCallback.onHandshakeFailed()

    @JavascriptInterface
    fun requestUserCredential() = listener.onUserCredentialRequested()

    @JavascriptInterface
    fun sendUserCredential(loginName: String) = listener.onUserCredentialReceived(loginName)

    /**
     * The Boolean goes straight back to the page as the result of the JavaScript call.
     */
    @JavascriptInterface
    fun isUserAllowed(loginName: String, brand: String) = listener.isUserAllowed(loginName, brand)
}
