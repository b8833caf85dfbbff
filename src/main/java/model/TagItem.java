package model;

/** A tag of a product. */
public class TagItem extends io.realm.c1_2 {
}
