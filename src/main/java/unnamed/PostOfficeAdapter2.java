/*
 * Supplies office-name suggestions to an autocomplete field: its filter queries searchByOfficeName
 * off the main thread, and publishResults swaps in the found offices on the main thread and
 * notifies the view. offices is only ever replaced by a new result, so getCount, getItem,
 * getPostOffice and describeItem all index the latest result, and a picked position maps back to
 * its PostOffice through getPostOffice. describe is shared with PostOfficeAdapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Suggestions for the typed part of an office name, looked up in the pin-code database. A
 * suggestion's text is the office name.
 */
public class PostOfficeAdapter2 extends ArrayAdapter<String> {
    private final PostOfficeDatabase database;
    private ArrayList<PostOffice> offices = new ArrayList<>();

    public PostOfficeAdapter2(Context context, int rowLayout) {
        // The superclass gets no list; the count and the items come from offices through the
        // overrides.
        super(context, rowLayout);
        database = new PostOfficeDatabase(context);
    }

    /**
     * The office's fields in plain words, one a line.
     */
    static String describe(PostOffice office) {
        return "Post Office : " + office.getOfficeName()
                + "\nPin Code : " + office.getPinCode()
                + "\nPost Office Type : " + office.getPostOfficeType()
                + "\nDelivery Status : " + office.getDeliveryStatus()
                + "\nTaluk : " + office.getTaluk()
                + "\nDistrict : " + office.getDistrict()
                + "\nState : " + office.getState();
    }

    public PostOffice getPostOffice(int position) {
        return offices.get(position);
    }

    public String describeItem(int position) {
        return describe(offices.get(position));
    }

    @Override
    public int getCount() {
        return offices.size();
    }

    @Override
    public String getItem(int position) {
        return offices.get(position).getOfficeName();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint gives an empty result without querying the database.
                ArrayList<PostOffice> found = constraint == null
                        ? new ArrayList<PostOffice>() : database.searchByOfficeName(constraint.toString());
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                offices = (ArrayList<PostOffice>) results.values;
                // An empty result marks the data invalid rather than changed, as when the typed
                // letters match no office.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
