/*
 * Called when a list request finishes, with its start index, query, category data and a result
 * callback.
 */
package app.callback2;

import app.model.CategoryData;
import app.ui.ListResultCallback;

public interface RequestCallback {
  void onRequestFinished(int startIndex, String query, CategoryData data, ListResultCallback callback);
}
