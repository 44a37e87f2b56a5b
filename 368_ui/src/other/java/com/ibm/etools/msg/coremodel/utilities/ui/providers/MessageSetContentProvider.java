package com.ibm.etools.msg.coremodel.utilities.ui.providers;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * This class is used to populate trees
 * with content from MessageSet projects
 */
public class MessageSetContentProvider extends WorkbenchContentProvider {

	public static final String copyright = "Licensed Material - "
		+ "Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users "
		+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract "
		+ "with IBM Corp.";
	private boolean showMsetProjectsOnly;
	private boolean filterMsetFolderChildren;

	public MessageSetContentProvider(boolean showMsetProjectsOnly, boolean filterMsetFolderChildren) {
		this.showMsetProjectsOnly = showMsetProjectsOnly;
		this.filterMsetFolderChildren = filterMsetFolderChildren;
	}

	/**
	 * Workspace root and project parents are filtered only when showMsetProjectsOnly is set,
	 * folders only when filterMsetFolderChildren is set; otherwise the inherited children are
	 * returned unchanged.
	 */
	public Object[] getChildren(Object parent) {

		if (parent instanceof IWorkspaceRoot) {
			if (showMsetProjectsOnly) {
				IProject[] children = ((IWorkspaceRoot) parent).getProjects();
				List childrenList = new ArrayList();
				for (int i = 0; i < children.length; i++) {
					if (MessageSetUtils.isMessageSetProject(children[i])) {
						childrenList.add(children[i]);
					}
				}
				// Non message set projects are dropped here, so an empty workspace or one with no
				// message set projects gives an empty array.
				return childrenList.toArray();
			}
		} else if (parent instanceof IProject) {
			IProject myIProject = (IProject) parent;
			if (showMsetProjectsOnly) {
				List childrenList = new ArrayList();
				if (MessageSetUtils.isMessageSetProject(myIProject)) {
					// With the filter on, a project shows its message sets rather than its
					// resources, and a project that is not a message set project shows nothing.
					childrenList.addAll(MessageSetUtils.getAllMessageSets(myIProject));
				}
				return childrenList.toArray();
			}
		} else if (parent instanceof IFolder) {
			// if this is a message set folder and we are filtering folder children
			// then we don't want to show the contents. Folder
			// can be selectable but we don't want to show child elements
			IFolder myIFolder = (IFolder) parent;
			if (MessageSetUtils.isMessageSetFolder(myIFolder)) {
				if (filterMsetFolderChildren) {
					// An empty array, never null, leaves the folder visible and selectable but
					// with no expandable children.
					return new Object[0];
				}
			}
		}
		return super.getChildren(parent);
	}
}
