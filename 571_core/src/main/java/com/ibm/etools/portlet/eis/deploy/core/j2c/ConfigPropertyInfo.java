/*
 * Holds one configuration property's description, name, type and value as strings.
 */
package com.ibm.etools.portlet.eis.deploy.core.j2c;

public class ConfigPropertyInfo {
	public String description;
	public String name;
	public String type;
	public String value;
}
