/*
 * Builds the Realm configuration once and returns that same object on every call.
 */
package com.cylelix.lom.data.realm

import io.realm.RealmConfiguration

object RealmManager {
    private val configuration = RealmConfiguration.Builder().name("lom.realm").build()

    @JvmStatic
    fun defaultRealmConfiguration() = configuration
}
