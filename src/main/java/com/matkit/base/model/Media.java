/*
 * Realm-stored video entry of a product, with its content type and the address it plays from.
 */
package com.matkit.base.model;

/**
 * A product's video, stored in the product's media list: its Storefront media content type (VIDEO for
 * one the shop hosts, EXTERNAL_VIDEO for one on a video site) and the address it plays from.
 */
public class Media extends io.realm.c1_2 {
    public String mediaContentType;
    public String url;
}
