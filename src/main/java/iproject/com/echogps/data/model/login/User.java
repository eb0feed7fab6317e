package iproject.com.echogps.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in driver as the login answer describes it.
 */
public class User {

    @SerializedName("id")
    private String id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Path relative to the server address; empty when the user has no picture.
     */
    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("account_id")
    private String accountId;

    public User() { }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Initials shown instead of a picture, e.g. "John Doe" gives "JD".
     */
    public String getAvatarName() {
        return firstName.substring(0, 1) + lastName.substring(0, 1);
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAccountId() {
        return accountId;
    }

}
