/*
 * Builds the Compose body of the code-grant login screen: a WebView screen whose callbacks go to
 * the activity's view model, and a coroutine that collects the view model's effects and turns each
 * into navigation, a custom tab, finishing the activity or a call to handleError. Data goes out as
 * CodeGrantAction values and comes back as CodeGrantEffect values. The screen state is read from
 * the shared State on each composition, so changes to it recompose the WebView screen. The
 * activity's viewModel, loginModuleAdapter and customTabsLauncher must be usable by the time this
 * is invoked.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meltarix.portal.android.mail.authentication.BuildConfig

import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardActivity

internal class CodeGrantActivityContent(
    private val activity: CodeGrantActivity,
    private val scaffoldState: ScaffoldState,
    private val codeGrantState: State<CodeGrantState>,
    private val source: Source
) {

    /**
     * Called with padding values, which are applied to the Column so the content stays clear of
     * the area the surrounding layout reserves.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every WebView callback becomes a CodeGrantAction, so the view model sees each redirect,
            // new window, error, rendered page and URL change.
            CodeGrantWebViewScreen(
                state = codeGrantState.value,
                chimeraCallback = activity.initChimeraUiCallback(),
                getUserAgent = { "$it ${BuildConfig.MAIL_VERSION_NAME}" },
                onRedirectRequested = {
                    activity.viewModel.onViewAction(CodeGrantAction.WebViewRedirectRequest(it))
                },
                onNewWindowOpen = {
                    activity.viewModel.onViewAction(CodeGrantAction.LaunchCustomTab(it))
                },
                onErrorLoading = {
                    activity.viewModel.onViewAction(CodeGrantAction.ErrorWhileLoadingWebsite(it))
                },
                onPageRendered = {
                    activity.viewModel.onViewAction(CodeGrantAction.WebsiteRendered)
                },
                onSaveUrl = {
                    activity.viewModel.onViewAction(CodeGrantAction.SaveCurrentUrl(it))
                }
            )

            // Read here in composable scope, because LocalContext.current cannot be read inside
            // the coroutine lambda below.
            val context = LocalContext.current
            // Keyed on the snackbar host state, so the collection restarts only if that object
            // changes, and it is cancelled when this composable leaves the composition.
            LaunchedEffect(scaffoldState.snackbarHostState) {
                // collect suspends for as long as the effect runs and handles effects one at a
                // time, in the order they are emitted.
                activity.viewModel.effects.collect { effect ->
                    when {
                        // Silent and Abort are compared by equality, while the other effects are
                        // matched with is because their data (account id, URL) is read.
                        effect == CodeGrantEffect.Finish.Silent -> {
                            // This activity is not finished in this branch.
                            activity.startActivity(activity.loginModuleAdapter.launcherActivityIntent)
                        }
                        effect is CodeGrantEffect.Finish.WithLoginWizard -> {
                            // The tracking source and the uuid of the effect's account id are
                            // passed on to the wizard.
                            activity.startActivity(
                                LoginWizardActivity.getIntent(
                                    activity,
                                    source,
                                    effect.accountId.uuid
                                )
                            )
                        }
                        effect == CodeGrantEffect.Abort -> activity.finish()
                        effect is CodeGrantEffect.ChromeTab -> {
                            // The activity is passed along with the URL as the context for the
                            // launch.
                            activity.customTabsLauncher.launch(effect.url, activity)
                        }
                        effect is CodeGrantEffect.Error -> {
                            // onViewAction is passed as a function reference, so the error
                            // handling can send CodeGrantAction values back to the view model.
                            handleError(
                                scaffoldState,
                                effect,
                                context,
                                activity.viewModel::onViewAction
                            )
                        }
                    }
                }
            }
        }
    }
}
