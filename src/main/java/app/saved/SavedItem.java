package app.saved;

/** The element type of ProductListTypeToken: a pre-order rule. */
public class SavedItem extends app.preorder.PreOrder {
}
