package com.ibm.etools.portlet.eis.deploy.core.j2c;

import com.ibm.etools.portlet.eis.deploy.core.JAASAuthDataEntryInfo;

import java.util.Map;

/**
 * A connection factory to configure under a resource adapter, looked up by jndiName.
 */
public class ConnectionFactoryInfo {
	public String name;
	public String jndiName;
	
	// authentication alias
	public JAASAuthDataEntryInfo authData;
	
	// configuration properties, in name-value pairs.
	public Map propertySet;
}
