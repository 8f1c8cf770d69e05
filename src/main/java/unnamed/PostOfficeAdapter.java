/*
 * Lists PostOffice values in the platform's single-text row, but replaces the text ArrayAdapter
 * sets with the multi-line description that PostOfficeAdapter2.describe builds; the cast holds
 * because that row layout is a TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row an office, showing its fields.
 */
public class PostOfficeAdapter extends ArrayAdapter<PostOffice> {

    public PostOfficeAdapter(Context context, ArrayList<PostOffice> postOffices) {
        super(context, android.R.layout.simple_list_item_1, postOffices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(PostOfficeAdapter2.describe(getItem(position)));
        return row;
    }
}
