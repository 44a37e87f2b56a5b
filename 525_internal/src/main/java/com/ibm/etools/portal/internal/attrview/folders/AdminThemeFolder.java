package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Admin Theme&quot;.
 */
public class AdminThemeFolder extends PortalFolder 
{
	// currently empty
}
