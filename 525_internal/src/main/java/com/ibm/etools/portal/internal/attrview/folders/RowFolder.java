package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Row&quot;.
 */
public class RowFolder extends PortalFolder 
{
	// currently empty
}
