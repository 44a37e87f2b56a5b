/*
 * Model for one message-driven bean entry. It holds a nested pool object plus its connection
 * settings as plain strings, and as an EObject it can also be read and written reflectively.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;message-driven-descriptor&gt;</code> element of the descriptor.
 */
public interface MessageDrivenDescriptorType extends EObject {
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

	/**
	 * The polling interval is a String, so no numeric check happens at this level.
	 */
	String getJmsPollingIntervalSeconds();

	void setJmsPollingIntervalSeconds(String value);

	String getJmsClientId();

	void setJmsClientId(String value);
}
