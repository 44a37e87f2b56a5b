/*
 * Result of IRARFileLoader.extractConnectorInfoFromRARFile: descriptive connector fields, eisType,
 * and nested icon, license and resource adapter data.
 */
package com.ibm.etools.portlet.eis.deploy.core.j2c;

public class ConnectorInfo {
	public String displayName; 
	public String description; 
	public IconInfo icon; 
	public String vendorName; 
	public String specVersion;
	public String eisType;
	public String version; // version of the connector
	public LicenseInfo license; 
	public ResourceAdapterInfo resourceAdapter;
}
