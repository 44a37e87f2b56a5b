/*
 * Resource adapter details within ConnectorInfo: connection factory and connection class names,
 * transaction support, and arrays of config properties, authentication mechanisms and security
 * permissions, plus whether reauthentication is supported.
 */
package com.ibm.etools.portlet.eis.deploy.core.j2c;

public class ResourceAdapterInfo {
	
	public String managedConnectionFactoryClass;
	public String connectionFactoryInterface;
	public String connectionFactoryImplClass;
	public String connectionInterface;
	public String connectionImplClass;
	public String transactionSupport;
	
	public ConfigPropertyInfo[] configProperties;
	public AuthenticationMechanismInfo[] authMechanism;
	
	public boolean reauthenticationSupport;
	
	public SecurityPermissionInfo[] securityPermissionInfo;
}
