/*
 * Checks asynchronous placeholder resolution against a local server. The activity, the completion
 * callback and the fields it fills are shared per test instance, and the main looper must be idled
 * for a fetched token to arrive.
 */
package com.cylelix.lom.utils

import android.app.Activity
import android.app.ProgressDialog
import com.cylelix.lom.idleMainLooperUntil
import com.cylelix.lom.storeLearner
import com.cylelix.lom.utils.StringUtils.EscapingMethod
import com.cylelix.lom.utils.StringUtils.PlaceholderCompletion
import com.cylelix.lom.utils.configuration.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import wstom.WsTomServer

@RunWith(RobolectricTestRunner::class)
class StringUtilsIdentityTokenTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var completed = false
    private var resolved: String? = null
    private var success: Boolean? = null

    private val completion = object : PlaceholderCompletion {
        override fun onAllPlaceholdersReplaced(urlWithPlaceholders: String?, success: Boolean) {
            completed = true
            resolved = urlWithPlaceholders
            this@StringUtilsIdentityTokenTest.success = success
        }
    }

    /**
     * start returns at once when a server already runs, so calling it before each test starts the
     * server only once.
     */
    @Before
    fun startServer() = WsTomServer.start(AppConfig.sharedInstance().webServicesUrl())

    private fun resolve(text: String) =
        StringUtils.resolvePlaceholdersAsync(activity, text, null, null, EscapingMethod.URLEncode, false, completion)

    @Test
    fun resolvesIdentityTokenFromServer() {
        storeLearner("auth-1")
        resolve("https://host/?token=$(IDENTITY_TOKEN)&email=$(EMAIL)")
        // While the token request is pending, a progress dialog is up and the callback has not run
        // yet.
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        assertFalse(completed)
        idleMainLooperUntil { completed }
        // The token is 36 hex digits and dashes, and the email is URL-encoded.
        assertTrue(resolved!!.matches(Regex("https://host/\\?token=[0-9a-f-]{36}&email=jane.doe%40example.com")))
        assertEquals(true, success)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun refusedRequestAlertsAndFails() {
        // With no authentication token, the request carries no Authorization header and the server
        // answers 401.
        storeLearner(null)
        resolve("$(IDENTITY_TOKEN)")
        idleMainLooperUntil { completed }
        // The failure shows the network error alert and completes with a null text and false.
        assertEquals("A network error occurred. Please try again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertNull(resolved)
        assertEquals(false, success)
    }

    @Test
    fun textWithoutIdentityTokenCompletesAtOnce() {
        storeLearner("auth-1")
        // Without IDENTITY_TOKEN no request is made: the callback runs before resolve returns and
        // no dialog appears.
        resolve("$(LOGIN)")
        assertEquals("jdoe", resolved)
        assertEquals(true, success)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
