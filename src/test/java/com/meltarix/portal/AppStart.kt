/*
 * Renders the login activity's first screen once under Robolectric with native graphics, while
 * local sign-in and ad servers run, and saves it as a PNG. The compose rule's paused clock is
 * advanced by hand so frames are produced for a fixed second. The decor view is then drawn into a
 * bitmap and searched for the WebView whose last URL is printed. Both servers are stopped in the
 * finally block whatever fails before it.
 */
package com.meltarix.portal

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity
import com.meltarix.portal.stubs.AdServer
import com.meltarix.portal.stubs.SignInServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host here, Robolectric, and not part of the test run: starts the
 * stand-ins, launches CodeGrantActivity through the manifest's launcher intent (or with
 * -Dlogin=NAME -Dbrand=BRAND), lets it load, draws the screen to target/start-screen.png and prints
 * the URL that the WebView loaded. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    // Its clock drives the screen's frames, so the spinner's endless animation can't keep the main
    // looper from idling.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val loginName = System.getProperty("login")
        // setOfNotNull leaves the set empty when -Dlogin is absent, so the sign-in server then
        // knows no login at all.
        val signIn = SignInServer.start(SignInServer.PORT, setOfNotNull(loginName), emptySet())
        val adServer = AdServer.start(AdServer.PORT, javaClass.getResource("/inbox-ads.json")!!.readText())
        try {
            compose.mainClock.autoAdvance = false
            val app = ApplicationProvider.getApplicationContext<Application>()
            // With no login name the app's own launcher entry is used, as a home screen would
            // start it; otherwise the brand defaults to WEBDE.
            val intent = if (loginName == null) {
                app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            } else {
                Intent(app, CodeGrantActivity::class.java)
                    .putExtra(CodeGrantActivity.EXTRA_LOGIN_NAME, loginName)
                    .putExtra(CodeGrantActivity.EXTRA_BRAND, System.getProperty("brand", "WEBDE"))
            }
            // setup() drives the activity through create, start and resume before its view tree is
            // read.
            val screen = Robolectric.buildActivity(CodeGrantActivity::class.java, intent).setup().get().window.decorView
            // With auto-advance off, only this one second passes on the compose clock, enough for
            // the first composition and layout.
            compose.mainClock.advanceTimeBy(1_000)

            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            val png = File("target/start-screen.png").absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The !! fails the run if the screen holds no WebView.
            println("WebView loaded: " + shadowOf(webViewIn(screen)!!).lastLoadedUrl)
            println("Screen drawn to: $png")
        } finally {
            signIn.stop(0)
            adServer.stop(0)
        }
    }

    /**
     * Depth-first: a view that is itself a WebView wins, otherwise the first child subtree that
     * contains one.
     */
    private fun webViewIn(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::webViewIn)
}
