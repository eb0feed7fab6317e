/*
 * Declares the Retrofit endpoints. Each one is a POST whose path is resolved against the base URL
 * chosen in ApiClient, and each returns an RxJava Observable of the parsed response, with bodies
 * converted by Gson.
 */
package iproject.com.echogps.data.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import iproject.com.echogps.data.model.addresses.AddressesRequest;
import iproject.com.echogps.data.model.addresses.AddressesResponse;
import iproject.com.echogps.data.model.clockin.ClockInResponse;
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

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Interface which defines all requests that are available to perform.
 * This interface implements API request calls
 */
public interface ApiInterface {

    // ********* API SERVICE REQUESTS ******** //

    @POST("login")
    Observable<LoginResponse> doLogin(@Body LoginRequest requestBody);

    /**
     * Takes a raw JsonObject body, so the caller builds its fields by hand rather than through a
     * typed request class.
     */
    @POST("driver/clock_in")
    Observable<ClockInResponse> clockIn(@Body JsonObject requestBody);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path, giving for
     * example ".../api/lat".
     */
    @POST("lat")
    Observable<LocationsResponse> sendLocations(@Body LocationsRequest requestBody);

    /**
     * Sends the language as a "lang" header, alongside the token and location samples in the body.
     */
    @POST("driver/track")
    Observable<TrackResponse> track(@Header("lang") String language, @Body TrackRequest requestBody);

    @POST("get_locations")
    Observable<AddressesResponse> getAddresses(@Body AddressesRequest requestBody);

    @POST("contacts")
    Observable<ContactsResponse> getContacts(@Body ContactsRequest requestBody);

    /**
     * Returns the availability days, together with a stamp, as a ScheduleResponse.
     */
    @POST("availability")
    Observable<ScheduleResponse> getSchedule(@Body ScheduleRequest requestBody);


}
