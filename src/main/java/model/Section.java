package model;

/** A section of a product page. */
public class Section extends io.realm.c1_2 {
}
