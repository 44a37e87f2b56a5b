package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;URL Link&quot;.
 */
public class UrlLinkFolder extends PortalFolder 
{
	// currently empty
}
