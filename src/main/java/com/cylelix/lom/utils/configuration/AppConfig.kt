/*
 * Singleton whose methods each read one string resource through the application object, anew on
 * every call.
 */
package com.cylelix.lom.utils.configuration

import com.cylelix.lom.LOMCoreApplication
import com.cylelix.lom.R

/**
 * The app's settings, from res/values/strings.xml.
 */
class AppConfig private constructor() {
    private fun setting(id: Int) = LOMCoreApplication.get().getString(id)

    fun serverApplicationID() = setting(R.string.server_application_id)

    fun shareApplicationUrl() = setting(R.string.share_application_url)

    /**
     * Callers append a path directly to this value, so it needs its trailing slash.
     */
    fun webServicesUrl() = setting(R.string.web_services_url)

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun sharedInstance() = instance
    }
}
