package com.ibm.etools.portlet.eis.wizard.discovery;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * Represents what is passed to the business object discovery agent:
 * a connection and the target discovery object.
 */
public class BusinessObjectDiscoveryInput extends DiscoveryInput{
	/**
	 * May be null; nothing here checks it.
	 */
	private com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject targetObject;

	/**
	 * The connection is held by DiscoveryInput; the target is the object to discover under.
	 */
	public BusinessObjectDiscoveryInput(Connection connection, DiscoveryObject target) {
		super(connection);
		targetObject = target;
	}
	/**
	 * @return com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject
	 */
	public DiscoveryObject getTargetObject() {
		return targetObject;
	}
}
