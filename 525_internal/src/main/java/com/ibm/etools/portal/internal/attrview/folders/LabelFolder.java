package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Label&quot;.
 */
public class LabelFolder extends LabelNoThemeFolder 
{
	// currently completely defined in LabelNoThemeFolder.
}
