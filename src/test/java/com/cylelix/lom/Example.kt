/*
 * Sets up a local server, a stored learner and a resumed activity. It then resolves one text
 * asynchronously, prints the result, and prints one duration in two languages.
 */
package com.cylelix.lom

import android.app.Activity
import com.cylelix.lom.utils.StringUtils
import com.cylelix.lom.utils.StringUtils.EscapingMethod
import com.cylelix.lom.utils.StringUtils.PlaceholderCompletion
import com.cylelix.lom.utils.configuration.AppConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import wstom.WsTomServer

/**
 * The README's example: not a test, it prints what StringUtils gives for its input.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // The text contains IDENTITY_TOKEN, whose value is requested from this address, so the
        // server starts first.
        WsTomServer.start(AppConfig.sharedInstance().webServicesUrl())
        storeLearner("example-auth-token", "department" to "Sales")
        // setup() resumes the activity, so error alerts have an activity to appear over.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = "Hello $(FIRST_NAME) $(LAST_NAME) ($(LOGIN), $(metadata.department)) on $(APP_NAME) $(APPLICATION_VERSION), identity $(IDENTITY_TOKEN)"
        // The callback sets this on the main thread; idleMainLooperUntil polls it, since the
        // result arrives only while the main looper is idled.
        var done = false
        StringUtils.resolvePlaceholdersAsync(activity, text, null, null, EscapingMethod.NoEscaping, false, object : PlaceholderCompletion {
            override fun onAllPlaceholdersReplaced(urlWithPlaceholders: String?, success: Boolean) {
                println("$text\n-> $urlWithPlaceholders (success: $success)")
                done = true
            }
        })
        idleMainLooperUntil { done }
        // 93784 s = 86400 + 7200 + 180 + 4, so it is 1 day, 2 h, 3 min and 4 s.
        println("93784 seconds -> " + StringUtils.convertSecondsToDaysHoursMinuteSeconds(93784, "en") +
            " / " + StringUtils.convertSecondsToDaysHoursMinuteSeconds(93784, "fr"))
    }
}
