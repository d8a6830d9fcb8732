/*
 * The URL is taken from the WebView's hit test of the touched element; when the hit test has no
 * extra, nothing is passed on. Returning false tells the WebView that no window was created.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.os.Message
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebChromeClient

/**
 * Hands a page's new-window request (a link with a target or window.open) to [onNewWindowOpen]
 * instead of opening a second WebView.
 */
class CodeGrantWebChromeClient(private val onNewWindowOpen: (String) -> Unit) : AccompanistWebChromeClient() {

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        view?.hitTestResult?.extra?.let(onNewWindowOpen)
        return false
    }
}
