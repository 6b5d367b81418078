/*
 * Stand-in for Realm Java's query (see Realm.java): the objects of one class in the store.
 */
package io.realm;

import java.util.List;

public final class RealmQuery<E> {
    private final List<E> found;

    RealmQuery(List<E> found) {
        this.found = found;
    }

    public E findFirst() {
        return found.isEmpty() ? null : found.get(0);
    }
}
