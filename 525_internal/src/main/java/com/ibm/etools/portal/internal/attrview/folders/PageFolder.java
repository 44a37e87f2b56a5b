package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Page&quot;.
 */
public class PageFolder extends PageNoThemeFolder 
{
	// currently completely defined in PageNoThemeFolder.
}
