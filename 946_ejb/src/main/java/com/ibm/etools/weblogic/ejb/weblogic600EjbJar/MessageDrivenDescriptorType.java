package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds a nested PoolType plus destination, context factory, provider URL, connection factory,
 * polling interval and client id. The interval is a String, so parsing it into seconds is left to
 * callers.
 */
public interface MessageDrivenDescriptorType extends EObject
{
	PoolType getPool();

	void setPool(PoolType value);

	String getDestinationJndiName();

	void setDestinationJndiName(String value);

	String getInitialContextFactory();

	void setInitialContextFactory(String value);

	String getProviderUrl();

	void setProviderUrl(String value);

	String getConnectionFactoryJndiName();

	void setConnectionFactoryJndiName(String value);

	String getJmsPollingIntervalSeconds();

	void setJmsPollingIntervalSeconds(String value);

	String getJmsClientId();

	void setJmsClientId(String value);
}
