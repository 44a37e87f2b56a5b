package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Column&quot;.
 */
public class ColumnFolder extends PortalFolder 
{
	// currently empty
}
