/*
 * Holds the small and large icon strings referenced from ConnectorInfo.icon.
 */
package com.ibm.etools.portlet.eis.deploy.core.j2c;

public class IconInfo {
	public String smallIcon;
	public String largeIcon;
}
