// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.requests): the request to create a new
// child in a container edit part (type "create child"), carrying the object to create.
package com.ibm.etools.gef.requests;

import com.ibm.etools.gef.Request;

public class CreateRequest extends Request {
	public static final String REQ_CREATE = "create child";

	/** Makes the objects a creation tool creates. */
	public interface Factory {
		Object getNewObject();

		Object getObjectType();
	}

	private Object newObject;

	public CreateRequest() {
		super(REQ_CREATE);
	}

	public Object getNewObject() {
		return newObject;
	}
}
