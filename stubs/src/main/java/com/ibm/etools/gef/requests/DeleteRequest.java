// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.requests): the request to delete the
// edit parts it is sent to (type "delete").
package com.ibm.etools.gef.requests;

import com.ibm.etools.gef.Request;

public class DeleteRequest extends Request {

	public static final String REQ_DELETE = "delete";

	public DeleteRequest() {
		super(REQ_DELETE);
	}
}
