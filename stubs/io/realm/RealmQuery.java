// Stand-in for the Realm database library: io.realm.RealmQuery over one model class of the in-memory store
// (equalTo is b, findFirst is d).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final n0_2 realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    public RealmQuery(n0_2 realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** equalTo */
    public RealmQuery<E> b(String field, String value) {
        // An unknown field reads as null and matches a null value; Realm's query throws for an
        // unknown field.
        conditions.add(o -> Objects.equals(valueOf(o, field), value));
        return this;
    }

    public RealmQuery<E> in(String field, String[] values) {
        List<String> list = Arrays.asList(values);
        conditions.add(o -> list.contains(valueOf(o, field)));
        return this;
    }

    /** findFirst */
    public E d() {
        List<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Returns a copy taken now; Realm's results are live and track later writes.
     */
    public x0_2<E> findAll() {
        realm.checkIfValid();
        x0_2<E> result = new x0_2<>();
        for (Object o : realm.schema.getTable(clazz).objects()) {
            if (conditions.stream().allMatch(c -> c.test(o))) {
                result.add(clazz.cast(o));
            }
        }
        return result;
    }

    /** The value of a model's field by name, or null when the class has no such field. */
    static Object valueOf(Object object, String field) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
