package com.ibm.etools.linkscollection.util;

import org.eclipse.core.resources.IProject;

/**
 * Class for returning multiple values.
 */
public class LinkRefactorUtilReturnContainer 
{	
	/**
	 * Tells callers whether the target project could not be settled uniquely.
	 */
	public boolean ambiguousProject;
	public IProject targetProject;
}
