/*
 * Mutable record with no behaviour; the int indices default to 0, so an unset index reads as the
 * first entry rather than as missing.
 */
package app.translation;

/**
 * One text sent for translation and, once parsed, its translation. The list it belongs to is
 * named by group (also read as type), the entry by index (itemIndex, productIndex), a nested entry
 * by childIndex (variantIndex) and optionIndex; key names the field. WeglotTranslator's parsing
 * fills each pair of names alike.
 */
public class ListItem {
    public String group;
    public String type;
    public String key;
    public String text;
    public String translation;
    public String value;
    public int index;
    public int itemIndex;
    public int productIndex;
    public int childIndex;
    public int variantIndex;
    public int optionIndex;
}
