package app.stored;

/** The element type of BlogListTypeToken: a size chart. */
public class StoredItem extends app.content.SizeChart {
}
