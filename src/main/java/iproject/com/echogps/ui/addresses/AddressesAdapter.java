/*
 * Lists addresses in a RecyclerView, with each row showing an avatar or the title's first letter,
 * then the title and the address text. Tapping a row opens map navigation to that address's
 * coordinates. The context is captured when rows are created and reused for image loading and
 * navigation.
 */
package iproject.com.echogps.ui.addresses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import iproject.com.echogps.R;
import iproject.com.echogps.data.model.addresses.Address;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.CommunicationManager;

import java.util.List;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.LocationsViewHolder> {

	private List<Address> data;
	private Context context;
	/**
	 * Avatar values are paths joined onto this base URL.
	 */
	private String baseUrl = ApiClient.getBaseUrl();

	public AddressesAdapter(List<Address> data) {
		this.data = data;
	}

	@Override
	public LocationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stored for onBindViewHolder and row clicks, which have no parent to read it from.
		context = parent.getContext();
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
		return new LocationsViewHolder(view);
	}

	@Override
	public void onBindViewHolder(LocationsViewHolder holder, final int position) {

		// A non-empty avatar hides the letter badge; an empty one shows the title's first
		// character, e.g. "Home" gives "H".
		if (!data.get(position).getAvatar().equals("")) {
			Glide.with(context).load(baseUrl + data.get(position).getAvatar()).crossFade().into(holder.imageProfile);
			holder.textLetters.setVisibility(View.GONE);
		} else {
			holder.textLetters.setVisibility(View.VISIBLE);
			holder.textLetters.setText(data.get(position).getTitle().substring(0, 1));
		}

		holder.textName.setText(data.get(position).getTitle());
		holder.textNumber.setText(data.get(position).getAddress());
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Inner, not static, so clicks can reach the adapter's data and context.
	 */
	public class LocationsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.layoutContact) LinearLayout layoutContact;
		@BindView(R.id.imageProfile) CircleImageView imageProfile;
		@BindView(R.id.textLetters) TextView textLetters;
		@BindView(R.id.textName) TextView textName;
		@BindView(R.id.textNumber) TextView textNumber;

		public LocationsViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			layoutContact.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.layoutContact:
					// getAdapterPosition gives the row's current place in data; lat and lng are
					// strings parsed with Double.valueOf, which throws on non-numeric text.
					CommunicationManager.openGoogleMapsNavigation(context, Double.valueOf(data.get(getAdapterPosition()).getLat()), Double.valueOf(data.get(getAdapterPosition()).getLng()));
					break;
			}
		}
	}
}
