/*
 * A learner record held in the Realm store, where the first Learner found counts as the learner on
 * this device.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.realm.RealmManager;

import io.realm.Realm;

public class Learner {
    public String uid;
    public String login;
    public String email;
    public String firstname;
    public String lastname;
    public ArchivableMap<String> metadata = new ArchivableMap<>();

    /**
     * Uses the caller's open realm and leaves closing it to the caller.
     */
    public static boolean learnerCreated(Realm realm) {
        return realm.where(Learner.class).findFirst() != null;
    }

    /**
     * The learner signed in on this device, or null when none is stored.
     */
    public static Learner currentLearner() {
        // Opens and closes its own instance on the shared configuration.
        Realm realm = Realm.getInstance(RealmManager.defaultRealmConfiguration());
        Learner learner = realm.where(Learner.class).findFirst();
        realm.close();
        return learner;
    }
}
