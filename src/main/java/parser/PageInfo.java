/*
 * Single-field holder that ResponseParser.parsePageInfo fills from the next page number.
 */
package parser;

/** Where the next page of a list starts; null when there is none. */
public class PageInfo {
    public String cursor;
}
