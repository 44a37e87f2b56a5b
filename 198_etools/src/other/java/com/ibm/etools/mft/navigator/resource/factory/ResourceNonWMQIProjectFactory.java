/*
 * Lists a project's children as its raw workspace members, or an empty array when reading them
 * throws a CoreException.
 */
package com.ibm.etools.mft.navigator.resource.factory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ResourceNonWMQIProjectFactory extends ResourceElementFactory {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public Object[] getProjectChildren(IProject project) {
		try {
			return project.members();
		} catch (CoreException e) {		
		}
		return new Object[0];
	}

}
