package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;Navigation Element&quot;.
 */
public class NavigationElementFolder extends NavigationElementNoThemeFolder 
{
	// currently completely defined in NavigationElementNoThemeFolder.
}
