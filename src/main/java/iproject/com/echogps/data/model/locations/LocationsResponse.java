/*
 * Reply to the location upload; it has no fields of its own beyond those of BaseResponse.
 */
package iproject.com.echogps.data.model.locations;

import iproject.com.echogps.data.model.BaseResponse;

public class LocationsResponse extends BaseResponse {

    public LocationsResponse() { }

}
