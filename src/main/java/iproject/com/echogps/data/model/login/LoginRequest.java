/*
 * Body of the email and password login call, which Gson writes under the keys "email" and
 * "password".
 */
package iproject.com.echogps.data.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

}
