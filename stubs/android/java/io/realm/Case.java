// Stand-in for the Realm library's string case setting.
package io.realm;

public enum Case {
    INSENSITIVE
}
