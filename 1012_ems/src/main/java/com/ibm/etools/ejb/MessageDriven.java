package com.ibm.etools.ejb;

/**
 * A message-driven bean.
 */
public interface MessageDriven extends EnterpriseBean {

	/** The message-selector, or null. */
	String getMessageSelector();
}
