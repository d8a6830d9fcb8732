package com.meltarix.portal.android.mail.login.authcodegrant

/**
 * Suspends because sending to _effects may suspend. Each action either updates _state or emits one
 * effect.
 */
internal suspend fun CodeGrantViewModel.onViewAction(codeGrantAction: CodeGrantAction) {
    when (codeGrantAction) {
        is CodeGrantAction.StartLogin -> startCodeGrantLogin(
            codeGrantAction.loginName,
            codeGrantAction.brand
        )

        is CodeGrantAction.ErrorWhileLoadingWebsite -> onErrorWhileLoadingWebsite(codeGrantAction.url)
        CodeGrantAction.Finish -> _effects.send(CodeGrantEffect.Finish.Silent)
        is CodeGrantAction.LaunchCustomTab -> _effects.send(CodeGrantEffect.ChromeTab(codeGrantAction.url))
        CodeGrantAction.RetryLoginWithAuthorizationCodeUri -> retryLoginWithAuthorizationCodeUri()
        // Unlike StartLogin, this passes no login name or brand.
        CodeGrantAction.RestartCodeGrantLogin -> startCodeGrantLogin()
        is CodeGrantAction.WebViewRedirectRequest -> onRedirectRequest(codeGrantAction.url)
        CodeGrantAction.WebsiteRendered -> _state.value = _state.value.copy(isLoading = false)
        CodeGrantAction.StartBrandDetection -> startBrandDetection()
        is CodeGrantAction.SaveCurrentUrl -> _state.value = _state.value.copy(url = codeGrantAction.url)
    }
}
