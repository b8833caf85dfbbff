package model;

/** A product image. */
public class Image extends io.realm.c1_2 {
}
