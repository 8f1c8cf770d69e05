/*
 * Shows a list of CallLogEntry values in RecyclerView rows inflated from calllog_item.
 * onCreateViewHolder inflates a row and ViewHolder looks up its five views once, and
 * onBindViewHolder copies the entry at that position into them. The adapter holds the caller's
 * list itself, so whoever changes that list must notify the adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.offlinemap.R;

import java.util.List;

/**
 * One row a call: its icon, title, subtitle, type and status.
 */
public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.ViewHolder> {
    private final List<CallLogEntry> entries;

    public CallLogAdapter(List<CallLogEntry> entries) {
        this.entries = entries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves adding it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calllog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CallLogEntry entry = entries.get(position);
        holder.icon.setImageDrawable(entry.getIcon());
        holder.title.setText(entry.getTitle());
        holder.subtitle.setText(entry.getSubtitle());
        holder.type.setText(entry.getType());
        holder.status.setText(entry.getStatus());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Keeps the five views found once per row, so rebinding on scroll needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;
        final TextView type;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.callIcon);
            title = itemView.findViewById(R.id.callTitle);
            subtitle = itemView.findViewById(R.id.callSubtitle);
            type = itemView.findViewById(R.id.callType);
            status = itemView.findViewById(R.id.callStatus);
        }
    }
}
