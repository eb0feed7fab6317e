/*
 * Shows the list screen: a day-type view, an empty-state layout and a RecyclerView backed by
 * ListAdapter. onCreateView lets BaseFragment run first and then configures the bound views.
 * setupViews therefore needs the fields to be bound by that point.
 */
package iproject.com.echogps.ui.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseFragment;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.views.MapDayTypeView;

public class ListFragment extends BaseFragment {

    @BindView(R.id.mapDayTypeView) MapDayTypeView mapDayTypeView;
    @BindView(R.id.layoutEmptyState) RelativeLayout layoutEmptyState;
    @BindView(R.id.recyclerList) RecyclerView recyclerList;

    public static ListFragment newInstance() {
        ListFragment fragment = new ListFragment();
        // Attaching an empty bundle means later getArguments() calls return a bundle rather than
        // null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return getView();
    }

    private void setupViews() {
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));

        // In the flavor that HelperUtils reports, the day-type view is hidden and takes no space
        // (GONE rather than INVISIBLE).
        if (HelperUtils.isDominosFlavor()) mapDayTypeView.setVisibility(View.GONE);

        recyclerList.setAdapter(new ListAdapter());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    public void initPresenter() {

    }
}
