/*
 * Supplies the folder tree for a container selection dialog. Flow and message namespace elements
 * are treated as leaves. A project's children are built as FlowNamespace objects from the
 * namespace paths of a message flow project. Every other element is delegated to the inherited
 * provider.
 */
package com.ibm.etools.mft.navigator.resource.dialogs;

import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ContainerContentProvider extends ResourceTreeContentProvider {
    public static final String copyright = 
"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users "
+ "Restricted Rights - Use,duplication or disclosure restricted by GSA "
+ "ADP Schedule Contract with Example Vendor.";

	// Only folders should be allowed
	public Object[] getChildren(Object parent) {
		// Stopping at namespace elements keeps their contents out of a tree that should show only
		// containers.
		if (parent instanceof FlowNamespace) {
			return new Object[0];
		} else if  (parent instanceof MessageNamespace) {
			return new Object[0];
		} else if (parent instanceof IProject) {
			IProject project = (IProject)parent;
			List childElements = new ArrayList(); 
			try {
				// Projects without this nature get an empty child list. So does any project whose
				// nature check throws CoreException, which Eclipse raises for a closed or missing
				// project.
				if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
		    		Object[] namespaces = VirtualFolderUtils.getNamespacePathsForFlowProj(project);
		    		for (int i = 0; i < namespaces.length; i++) {
		    			// Each entry is cast to String, so the utility must return paths as
		    			// strings or this line throws ClassCastException.
		    			String path = (String)namespaces[i];
		    			FlowNamespace namespaceFolder = new FlowNamespace(project, path);
		    			childElements.add(namespaceFolder);
		    		}
				}
			}catch (CoreException e) { }
			// The project's real folders are never added here, so only flow namespaces appear
			// under a project.
			return childElements.toArray();

		} else {
			return super.getChildren(parent);
		}
	}
}
