package com.matkit.base.model;

/** A product's image or video, stored in the product's media list. */
public class Media extends io.realm.c1_2 {
}
