// Stand-in for the Realm library's sort order.
package io.realm;

public enum Sort {
    ASCENDING
}
