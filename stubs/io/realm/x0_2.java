// Stand-in for the Realm database library: io.realm.RealmList, the list type of model fields.
package io.realm;

import java.util.ArrayList;

public class x0_2<E> extends ArrayList<E> {
}
