package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Window&quot;.
 */
public class WindowFolder extends PortalFolder 
{
	// currently empty
}
