/*
 * Holds only the target fragment and has no methods, so whatever uses it reads the field directly.
 */
package app.category;

import com.matkit.base.fragment.BaseListFragment;

/** The list screen that a new sort order or filter of a category is loaded into. */
public final class CategoryLoadListener {
    public final BaseListFragment fragment;

    public CategoryLoadListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }
}
