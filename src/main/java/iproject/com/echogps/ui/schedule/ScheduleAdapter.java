/*
 * Lists schedule days in a RecyclerView, one row per day, with up to two time ranges in each row.
 * The list given to the constructor is read directly on every bind and count, so a later change to
 * it shows up after notifyDataSetChanged. The context saved when a holder is created is used later
 * to format the time text.
 */
package iproject.com.echogps.ui.schedule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import iproject.com.echogps.R;
import iproject.com.echogps.data.model.realm.ScheduleDays;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    private List<ScheduleDays> data;
    /**
     * Captured in onCreateViewHolder. RecyclerView always creates a holder before it binds one, so
     * the field is set by the time onBindViewHolder runs.
     */
    private Context context;

    public ScheduleAdapter(List<ScheduleDays> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);

        return new ScheduleViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        // Each day must have at least one hours entry, since the first entry is read without a
        // size check.
        holder.textDay.setText(data.get(position).getDay());
        holder.textSchedule1.setText(context.getString(R.string.schedule_schedule_placeholder, data.get(position).getScheduleHours().get(0).getFromTime(), data.get(position).getScheduleHours().get(0).getToTime()));
        // Only the first two entries are shown. For hours [08:00–12:00, 14:00–18:00] both rows are
        // filled, and for [09:00–17:00] the second row is hidden.
        if(data.get(position).getScheduleHours().size() > 1) {
            holder.textSchedule2.setVisibility(View.VISIBLE);
            holder.textSchedule2.setText(context.getString(R.string.schedule_schedule_placeholder, data.get(position).getScheduleHours().get(1).getFromTime(), data.get(position).getScheduleHours().get(1).getToTime()));
        } else {
            // Holders are reused, so the second row must be hidden explicitly here. Otherwise a
            // row that once showed two ranges would keep its old second range.
            holder.textSchedule2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textDay)
        TextView textDay;
        @BindView(R.id.textSchedule1)
        TextView textSchedule1;
        @BindView(R.id.textSchedule2)
        TextView textSchedule2;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
