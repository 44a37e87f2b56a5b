package com.ibm.etools.portal.internal.dialogs;

import java.util.HashMap;
import java.util.Map;

/**
 * Written for the build (in no part): the named values that the WSRP producer dialogs edit (registration handle
 * "regHandle", registration properties "regProperties", user attributes "userDefinedUserAttributes" and
 * "selectedUserAttributes").
 */
public class ProducerParameter implements UIActionParameter {
	private final Map parameters = new HashMap();

	public Object getParameter(String parameterName) {
		return parameters.get(parameterName);
	}

	public void setParameter(String parameterName, Object object) {
		parameters.put(parameterName, object);
	}

	/** A value is valid when it is given; a parameter may only be cleared by setting it again. */
	public boolean validateParameter(String parameterName, Object object) {
		return parameterName != null && object != null;
	}
}
