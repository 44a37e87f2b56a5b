package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Skin&quot;.
 */
public class SkinFolder extends PortalFolder 
{
	// currently empty
}
