/*
 * Content provider that expands only the workspace root. For any other element, or for anything
 * that is not a resource, it returns an empty array.
 */
package com.ibm.etools.mft.builder.ui.navigator.providers;

import org.eclipse.core.resources.IResource;

public abstract class AbstractProjectContentProvider extends AbstractTreeContentProvider {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	public Object[] getChildren(Object parentElement) {
		
		if (!(parentElement instanceof IResource)) {
			return new Object[0];
		}
		IResource resource = (IResource) parentElement;

		int type = ((IResource) resource).getType();
		// Only the root resource goes on to the inherited lookup; projects, folders and files get
		// no children here.
		if (type == IResource.ROOT) {
			return super.getChildren(resource);
		}
		return new Object[0];

	}
}
