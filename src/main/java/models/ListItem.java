package models;

/** A row of an item list page read from JSON. */
public class ListItem {
}
