/*
 * Singleton check for a signed-in learner: false when no Learner is stored, and also false when
 * the first learner's uid has a null or empty stored authentication token.
 */
package com.cylelix.lom.utils

import android.text.TextUtils
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.utils.authentication.AuthTokenManager
import io.realm.Realm

class LoginManager private constructor() {
    /**
     * A learner is stored and has an authentication token.
     */
    fun userLogged(realm: Realm) = realm.where(Learner::class.java).findFirst()
        ?.let { !TextUtils.isEmpty(AuthTokenManager.retrieveAuthenticationToken(it.uid)) } ?: false

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun sharedInstance() = instance
    }
}
