/*
 * Adds the portal project nature id to the inherited project constants.
 */
package com.ibm.etools.portal.internal;

public interface PortalProjectNatureConstants extends PortalProjectConstants{
	public final static String NATURE_ID = "com.ibm.etools.portaledit.portalprojectnature"; 
	
}
