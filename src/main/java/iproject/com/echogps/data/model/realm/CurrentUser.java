/*
 * Realm record of the logged-in user, filled from the fields of the login answer's user. It has no
 * primary key, so the id field is plain data and does not make records unique.
 */
package iproject.com.echogps.data.model.realm;

import io.realm.RealmObject;

/**
 * The user logged in with email and password.
 */
public class CurrentUser extends RealmObject {

    private String id;
    private String firstName;
    private String lastName;
    private String avatarUrl;
    /**
     * Kept as its own field rather than derived from the names here, so it reads back exactly as
     * it was set, for example "JD".
     */
    private String avatarName;
    private String companyName;
    private String accountId;

    public CurrentUser() { }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * First and last name joined by a space.
     */
    public String getName() {
        // A null part appears as the text null; for example, "Ann" with no last name gives "Ann
        // null".
        return firstName + " " + lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

}
