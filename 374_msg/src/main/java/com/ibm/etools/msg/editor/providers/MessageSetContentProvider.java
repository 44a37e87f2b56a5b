package com.ibm.etools.msg.editor.providers;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class MessageSetContentProvider extends WorkbenchContentProvider {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$	
		+ "(c)Copyright Example Vendor Inc. 2002, 2003 - " //$NON-NLS-1$	
		+ "All Rights Reserved. " //$NON-NLS-1$	
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$	
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$	
		+ "Contract with Example Vendor Inc."; //$NON-NLS-1$

	private boolean showMsetProjectsOnly = false;
	private boolean filterMsetFolderChildren = false;

	/**
	 * Creates a MessageSetContentProvider
	 * 
	 * @param showMsetProjectsOnly	Creates a content provider that will only show message set projects
	 * @param filterMsetFolderChildren Creates a content provider that will not return the children of message set folders. All other container elements will show their children. 
	 */
	public MessageSetContentProvider(boolean showMsetProjectsOnly, boolean filterMsetFolderChildren) {
		super();
		this.showMsetProjectsOnly = showMsetProjectsOnly;
		this.filterMsetFolderChildren = filterMsetFolderChildren;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.model.BaseWorkbenchContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {

		// Only the workspace root and projects are filtered when showMsetProjectsOnly is set;
		// otherwise every element falls through to the standard workbench children.
		if (element instanceof IWorkspaceRoot) {
			if (showMsetProjectsOnly) {
				IWorkspaceRoot workspaceRoot = (IWorkspaceRoot) element;
				IProject[] projects = workspaceRoot.getProjects();
				List msets = new ArrayList();
				// A workspace with no message set projects yields an empty array, not the full
				// project list.
				for (int i = 0; i < projects.length; i++) {
					if (MessageSetUtils.isMessageSetProject(projects[i])) {
						msets.add(projects[i]);
					}
				}
				return msets.toArray();
			}
		} else if (element instanceof IProject) {
			IProject project = (IProject) element;
			if (showMsetProjectsOnly) {
				List msets = new ArrayList();
				boolean isMessageSetProject = MessageSetUtils.isMessageSetProject(project);
				// A non message set project returns an empty array, so its files and folders are
				// hidden rather than shown from super.
				if (isMessageSetProject) {
					msets.addAll(MessageSetUtils.getAllMessageSets(project));

				}
				return msets.toArray();
			}
		} else if (element instanceof IFolder) {
			// Both conditions must hold: message set folders keep their children unless
			// filterMsetFolderChildren was requested.
			if (MessageSetUtils.isMessageSetFolder((IFolder) element) && filterMsetFolderChildren) {
				return new Object[0];
			}
		}
		return super.getChildren(element);
	}

}
