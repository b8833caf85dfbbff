// Stand-in for the Realm database library: io.realm.RealmModel, the marker of a storable model class.
package io.realm;

public interface RealmModel {
}
