/*
 * Limits a resource tree to a single level. The workspace root gets its children from the
 * inherited provider, and every other element, resource or not, gets an empty array, so each
 * project shows as a leaf.
 */
package com.ibm.etools.mft.navigator.resource.dialogs;

import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;

import org.eclipse.core.resources.IResource;

public class ProjectContentProvider extends ResourceTreeContentProvider {
    public static final String copyright = 
"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users "
+ "Restricted Rights - Use,duplication or disclosure restricted by GSA "
+ "ADP Schedule Contract with Example Vendor.";

    /**
     * Only the workspace root returns children (its projects)
     */
    public Object[] getChildren(Object parent) {
		// Non-resource elements, such as virtual namespace objects, get no children and are never
		// passed to the superclass.
		if (!(parent instanceof IResource)) {
				return new Object[0];
		}
		
		IResource resource = (IResource)parent;
		if (resource.getType() == IResource.ROOT) {
			return super.getChildren(parent);
		}
		
		return new Object[0];
	}
}
