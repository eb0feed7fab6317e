/*
 * Shows the stored weekly schedule and lets the user pull to refresh it from the server.
 * onCreateView sets up a list over the stored schedule, and a pull calls the presenter when the
 * device is online. The presenter reports the end of the request through dismissLoading, which
 * stops the spinner and re-binds the rows. The done button asks the host activity to switch to the
 * map screen.
 */
package iproject.com.echogps.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseFragment;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.enums.NavigationItem;
import iproject.com.echogps.interfaces.NavigationListener;
import iproject.com.echogps.utils.ConnectionUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

public class ScheduleFragment extends BaseFragment<ScheduleView, SchedulePresenter> implements ScheduleView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerViewSchedule)
    RecyclerView recyclerViewSchedule;
    @BindView(R.id.imageDone)
    ImageView imageDone;

    private NavigationListener navigationListener;

    public ScheduleFragment(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof NavigationListener) {
            // Held only when the host activity implements NavigationListener; otherwise the field
            // stays null.
            navigationListener = (NavigationListener) context;
        }
    }

    public static ScheduleFragment newInstance(){
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void initPresenter() {
        // The API interactor is given the same RealmController singleton that supplies the
        // adapter's list.
        setPresenter(new SchedulePresenterImpl(RealmController.getInstance(), ApiInteractor.getInstance(ApiClient.getInstance(SharedPreferencesUtils.getInstance(getContext())).getClient(), RealmController.getInstance())));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super call must bind the views first, because setupViews uses them.
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return getView();
    }

    @OnClick(R.id.imageDone)
    public void done() {
        // Works only when onAttach found a NavigationListener host.
        navigationListener.loadFragment(NavigationItem.MAP);
    }

    @Override
    public void dismissLoading() {
        // The presenter calls this after a schedule request finishes, whether it succeeded or
        // failed. The adapter's live list may have changed, so its rows are bound again.
        swipeRefreshLayout.setRefreshing(false);
        // The adapter is never null here, because setupViews set it when the view was created.
        recyclerViewSchedule.getAdapter().notifyDataSetChanged();
    }

    private void setupViews(){
        recyclerViewSchedule.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the stored schedule list, a live result, once, at setup.
        recyclerViewSchedule.setAdapter(new ScheduleAdapter(RealmController.getInstance().getSchedule()));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // No request is sent while offline, so the spinner is stopped here; a sent request
            // ends in dismissLoading.
            if(ConnectionUtils.isConnectedToPrompt(getActivity())) {
                presenter.getSchedule();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
