/*
 * Describes a message-driven bean: a nested pool, plus strings for the destination and connection
 * factory JNDI names, initial context factory, provider URL, polling interval and JMS client id.
 * The polling interval is text like other numbers here, so callers parse it into seconds
 * themselves.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface MessageDrivenDescriptorType extends EObject {
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType getPool();

	void setPool(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType value);

	java.lang.String getDestinationJndiName();

	void setDestinationJndiName(java.lang.String value);

	java.lang.String getInitialContextFactory();

	void setInitialContextFactory(java.lang.String value);

	java.lang.String getProviderUrl();

	void setProviderUrl(java.lang.String value);

	java.lang.String getConnectionFactoryJndiName();

	void setConnectionFactoryJndiName(java.lang.String value);

	java.lang.String getJmsPollingIntervalSeconds();

	void setJmsPollingIntervalSeconds(java.lang.String value);

	java.lang.String getJmsClientId();

	void setJmsClientId(java.lang.String value);

}
