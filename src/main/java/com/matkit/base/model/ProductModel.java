/*
 * Display model of a product; its toString() text is meant for an HTML renderer.
 */
package com.matkit.base.model;

/** A product's title and price as shown in lists; toString() is the display text (HTML). */
public class ProductModel {
    public String title;
    public String price;

    @Override
    public String toString() {
        return "<b>" + title + "</b> " + price;
    }
}
