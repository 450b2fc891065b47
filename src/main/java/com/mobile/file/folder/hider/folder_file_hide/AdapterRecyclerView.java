/*
 * Binds each RecyclerModel to a row and sends both row controls to the main activity. A click
 * first records the row's index in the default preferences. It then either updates the hide flag
 * in the model and in TinyDB's "adapterposition" list before calling hide, or calls remove and
 * then Refresh. The field holds the caller's own list, so changes the activity makes to it show on
 * the next bind.
 */
package com.mobile.file.folder.hider.folder_file_hide;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mobile.file.folder.hider.R;
import com.mobile.file.folder.hider.TinyDB;

import java.util.ArrayList;

/**
 * The rows of the main list: a name, a hide control and a remove control. Both controls store
 * the row's position under "position", where the activity's hide() and remove() read it.
 */
public class AdapterRecyclerView extends RecyclerView.Adapter<AdapterRecyclerView.ViewHolder> {

    private final ArrayList<RecyclerModel> items;
    private final Context context;

    public AdapterRecyclerView(ArrayList<RecyclerModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getobjectid());
        holder.hide.setChecked(items.get(position).getbool());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView name;
        final CheckBox hide;

        ViewHolder(View row) {
            super(row);
            name = row.findViewById(R.id.name);
            hide = row.findViewById(R.id.hide);
            // One listener serves both controls; onClick tells them apart by comparing the clicked
            // view with hide.
            hide.setOnClickListener(this);
            row.findViewById(R.id.remove).setOnClickListener(this);
        }

        public void onClick(View view) {
            int position = getAdapterPosition();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("position", position).apply();
            // The context must be the main activity itself; any other context makes this cast
            // throw.
            AndroidFileBrowserExampleActivity activity = (AndroidFileBrowserExampleActivity) context;
            if (view == hide) {
                TinyDB tinyDB = new TinyDB(context);
                ArrayList<Boolean> flags = tinyDB.getListBoolean("adapterposition");
                // The stored list must already hold one flag per row, index for index with items:
                // position 1 of a two-row list sets the second flag.
                flags.set(position, hide.isChecked());
                tinyDB.putListBoolean("adapterposition", flags);
                items.get(position).setbool(hide.isChecked());
                activity.hide(context);
            } else {
                activity.remove(context);
                activity.Refresh(context);
            }
        }
    }
}
