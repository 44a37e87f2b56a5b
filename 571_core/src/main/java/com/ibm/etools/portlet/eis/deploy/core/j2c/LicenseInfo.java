/*
 * License description plus whether a license is required, held by ConnectorInfo.
 */
package com.ibm.etools.portlet.eis.deploy.core.j2c;

public class LicenseInfo {
	public String description;
	public boolean required;
}
