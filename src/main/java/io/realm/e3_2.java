package io.realm;

/**
 * Lists use RealmList, Realm's own list type, not a plain java.util.List.
 */
public interface e3_2 {
    public void B4(model.Settings value);
    public model.Settings G();
    public void H2(RealmList<model.Item> value);
    public RealmList<model.Item> e7();
}
