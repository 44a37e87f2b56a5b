package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Title&quot;.
 */
public class TitleFolder extends PortalFolder 
{
	// currently empty
}
