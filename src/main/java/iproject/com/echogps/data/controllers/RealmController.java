package iproject.com.echogps.data.controllers;

import android.location.Location;
import android.support.annotation.NonNull;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import iproject.com.echogps.data.model.clockin.ClockInResponse;
import iproject.com.echogps.data.model.contacts.Contact;
import iproject.com.echogps.data.model.login.User;
import iproject.com.echogps.data.model.realm.ClockedUser;
import iproject.com.echogps.data.model.realm.CurrentUser;
import iproject.com.echogps.data.model.realm.ScheduleDays;
import iproject.com.echogps.data.model.realm.ScheduleHours;
import iproject.com.echogps.data.model.realm.TrackLocation;
import iproject.com.echogps.data.model.realm.UserContacts;
import iproject.com.echogps.data.model.realm.UserLocations;
import iproject.com.echogps.data.model.schedule.Days;
import iproject.com.echogps.data.model.schedule.Hour;
import iproject.com.echogps.data.model.schedule.ScheduleResponse;
import iproject.com.echogps.utils.HelperUtils;

import java.text.DecimalFormat;
import java.util.List;

import timber.log.Timber;

/**
 * Lazily created singleton around one default Realm instance that stores the logged-in user, the
 * clocked-in store data, the weekly schedule, contacts and two tables of location fixes. Every
 * write opens and commits a transaction on that same Realm. Realm instances are confined to the
 * thread that opened them, so all calls must come from the thread that first called getInstance.
 * Remove methods log and swallow errors, while save methods and clear let exceptions propagate.
 * Query methods return live Realm objects and results, not copies.
 */
public class RealmController {

    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static RealmController instance;

    private final Realm realm;

    public RealmController() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController getInstance() {

        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    public CurrentUser getUser() {
        // findFirst returns null when no user is stored.
        return realm.where(CurrentUser.class).findFirst();
    }

    public ClockedUser getClockedInUser() {
        return realm.where(ClockedUser.class).findFirst();
    }

    /**
     * Each call adds a new CurrentUser row without deleting earlier ones, so removeUser should run
     * first for getUser to return the new data.
     */
    public void saveUser(User user) {
        CurrentUser currentUser;

        realm.beginTransaction();
        currentUser = realm.createObject(CurrentUser.class);
        currentUser.setId(user.getId());
        currentUser.setFirstName(user.getFirstName());
        currentUser.setLastName(user.getLastName());
        currentUser.setAvatarUrl(user.getAvatarUrl());
        currentUser.setAvatarName(user.getAvatarName());
        currentUser.setCompanyName(user.getCompanyName());
        currentUser.setAccountId(user.getAccountId());
        realm.commitTransaction();
    }

    /**
     * Adds a new ClockedUser row on each call; among the methods here, only clear() deletes
     * ClockedUser rows.
     */
    public void saveUser(ClockInResponse clockInResponse) {
        ClockedUser clockedUser;

        realm.beginTransaction();
        clockedUser = realm.createObject(ClockedUser.class);
        clockedUser.setId(clockInResponse.getStoreData().getId());
        clockedUser.setLat(clockInResponse.getStoreData().getLat());
        clockedUser.setLng(clockInResponse.getStoreData().getLng());
        clockedUser.setName(clockInResponse.getStoreData().getName());
        clockedUser.setPhone(clockInResponse.getStoreData().getPhone());
        clockedUser.setSsid(clockInResponse.getStoreData().getSsid());
        clockedUser.setToken(clockInResponse.getToken());
        clockedUser.setLang(clockInResponse.getLang());
        clockedUser.setUserName(clockInResponse.getUserName());
        realm.commitTransaction();
    }

    /**
     * Does nothing when none is stored. Errors are only logged, never rethrown.
     */
    public void removeUser() {
        try {
            CurrentUser currentUser = realm.where(CurrentUser.class).findFirst();
            if (currentUser == null) return;

            realm.beginTransaction();
            currentUser.deleteFromRealm();
            realm.commitTransaction();

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public RealmResults<ScheduleDays> getSchedule() {
        return realm.where(ScheduleDays.class).findAll();
    }

    /**
     * Days are keyed by the letter from HelperUtils.getDayLetter, so the argument must use that
     * same form.
     */
    public ScheduleDays findSchedule(String day) {
        return realm.where(ScheduleDays.class).equalTo("day", day).findFirst();
    }

    public void saveSchedule(ScheduleResponse scheduleResponse) {
        ScheduleDays scheduleDays;

        realm.beginTransaction();
        for (Days days : scheduleResponse.getDays()) {
            // New hour rows are created on every save; when a day is replaced, its previous hour
            // rows stay stored until removeSchedule deletes all hours.
            RealmList<ScheduleHours> hoursList = new RealmList<>();

            ScheduleHours scheduleHours;
            for (Hour hour : days.getHours()) {
                scheduleHours = realm.createObject(ScheduleHours.class);
                scheduleHours.setFromTime(hour.getFromTime());
                scheduleHours.setToTime(hour.getToTime());
                hoursList.add(scheduleHours);
            }

            // Queries inside a write transaction see uncommitted objects, so two entries that map
            // to the same letter end up as one row holding the later entry's hours.
            if (findSchedule(HelperUtils.getDayLetter(days.getDay())) == null) {
                scheduleDays = realm.createObject(ScheduleDays.class);
            } else {
                scheduleDays = findSchedule(HelperUtils.getDayLetter(days.getDay()));
            }
            scheduleDays.setDay(HelperUtils.getDayLetter(days.getDay()));
            scheduleDays.setScheduleHours(hoursList);
        }
        realm.commitTransaction();
    }

    public void removeSchedule() {
        try {
            // Results are queried before the transaction opens; they are live, so deleting them
            // inside the transaction still works.
            RealmResults<ScheduleDays> scheduleDays = realm.where(ScheduleDays.class).findAll();
            RealmResults<ScheduleHours> scheduleHours = realm.where(ScheduleHours.class).findAll();

            realm.beginTransaction();

            scheduleDays.deleteAllFromRealm();
            scheduleHours.deleteAllFromRealm();

            realm.commitTransaction();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public RealmResults<UserContacts> getContacts() {
        // Ascending type puts locally added contacts (type 0) before contacts saved from the
        // server list (type 1).
        return realm.where(UserContacts.class).findAll().sort("type", Sort.ASCENDING);
    }

    public UserContacts findContact(String id) {
        return realm.where(UserContacts.class).equalTo("id", id).findFirst();
    }

    public RealmResults<UserContacts> searchContacts(String text) {
        // Matches rows whose name or phone contains the text, ignoring case; an empty string
        // matches every row.
        return realm.where(UserContacts.class).contains("name", text, Case.INSENSITIVE).or().contains("phone", text, Case.INSENSITIVE).findAll().sort("type", Sort.ASCENDING);
    }

    /**
     * Upserts by id in one transaction; the name is the first and last name joined by a space, and
     * string concatenation turns a null part into the text "null".
     */
    public void saveContacts(List<Contact> contactList) {
        UserContacts userContacts;

        realm.beginTransaction();
        for (Contact contact : contactList) {
            if (findContact(contact.getId()) == null) {
                userContacts = realm.createObject(UserContacts.class);
            } else {
                userContacts = findContact(contact.getId());
            }

            userContacts.setId(contact.getId());
            userContacts.setAvatar(contact.getAvatar());
            userContacts.setName(contact.getFName() + " " + contact.getLName());
            userContacts.setType(1);
            // Only the first phone is kept; with no phones, a new row has no phone and an updated
            // row keeps its old one.
            if (contact.getPhones().size() > 0) {
                userContacts.setPhone(contact.getPhones().get(0).getPhone());
            }
        }
        realm.commitTransaction();
    }

    /**
     * Always creates a row without checking the id, so repeated calls with one id leave duplicates
     * that findContact resolves to the first.
     */
    public void saveContacts(String id, String name, String phone) {
        UserContacts userContacts;

        realm.beginTransaction();
        userContacts = realm.createObject(UserContacts.class);
        userContacts.setId(id);
        userContacts.setAvatar("");
        userContacts.setName(name);
        userContacts.setPhone(phone);
        userContacts.setType(0);
        realm.commitTransaction();
    }

    public void removeContacts() {
        try {
            RealmResults<UserContacts> realmResults = realm.where(UserContacts.class).findAll();

            realm.beginTransaction();
            realmResults.deleteAllFromRealm();
            realm.commitTransaction();

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void removeContact(String id) {
        try {
            UserContacts userContacts = realm.where(UserContacts.class).equalTo("id", id).findFirst();
            if (userContacts == null) return;

            realm.beginTransaction();
            userContacts.deleteFromRealm();
            realm.commitTransaction();

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Deletes only type 1 rows, so locally added contacts survive a refresh of the server list.
     */
    public void removeOnlineContacts() {
        try {
            RealmResults<UserContacts> realmResults = realm.where(UserContacts.class)
                    .equalTo("type", 1)
                    .findAll();

            realm.beginTransaction();
            realmResults.deleteAllFromRealm();
            realm.commitTransaction();

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public RealmResults<UserLocations> getLocations() {
        return realm.where(UserLocations.class).findAll();
    }

    public RealmResults<TrackLocation> getTrackedLocations() {
        return realm.where(TrackLocation.class).findAll();
    }

    /**
     * The fix time is the primary key, so a fix with the time of a stored one is not stored.
     */
    public void saveLocation(@NonNull Location location, Boolean isMiles, String speedLimit) {
        // The lookup runs outside the transaction, so it must stay on the same thread as the write
        // for the duplicate check to hold.
        if (realm.where(UserLocations.class).equalTo("id", location.getTime()).findFirst() != null) return;
        realm.beginTransaction();
        UserLocations userLocations = realm.createObject(UserLocations.class, location.getTime());
        userLocations.setLat(location.getLatitude());
        userLocations.setLong(location.getLongitude());
        // Both stamps are the save time in UTC, not the fix time; mStamp is later changed through
        // setLocationMStamp.
        userLocations.setStamp(HelperUtils.getUTCTimestamp());
        userLocations.setMStamp(HelperUtils.getUTCTimestamp());

        // The unit label follows isMiles, while the speed is always passed through
        // getKilometersPerHour.
        userLocations.setUnit(isMiles ? "Mi/h" : "Km/h");
        // Location.getSpeed is in metres per second; the pattern keeps at most three decimals, so
        // 12.3456 becomes "12.346", and DecimalFormat uses the default locale, where the separator
        // may be a comma.
        userLocations.setSpeed(String.valueOf(HelperUtils.getKilometersPerHour(new DecimalFormat("###.###").format(location.getSpeed()))));

        // The speed limit is stored exactly as given, without conversion.
        userLocations.setLimit(speedLimit);
        realm.commitTransaction();
    }

    /**
     * Same steps as saveLocation, without a speed limit, into the separate TrackLocation table; a
     * fix whose time is already stored is skipped.
     */
    public void saveTrackedLocation(@NonNull Location location, Boolean isMiles) {
        if (realm.where(TrackLocation.class).equalTo("id", location.getTime()).findFirst() != null) return;
        realm.beginTransaction();
        TrackLocation trackLocation = realm.createObject(TrackLocation.class, location.getTime());
        trackLocation.setLat(location.getLatitude());
        trackLocation.setLong(location.getLongitude());
        trackLocation.setStamp(HelperUtils.getUTCTimestamp());
        trackLocation.setMStamp(HelperUtils.getUTCTimestamp());

        trackLocation.setUnit(isMiles ? "Mi/h" : "Km/h");
        trackLocation.setSpeed(String.valueOf(HelperUtils.getKilometersPerHour(new DecimalFormat("###.###").format(location.getSpeed()))));

        realm.commitTransaction();
    }

    /**
     * The object should come from this Realm, such as an element of getLocations(), for the change
     * to be stored.
     */
    public void setLocationMStamp(@NonNull String mStamp, UserLocations userLocations) {
        realm.beginTransaction();
        userLocations.setMStamp(mStamp);
        realm.commitTransaction();
    }

    public void setLocationMStamp(@NonNull String mStamp, TrackLocation trackLocation) {
        realm.beginTransaction();
        trackLocation.setMStamp(mStamp);
        realm.commitTransaction();
    }

    public void removeLocations() {
        try {
            RealmResults<UserLocations> realmResults = realm.where(UserLocations.class).findAll();

            realm.beginTransaction();
            realmResults.deleteAllFromRealm();
            realm.commitTransaction();

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void removeTrackedLocations() {
        try {
            RealmResults<TrackLocation> realmResults = realm.where(TrackLocation.class).findAll();

            realm.beginTransaction();
            realmResults.deleteAllFromRealm();
            realm.commitTransaction();

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void clear() {
        // Deletes every object of every class in this Realm, including the user, clocked-in data,
        // schedule, contacts and both location tables; errors are not caught.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }
}
