/*
 * Stand-ins for the maker's framework library (com.cylelix.framework.utils), which no registry
 * serves: the few helpers the app calls, doing the same work with Android's own classes.
 */
package com.cylelix.framework.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle

object ValuesUtils {
    @JvmStatic
    fun stringFromObject(value: Any?) = value?.toString() ?: ""
}

object StringUtils {
    @JvmStatic
    fun capitalizeFirstLetter(text: String?) = text?.replaceFirstChar { it.uppercaseChar() }
}

class DialogUtils private constructor() {
    private val dialogs = HashMap<Context, ProgressDialog>()

    /**
     * A modal progress dialog with that text over the context, until hideBlockingProcessing.
     */
    fun showBlockingProcessing(context: Context, text: String) {
        hideBlockingProcessing(context)
        dialogs[context] = ProgressDialog.show(context, null, text, true, false)
    }

    fun hideBlockingProcessing(context: Context) {
        dialogs.remove(context)?.dismiss()
    }

    companion object {
        private val instance = DialogUtils()

        @JvmStatic
        fun sharedInstance() = instance
    }
}

/**
 * Alerts over the activity in front, which it follows once the application registers it.
 */
object AlertsUtils : Application.ActivityLifecycleCallbacks {
    private var frontActivity: Activity? = null

    @JvmStatic
    fun alertError(text: String) {
        frontActivity?.let { AlertDialog.Builder(it).setMessage(text).setPositiveButton(android.R.string.ok, null).show() }
    }

    override fun onActivityResumed(activity: Activity) {
        frontActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (frontActivity === activity) frontActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
