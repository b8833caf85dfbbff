// Stand-in for the Facebook SDK's ViewHierarchy: the clickable views under a root and a view's text.
package a2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ViewTraverser {
    public static List<View> getClickableViews(View root) {
        List<View> views = new ArrayList<>();
        if (root.isClickable()) {
            views.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(getClickableViews(group.getChildAt(i)));
            }
        }
        return views;
    }

    public static String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = getText(group.getChildAt(i));
                if (!text.isEmpty()) {
                    builder.append(builder.length() > 0 ? " " : "").append(text);
                }
            }
        }
        return builder.toString();
    }
}
