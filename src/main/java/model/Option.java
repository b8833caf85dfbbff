package model;

/** A product option. */
public class Option extends io.realm.c1_2 {
}
