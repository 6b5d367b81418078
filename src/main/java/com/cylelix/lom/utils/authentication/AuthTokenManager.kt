package com.cylelix.lom.utils.authentication

import android.content.Context
import com.cylelix.lom.LOMCoreApplication

object AuthTokenManager {
    const val PREFERENCES_NAME = "authentication_tokens"

    /**
     * The token stored on the device for the learner of that uid, or null.
     */
    @JvmStatic
    fun retrieveAuthenticationToken(uid: String?): String? =
        LOMCoreApplication.get().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(uid, null)
}
