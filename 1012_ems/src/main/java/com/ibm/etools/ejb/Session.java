package com.ibm.etools.ejb;

/**
 * A session bean.
 */
public interface Session extends EnterpriseBean {

	SessionType getSessionType();
}
