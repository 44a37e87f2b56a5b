package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Label&quot;.
 */
public class LabelNoThemeFolder extends PortalFolder 
{
	// currently completely defined in PortalFolder.
}
