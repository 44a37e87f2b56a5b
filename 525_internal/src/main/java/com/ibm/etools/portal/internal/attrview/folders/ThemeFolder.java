package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Theme&quot;.
 */
public class ThemeFolder extends PortalFolder 
{
	// currently empty
}
