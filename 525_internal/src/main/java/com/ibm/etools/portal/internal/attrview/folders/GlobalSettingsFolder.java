package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Global Settings&quot;.
 */
public class GlobalSettingsFolder extends PortalFolder 
{
	// currently empty
}
