/*
 * Realm record of a contact kept on the device, with one phone number and an avatar. It has no
 * primary key, so id is plain data and saving the same contact twice is not prevented here.
 */
package iproject.com.echogps.data.model.realm;

import io.realm.RealmObject;

/**
 * A stored contact. Type 0 is added on the device, type 1 comes from the server.
 */
public class UserContacts extends RealmObject {

    private String id;
    private String name;
    private String phone;
    /**
     * A plain int rather than a boxed value, so an unset type reads as 0, the device-added kind.
     */
    private int type;
    private String avatar;

    public UserContacts() { }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
