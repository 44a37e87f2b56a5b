/*
 * Serves as the root model interface, adding no members to PortletAppType.
 */
package com.ibm.etools.portal.model.app10;

public interface PortletApp extends PortletAppType {
}
