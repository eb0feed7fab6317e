/*
 * Wraps each call of the Retrofit-generated ApiInterface in an RxJava Observable that does the
 * network work on the io scheduler and delivers results on the Android main thread. One shared
 * instance is created lazily by getInstance, and refreshApiInterface can later swap the service it
 * calls. The addresses call chains the address request into the contacts request and merges both
 * into one list. The schedule call also replaces the schedule stored through RealmController with
 * each response it receives.
 */
package iproject.com.echogps.data.interactors;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.model.addresses.Address;
import iproject.com.echogps.data.model.addresses.AddressesRequest;
import iproject.com.echogps.data.model.clockin.ClockInResponse;
import iproject.com.echogps.data.model.contacts.Contact;
import iproject.com.echogps.data.model.contacts.ContactAddress;
import iproject.com.echogps.data.model.contacts.ContactsRequest;
import iproject.com.echogps.data.model.contacts.ContactsResponse;
import iproject.com.echogps.data.model.locations.LocationsRequest;
import iproject.com.echogps.data.model.locations.LocationsResponse;
import iproject.com.echogps.data.model.login.LoginRequest;
import iproject.com.echogps.data.model.login.LoginResponse;
import iproject.com.echogps.data.model.schedule.ScheduleRequest;
import iproject.com.echogps.data.model.schedule.ScheduleResponse;
import iproject.com.echogps.data.model.track.TrackRequest;
import iproject.com.echogps.data.model.track.TrackResponse;
import iproject.com.echogps.data.network.ApiInterface;
import iproject.com.echogps.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import timber.log.Timber;

public class ApiInteractor {

    /**
     * Set by the first getInstance call; the constructor is public, so separately built instances
     * can exist beside it.
     */
    private static ApiInteractor instance;

    private ApiInterface apiInterface;
    private RealmController realmController;

    public ApiInteractor(Retrofit retrofit, RealmController realmController) {
        this.apiInterface = retrofit.create(ApiInterface.class);
        this.realmController = realmController;
    }

    /**
     * Once the instance exists, the arguments are ignored and the first instance is returned;
     * refreshApiInterface is the way to point it at another Retrofit.
     */
    public static ApiInteractor getInstance(Retrofit retrofit, RealmController realmController) {
        if (instance == null)
            instance = new ApiInteractor(retrofit, realmController);
        return instance;
    }

    public Observable<LoginResponse> login(LoginRequest loginRequest) {
        return apiInterface.doLogin(loginRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ClockInResponse> clockIn(String json) {
        // The string is parsed into a Gson tree before any Observable exists, so bad JSON or a
        // non-object value throws here at call time instead of reaching onError.
        JsonElement element = new Gson().fromJson(json, JsonElement.class);
        return apiInterface.clockIn(element.getAsJsonObject()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ContactsResponse> contacts(ContactsRequest contactsRequest) {
        return apiInterface.getContacts(contactsRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Address>> addresses(AddressesRequest addressesRequest) {
        // Created once per call and captured by both lambdas below, which both append to it and
        // emit this same list object.
        List<Address> addresses = new ArrayList<>();
        return apiInterface.getAddresses(addressesRequest)
                // emits either the address list (on error) or the contacts response
                .<Object>flatMap(response -> {
                    // On an error response the list is still empty, and the next flatMap passes it
                    // through unchanged because it is not a ContactsResponse.
                    if (response.containsError())
                        return Observable.just(addresses);
                    addresses.addAll(response.getAddress());
                    // The request object is sent again to the contacts endpoint, which works
                    // because AddressesRequest is a ContactsRequest.
                    return contacts(addressesRequest);
                }).flatMap(baseResponse -> {
                    if (baseResponse instanceof ContactsResponse) {
                        ContactsResponse response = (ContactsResponse)baseResponse;
                        // A contacts error is not reported; the subscriber then gets only the
                        // addresses from the first call.
                        if (!response.containsError()) {
                            for(Contact contact : response.getContacts()) {
                                for(ContactAddress contactAddress : contact.getContactAddresses()) {
                                    // Each address of each contact becomes its own entry, tagged
                                    // with that contact's id, name and avatar and the constant
                                    // "2". For example, 3 server addresses plus contacts holding 1
                                    // and 2 addresses give 6 entries.
                                    addresses.add(new Address(contact.getId(), contact.getName(), contact.getAvatar(), contactAddress.getDescription(), contactAddress.getFulladdress(), contactAddress.getLat(), contactAddress.getLng(), "2"));
                                }
                            }
                        }
                    }
            return Observable.just(addresses);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ScheduleResponse> schedule(ScheduleRequest scheduleRequest) {
        // doAfterNext comes after observeOn, so the Realm write runs on the main thread, after the
        // subscriber has received the response. doOnError only logs, and the error still reaches
        // the subscriber.
        return apiInterface.getSchedule(scheduleRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterNext(this::handleSchedule).doOnError(this::handleScheduleError);
    }

    public Observable<LocationsResponse> locations(LocationsRequest locationsRequest) {
        return apiInterface.sendLocations(locationsRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TrackResponse> track(Context context, TrackRequest trackingRequest) {
        return apiInterface.track(LocaleHelper.getLanguage(context), trackingRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void handleSchedule(ScheduleResponse scheduleResponse) {
        // Removing before saving leaves only the latest response stored, not a mix of old and new
        // entries.
        realmController.removeSchedule();
        realmController.saveSchedule(scheduleResponse);
    }

    private void handleScheduleError(Throwable error) {
        Timber.e(error);
    }

    public void refreshApiInterface(Retrofit retrofit) {
        // Only Observables built after this call use the new service; ones already returned keep
        // the old one.
        this.apiInterface = retrofit.create(ApiInterface.class);
    }

}
