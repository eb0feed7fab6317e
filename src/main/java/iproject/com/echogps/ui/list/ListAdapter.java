/*
 * Supplies the rows of the delivery list to a RecyclerView. It inflates item_list for each row,
 * binds the row's views through ButterKnife in ListViewHolder, and opens ListActionsDialog when a
 * row's card is tapped. The context captured while creating holders is used later for colors and
 * for the fragment manager that shows the dialog.
 */
package iproject.com.echogps.ui.list;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import iproject.com.echogps.R;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder. onClick casts it to AppCompatActivity, so the
     * RecyclerView must live in such an activity or the cast throws.
     */
    private Context context;

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {

        // Only the second row, position 1, gets the orange pickup styling; the other rows keep
        // what the layout provides.
        if (position == 1) {
            holder.textType.setBackgroundColor(context.getResources().getColor(R.color.orange_transparent));
            holder.textType.setText(R.string.list_pickup_from_title);
        }

    }

    @Override
    public int getItemCount() {
        // The list always has exactly three rows, regardless of any data.
        return 3;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layoutList) CardView layoutList;
        @BindView(R.id.textType) TextView textType;
        @BindView(R.id.textAddress) TextView textAddress;
        @BindView(R.id.textPerson) TextView textPerson;
        @BindView(R.id.textPhone) TextView textPhone;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutList.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layoutList:
                    ListActionsDialog.newInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), ListActionsDialog.TAG);
                    break;
                default:
                    break;
            }
        }
    }

}
