/*
 * Supplies tree children for a viewer where the user picks containers. Flow and message namespaces
 * are leaves. A project becomes a list of FlowNamespace nodes built from its namespace paths, and
 * every other element gets its children from the inherited provider.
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

/**
 * This tree content provider shows the flow namespaces of message flow projects,
 * without the contents of the namespaces.
 */
public class ContainerContentProvider extends ResourceTreeContentProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public Object[] getChildren(Object element) {
		if (element instanceof FlowNamespace) {
			// No children
			return new Object[0];
		}
		if (element instanceof MessageNamespace) {
			return new Object[0];
		}
		// Every project is handled here and never reaches the superclass. A project without the
		// flow nature, or one whose nature check throws CoreException, gets an empty array, so
		// nothing is shown beneath it.
		if (element instanceof IProject) {
			IProject proj = (IProject) element;
			List namespaces = new ArrayList();
			try {
				if (proj.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
					// Each entry is cast to String and used as the namespace path of one new
					// FlowNamespace child.
					Object objs[] = VirtualFolderUtils.getNamespacePathsForFlowProj(proj);
					for (int i = 0; i < objs.length; i++) {
						String path = (String) objs[i];
						FlowNamespace ns = new FlowNamespace(proj, path);
						namespaces.add(ns);
					}
				}
			} catch (CoreException e) {
			}
			return namespaces.toArray();
		}
		return super.getChildren(element);
	}
}
