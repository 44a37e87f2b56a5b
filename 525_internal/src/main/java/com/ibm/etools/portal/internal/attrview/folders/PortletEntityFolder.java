package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Portlet Entity&quot;.
 */
public class PortletEntityFolder extends PortalFolder 
{
	// currently empty
}
