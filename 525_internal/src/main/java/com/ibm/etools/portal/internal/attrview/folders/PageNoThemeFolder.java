package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Page&quot;.
 */
public class PageNoThemeFolder extends PortalFolder 
{
	// currently completely defined in PortalFolder.
}
