/*
 * Fills a RecyclerView with contacts, one row per entry in the list it is given. Each row shows
 * either an avatar that Glide loads from the API base URL, or the first letter of the name on a
 * coloured circle, along with the name and the phone if there is one. The nested view holder
 * handles input. A tap places a call when a phone exists. A long press toggles a delete button,
 * but only for contacts of type 0. The delete button removes the contact through RealmController
 * and then rebinds every row.
 */
package iproject.com.echogps.ui.contacts;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import iproject.com.echogps.R;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.model.realm.UserContacts;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.CommunicationManager;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

    /**
     * Avatar values from the data are appended to this base URL, which is read once when the
     * adapter is constructed.
     */
    private String baseUrl = ApiClient.getBaseUrl();

    private List<UserContacts> data;
    private RealmController realmController;
    /**
     * Stays null until onCreateViewHolder runs. Binding and the holder's click handlers rely on at
     * least one holder having been created first.
     */
    private Context context;

    public ContactsAdapter(List<UserContacts> data, RealmController realmController) {
        this.data = data;
        this.realmController = realmController;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {
        // A null or empty avatar selects the letter branch. For example, a contact named "Anna"
        // with no avatar shows "A" on a light-blue circle.
        if (!TextUtils.isEmpty(data.get(position).getAvatar())) {
            Glide.with(context)
                    .load(baseUrl + data.get(position).getAvatar())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageProfile);
            holder.textLetters.setVisibility(View.GONE);
        } else {
            holder.imageProfile.setImageDrawable(ContextCompat.getDrawable(context, R.color.blue_light));
            holder.textLetters.setVisibility(View.VISIBLE);
            // substring(0, 1) requires a non-null, non-empty name.
            holder.textLetters.setText(data.get(position).getName().substring(0, 1));
        }

        holder.textName.setText(data.get(position).getName());
        // A recycled holder may still show the delete button of the contact it held before.
        holder.textDelete.setVisibility(View.GONE);

        // Only a null phone hides the number; an empty string still shows an empty field. Both
        // branches set the visibility because holders are reused for other contacts.
        if (data.get(position).getPhone() == null) {
            holder.textNumber.setVisibility(View.GONE);

        } else {
            holder.textNumber.setVisibility(View.VISIBLE);
            holder.textNumber.setText(data.get(position).getPhone());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An inner, non-static class, so that its handlers can read the adapter's data, context and
     * realmController.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.layoutContact)
        LinearLayout layoutContact;

        @BindView(R.id.imageProfile)
        CircleImageView imageProfile;

        @BindView(R.id.textLetters)
        TextView textLetters;

        @BindView(R.id.textName)
        TextView textName;

        @BindView(R.id.textNumber)
        TextView textNumber;

        @BindView(R.id.textDelete)
        TextView textDelete;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutContact.setOnClickListener(this);
            layoutContact.setOnLongClickListener(this);
            textDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutContact:
                    // getAdapterPosition returns the row's position at the moment of the click,
                    // which is then used to index data.
                    if (data.get(getAdapterPosition()).getPhone() != null) {
                        CommunicationManager.openCall(context, data.get(getAdapterPosition()).getPhone());
                    }
                    break;

                case R.id.textDelete:
                    // Deletes by contact id. notifyDataSetChanged then rebinds every row from
                    // data, which also hides any delete button left open on a row.
                    realmController.removeContact(data.get(getAdapterPosition()).getId());
                    notifyDataSetChanged();

                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.layoutContact:
                    // Only contacts of type 0 can show the delete button. For any other type, a
                    // long press keeps it hidden.
                    if (data.get(getAdapterPosition()).getType() == 0) {
                        if (textDelete.getVisibility() == View.GONE) {
                            textDelete.setVisibility(View.VISIBLE);
                        } else {
                            textDelete.setVisibility(View.GONE);
                        }
                    } else {
                        textDelete.setVisibility(View.GONE);
                    }

                    break;
            }

            // Returning true consumes the long press, so the row's click listener does not also
            // fire and start a call.
            return true;
        }
    }
}
