/*
 * Keeps the application object reachable without a Context, and registers the alerts helper for
 * activity lifecycle events.
 */
package com.cylelix.lom

import android.app.Application
import com.cylelix.framework.utils.AlertsUtils

class LOMCoreApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // Alerts are shown over the activity in front
        registerActivityLifecycleCallbacks(AlertsUtils)
    }

    companion object {
        /**
         * Read through get() only after onCreate has set it.
         */
        private lateinit var instance: LOMCoreApplication

        @JvmStatic
        fun get() = instance
    }
}
