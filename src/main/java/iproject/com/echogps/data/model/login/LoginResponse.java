/*
 * Login answer: the user object sits under "data", and the error check comes from the shared error
 * field.
 */
package iproject.com.echogps.data.model.login;

import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.data.model.BaseResponse;

public class LoginResponse extends BaseResponse {

    @SerializedName("data")
    private User data;

    public LoginResponse() { }

    public User getData() {
        return data;
    }

}
