/*
 * Wraps one HTTP request in a cold Observable, so every subscription sends it anew and emits
 * either one parsed JSON object or an error.
 */
package com.cylelix.lom.wsTom.services.api

import android.os.Handler
import android.os.Looper
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.utils.authentication.AuthTokenManager
import com.cylelix.lom.utils.configuration.AppConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object Credentials {
    /**
     * The server's answer {"response":{"token":"…"}}, asked off the main thread with the current
     * learner's authentication token and delivered on the main thread.
     */
    @JvmStatic
    fun identityToken(): Observable<JSONObject> = Observable.fromCallable {
        // This is plain concatenation, so the configured base address must end with a slash.
        val connection = URL(AppConfig.sharedInstance().webServicesUrl() + "credentials/identityToken").openConnection() as HttpURLConnection
        try {
            // With no stored learner, or no token for it, the request goes out without an
            // Authorization header.
            Learner.currentLearner()?.let { AuthTokenManager.retrieveAuthenticationToken(it.uid) }
                ?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            // getInputStream throws for an HTTP error status such as 401, and that reaches
            // subscribers as an error instead of a body.
            JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.from(Handler(Looper.getMainLooper())::post))
}
