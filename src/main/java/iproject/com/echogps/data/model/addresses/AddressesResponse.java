/*
 * Gson target for the address list answer; getAddress returns the list under "data", or null when
 * that key is missing.
 */
package iproject.com.echogps.data.model.addresses;

import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.data.model.BaseResponse;

import java.util.List;

public class AddressesResponse extends BaseResponse {

    @SerializedName("data")
    private List<Address> data = null;

    public AddressesResponse() { }

    public List<Address> getAddress() {
        return data;
    }

}
