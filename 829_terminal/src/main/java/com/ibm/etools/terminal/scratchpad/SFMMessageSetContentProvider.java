/*
 * Filters the message set tree for the terminal scratchpad. At the workspace root it can keep only
 * message projects, and inside a project only the message sets of interface message projects. It
 * can also hide the children of message set folders, and any element no branch decides on falls
 * through to the inherited provider.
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

public class SFMMessageSetContentProvider
	extends MessageSetContentProvider{

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private boolean showInterfaceMsetProjectsOnly;
	private boolean filterMsetFolderChildren;

	public SFMMessageSetContentProvider(boolean ProjMSetOnly, boolean filterMsFolderChildren) {
		super(ProjMSetOnly, filterMsFolderChildren);
		showInterfaceMsetProjectsOnly = ProjMSetOnly;
		filterMsetFolderChildren = filterMsFolderChildren;
	}
	public Object[] getChildren(Object element) {
		Object[] children = null;
		if (element instanceof IWorkspaceRoot){
			if (showInterfaceMsetProjectsOnly){
				IProject[] projs = ((IWorkspaceRoot) element).getProjects();
				List filterProjects = new ArrayList();
				for (int i=0; i<projs.length;i++){
					try{
						// && binds tighter than ||, so a project with the MessageNature nature is
						// kept even when it is not a message set project, while the interface
						// nature counts only together with a message set project.
						if (MessageSetUtils.isMessageSetProject(projs[i]) && projs[i].hasNature("com.ibm.etools.sfm.InterfaceMessageNature")
								|| projs[i].hasNature("com.ibm.etools.sfm.MessageNature")){
							filterProjects.add(projs[i]);
						}
					}catch(CoreException e){
						e.printStackTrace();
					}
				}
				children = filterProjects.toArray();
			}
		}
		else if (element instanceof IProject){
			IProject proj = (IProject) element;
			if (showInterfaceMsetProjectsOnly){
				List msetFiles = new ArrayList();
				try{
					if ((MessageSetUtils.isMessageSetProject(proj)) && (proj.hasNature("com.ibm.etools.sfm.InterfaceMessageNature"))){
						msetFiles.addAll(MessageSetUtils.getAllMessageSets(proj));
					}
				}catch(CoreException e){
					e.printStackTrace();
				}
				// A project that fails the test gets an empty array here, not the inherited
				// children.
				children = msetFiles.toArray();
			}
		}
		else if (element instanceof IFolder){
			IFolder folder = (IFolder) element;
			if (MessageSetUtils.isMessageSetFolder(folder)){
				if (filterMsetFolderChildren){
					// An empty array, unlike null, stops the fall-through to the superclass below.
					children = new Object[0];
				}
			}
		}
		// null means no branch above decided, which includes the root and project cases when the
		// flag is off.
		if (children == null){
			children = super.getChildren(element);
		}
		return children;
	}

}
