// Stand-in for the Realm library's query: conditions are ANDed, or() starts an ORed group.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(row -> Objects.equals(Realm.read(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, value == null ? null : value.longValue());
    }

    /** Matches any integral field type, as Realm stores them in one integer column type. */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        // A non-number field simply fails to match here, whereas real Realm rejects a field-type
        // mismatch with an exception.
        return add(row -> {
            Object field = Realm.read(row, fieldName);
            return value == null ? field == null : field instanceof Number && ((Number) field).longValue() == value;
        });
    }

    /**
     * The casing argument is ignored and matching is always case-insensitive; real Realm also
     * honours case-sensitive matching.
     */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(row -> {
            Object field = Realm.read(row, fieldName);
            return field != null && field.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    /** Live results: the query runs again on every access. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        for (Object row : Realm.rows(clazz)) {
            for (List<Predicate<Object>> group : groups) {
                if (group.stream().allMatch(condition -> condition.test(row))) {
                    found.add(clazz.cast(row));
                    break;
                }
            }
        }
        return found;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }
}
