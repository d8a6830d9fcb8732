/*
 * Shows the code-grant screen in the Compose preview with a fixed URL, an identity lambda and
 * no-op callbacks.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun CodeGrantWebViewScreenPreview() {
    CodeGrantWebViewScreen(
        CodeGrantState(url = "http://google.com/"),
        previewChimeraCallback,
        { it },
        {},
        {},
        {},
        {},
        {},
    )
}
