/*
 * Builds the main menu's rows by reading MenuItem objects from the raw list and reusing recycled
 * rows. Bold text follows selectedIdentifier, but the adapter never refreshes its rows by itself
 * after that field changes.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.matkit.base.view.MatkitTextView;
import com.matkit.theme5.activity.Theme5MainActivity;

import java.util.List;

import app.model.MenuItem;

/** The main menu: one row per menu item, the selected one in bold. */
public class ThemeAdapter extends BaseAdapter {
    public final Theme5MainActivity activity;
    public final List items;
    public String selectedIdentifier;

    public ThemeAdapter(Theme5MainActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to MatkitTextView, which holds because every row this
        // adapter creates is one.
        MatkitTextView row = convertView != null ? (MatkitTextView) convertView : new MatkitTextView(activity);
        MenuItem item = (MenuItem) items.get(position);
        row.setText(item.getTitle());
        // An item with a null identifier is never bold, even when selectedIdentifier is also null.
        row.setTypeface(null, item.getIdentifier() != null && item.getIdentifier().equals(selectedIdentifier) ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
