package com.ibm.etools.ejb;

import com.ibm.etools.java.JavaClass;

/**
 * A session bean.
 */
public interface Session extends EnterpriseBean {

	SessionType getSessionType();

	/** Whether the descriptor gives the session type. */
	default boolean isSetSessionType() {
		return getSessionType() != null;
	}

	/** Makes the class the bean's service endpoint interface (service-endpoint, EJB 2.1). */
	void setServiceEndpoint(JavaClass serviceEndpoint);
}
