/*
 * Request for the addresses endpoint; it takes the ContactsRequest shape so
 * ApiInteractor.addresses can reuse one object for both calls.
 */
package iproject.com.echogps.data.model.addresses;

import iproject.com.echogps.data.model.contacts.ContactsRequest;
import iproject.com.echogps.data.model.contacts.Data;

public class AddressesRequest extends ContactsRequest {

    public AddressesRequest(Data data) {
        super(data);
    }

}
