package com.ibm.etools.msg.coremodel.utilities.ui.providers;

import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * A content provider for project tree viewers. It either supplies all the
 * projects (optionally restricted to the active working set) or it filters
 * projects so that only those that are Message Set projects are shown.
 *
 */
public class MessageSetContentProvider extends WorkbenchContentProvider {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private boolean showMsetProjectsOnly;

	private boolean filterMsetFolderChildren;
	
	/**
	 * Default false, so project lists come from the active working set until a caller suppresses
	 * that filtering.
	 */
	private boolean fSupressWorkingSetFiltering = false;

	/**
	 *
	 * Constructor for MessageSetContentProvider.
	 *
	 * @param showMsetProjectsOnly
	 *            Set to true to only show Message Set Projects in the tree
	 *            viewer. Set to false to disply all projects in the tree viewer.
	 * @param filterMsetFolderChildren
	 *            Set to true to remove from the view any resources which are
	 *            contained within a Message Set Folder.
	 */
	public MessageSetContentProvider(boolean showMsetProjectsOnly, boolean filterMsetFolderChildren) {
		super();
		this.showMsetProjectsOnly = showMsetProjectsOnly;
		this.filterMsetFolderChildren = filterMsetFolderChildren;
	}

	@Override
	public Object[] getChildren(Object resource) {
		if (resource instanceof IWorkspaceRoot) {
			if (showMsetProjectsOnly) {

				List projects = new ArrayList();

				// Iterate through the projects. Extract the Message Set projects
				// and add them to the collection.

				for (IProject project : !fSupressWorkingSetFiltering ? WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet() : WorkingSetUtil.getHelper().getAllProjects()) {
					if (MessageSetUtils.isMessageSetProject(project)) {
						projects.add(project);
					}
				}

				// The Array List should now contain all of the message set
				// projects so convert it to an Array.

				return projects.toArray();
			} else {
				// Return the active projects in the workspace
				return !fSupressWorkingSetFiltering ? WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet().toArray() : WorkingSetUtil.getHelper().getAllProjects().toArray();
			}
		} else if (resource instanceof IProject) {
			IProject project = (IProject) resource;
			// In filtered mode a project's children are only its message sets, so its ordinary
			// folders and files are never shown; a non message set project gives an empty array.
			if (showMsetProjectsOnly) {
				List messageSets = new ArrayList();
				if (MessageSetUtils.isMessageSetProject(project)) {
					messageSets.addAll(MessageSetUtils.getAllMessageSets(project));
				}

				return messageSets.toArray();
			}
		} else if (resource instanceof IFolder && MessageSetUtils.isMessageSetFolder((IFolder) resource)) {
			if(filterMsetFolderChildren){
				return new Object[0];
			}
		}


		// Reached for other resources, and for projects when showMsetProjectsOnly is false.
		return super.getChildren(resource);
	}
	
	public void setSupressWorkingSetFiltering(boolean supressWorkingSetFiltering){
		fSupressWorkingSetFiltering = supressWorkingSetFiltering;
	}

}
