// Stand-in for the Realm library's base class of stored objects (managed state is kept by the store).
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(Collections.singletonList(this));
    }
}
