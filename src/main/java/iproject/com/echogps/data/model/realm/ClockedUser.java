/*
 * Realm record of a clock-in answer, with the nested store fields copied flat into one object next
 * to the session values. It has no primary key, so Realm cannot update an existing record in place
 * by id.
 */
package iproject.com.echogps.data.model.realm;

import io.realm.RealmObject;

/**
 * The driver clocked in at a store by QR code: the store's details plus token, language and name.
 */
public class ClockedUser extends RealmObject {

    /**
     * The store id, boxed like the store fields it is copied from, so a missing value stays null.
     */
    private Long id;
    private Double lat;
    private Double lng;
    private String name;
    private String phone;
    private String ssid;
    private String token;
    private String lang;
    /**
     * This is the driver's own name; the store's name is in name.
     */
    private String userName;

    public ClockedUser() { }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    /**
     * @return Store name
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
