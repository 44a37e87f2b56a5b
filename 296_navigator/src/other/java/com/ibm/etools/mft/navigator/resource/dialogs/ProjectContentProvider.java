/*
 * Limits the inherited resource tree to one level: only the workspace root expands, into whatever
 * the parent provider returns for it, and other elements are leaves.
 */
package com.ibm.etools.mft.navigator.resource.dialogs;

import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;

import org.eclipse.core.resources.IResource;

/**
 * Provides only the children of the workspace root,
 * i.e. the projects in the Resource Tree
 * 
 */
public class ProjectContentProvider extends ResourceTreeContentProvider {
	
	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26"
			+ " (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with IBM Corp.";

	public Object[] getChildren(Object element) {
		// Null or non-resource elements fail the instanceof check and get an empty array.
		if (!(element instanceof IResource)) {
			return new Object[0];
		}
		if (((IResource) element).getType() == IResource.ROOT) {
			return super.getChildren(element);
		}

		// Any non-root resource returns no children, so it shows without an expand arrow.
		return new Object[0];
	}
}
