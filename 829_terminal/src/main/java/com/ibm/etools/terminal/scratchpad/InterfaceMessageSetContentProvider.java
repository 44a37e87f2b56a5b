/*
 * A tree content provider for message sets that, when its first flag is on, narrows the workspace
 * to interface message set projects and narrows such projects to their message sets. At the
 * workspace root it keeps projects that are message set projects and also have the interface
 * message nature. For a project, it returns the project's message sets only if the project
 * qualifies, and nothing otherwise. Message set folders return no children when the second flag is
 * on. Every other case, including root and project when the first flag is off, goes to the
 * superclass.
 */
package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;

public class InterfaceMessageSetContentProvider extends MessageSetContentProvider {
	public static final String copyright =
		"Licensed Materials - Property of Example Corp " //$NON-NLS-1$
			+ "AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Copies of the constructor flags, which are also passed to the superclass; getChildren uses
   * them to choose its branches.
   */
  private boolean showInterfaceMsetProjectsOnly;
	private boolean filterMsetFolderChildren;

	public InterfaceMessageSetContentProvider(boolean showInterfaceMsetProjectsOnly, boolean filterMsetFolderChildren) {
		super(showInterfaceMsetProjectsOnly, filterMsetFolderChildren);
		this.showInterfaceMsetProjectsOnly = showInterfaceMsetProjectsOnly;
		this.filterMsetFolderChildren = filterMsetFolderChildren;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
    if (element instanceof IWorkspaceRoot) {
      	//show only projects with the interface nature
		if (showInterfaceMsetProjectsOnly) {
			IProject[] projects = ((IWorkspaceRoot) element).getProjects();
			List result = new ArrayList();
			for (int i = 0; i < projects.length; i++) {
				try {
					if (MessageSetUtils.isMessageSetProject(projects[i])) {
						if (projects[i].hasNature("com.ibm.etools.sfm.InterfaceMessageNature")) { //$NON-NLS-1$
							result.add(projects[i]);
						}
					}
				} 
				catch(CoreException e) {
					e.printStackTrace();
				}
			}
			return result.toArray();
		}
    }
	else if (element instanceof IProject) {
		// only interface message set
		IProject project = (IProject) element;		
		if (showInterfaceMsetProjectsOnly) {
			List result = new ArrayList();
			try {
				if (MessageSetUtils.isMessageSetProject(project) && project.hasNature("com.ibm.etools.sfm.InterfaceMessageNature")) { //$NON-NLS-1$
					result.addAll(MessageSetUtils.getAllMessageSets(project));
				}
			} 
			catch(CoreException e) {
				e.printStackTrace();
			}
			return result.toArray();
		}
	}
    else if (   element instanceof IFolder
      && MessageSetUtils.isMessageSetFolder((IFolder)element)
      && filterMsetFolderChildren) {
      	return new Object[0];
    }

    return super.getChildren(element);
  }
}
