// Stand-in for the Realm library's live query results: every access re-runs the query (and sort).
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String sortField;

    RealmResults(RealmQuery<E> query, String sortField) {
        this.query = query;
        this.sortField = sortField;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are when the iteration starts. */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Null values come first. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName);
    }

    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        Realm.delete(rows);
        return !rows.isEmpty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> rows() {
        List<E> rows = query.run();
        if (sortField != null) {
            rows.sort(Comparator.comparing(row -> (Comparable) Realm.read(row, sortField),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return Collections.unmodifiableList(rows);
    }
}
