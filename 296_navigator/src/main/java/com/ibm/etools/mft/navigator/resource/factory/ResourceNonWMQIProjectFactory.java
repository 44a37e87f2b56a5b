package com.ibm.etools.mft.navigator.resource.factory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * A resource factory for any non-WMQI project.
 * <p>
 * This factory is used when there is neither a flow nor a 
 * message set nature.
 */
public class ResourceNonWMQIProjectFactory extends ResourceElementFactory {
	
	/**
	 * Copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";
	
	/**
	 * @see AbstractElementFactory#getProjectChildren(IProject)
	 */
	public Object[] getProjectChildren(IProject project) {
		
		// Falls back to an empty array when listing members fails.
		Object[] elements = {};
		
		try {
			elements = project.members();
		}
		catch (CoreException ex) {
		}
	
		return elements;
	}

}
