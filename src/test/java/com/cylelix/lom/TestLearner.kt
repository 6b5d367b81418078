package com.cylelix.lom

import android.content.Context
import android.os.Looper
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.utils.StringUtils
import com.cylelix.lom.utils.authentication.AuthTokenManager
import io.realm.Realm
import org.robolectric.Shadows.shadowOf

/**
 * Stores Jane Doe as the only learner, with that authentication token (none for null) and
 * metadata; placeholder names are then read anew.
 */
fun storeLearner(authenticationToken: String?, vararg metadata: Pair<String, String>) = Learner().apply {
    uid = "learner-42"
    login = "jdoe"
    email = "jane.doe@example.com"
    firstname = "jane"
    lastname = "doe"
    this.metadata.putAll(metadata)
}.also { learner ->
    Realm.getInstance(RealmManager.defaultRealmConfiguration()).executeTransaction {
        it.deleteAll()
        it.copyToRealm(learner)
    }
    LOMCoreApplication.get().getSharedPreferences(AuthTokenManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
        .edit().putString(learner.uid, authenticationToken).commit()
    StringUtils.resetPublicPlaceholders()
}

/**
 * Runs what reaches the main thread until done, for ten seconds at most.
 */
fun idleMainLooperUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
