/*
 * Requests focus only when the view exists and does not have focus yet, searching downward from
 * the view.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.view.View

/**
 * Gives the WebView the focus, so that the page's input fields take the keyboard.
 */
class CodeGrantWebViewFocusManager {
    fun requireFocus(view: View?) {
        if (view != null && !view.hasFocus()) view.requestFocus(View.FOCUS_DOWN)
    }
}
