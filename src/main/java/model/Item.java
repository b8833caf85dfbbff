package model;

/** An item listed with the settings. */
public class Item extends io.realm.c1_2 {
}
