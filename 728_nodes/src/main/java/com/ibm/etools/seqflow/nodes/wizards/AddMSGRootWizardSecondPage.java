/*
 * Project-reference page that the first page primes with the project holding the chosen message.
 * initializeSelection walks the main project's workspace search path to collect the projects it
 * can already reach. It maps each given project to whether it is among them and hands that table
 * to the inherited initialize. isPageComplete then holds the page back until every project in the
 * inherited interestedProjects table is either the main project or among the inherited referenced
 * projects.
 */
package com.ibm.etools.seqflow.nodes.wizards;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

public class AddMSGRootWizardSecondPage extends SetProjectReferenceWizardPage  {
	public static final String copyright = "Licensed Materials - Property of Acme Software 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Acme Software 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	public AddMSGRootWizardSecondPage(String pageName, IProject mainProject) {
		super(pageName, mainProject);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		// The page description is filled with the main project's name.
		setDescription(
				EsqlPlugin.getInstance().getString("AddMSGRootWizardSecondPage.PageDescription",
				new String[] { mainProject.getName()}));
	}	
	void initializeSelection(IProject[] projectNameList) {

		Vector allReferenceProjects = new Vector();
		ISearchPath path = new WorkspaceSearchPath(this.mainProject);
		while (path.hasNextSearchRoot()) {
			WorkspaceSearchRoot root = (WorkspaceSearchRoot) path
					.nextSearchRoot();
			IContainer container = root.getContainer();
			// The identity check keeps the main project itself out of the list, and search roots
			// that are not projects are skipped.
			if (container instanceof IProject && this.mainProject != container)
				allReferenceProjects.add(container);
		}

		Hashtable interestedRefProjects = new Hashtable();
		IProject currProject = null;
		for (int i = 0; i < projectNameList.length; i++) {
			currProject = projectNameList[i];
			// A project already on the search path maps to TRUE, and one that is not maps to
			// FALSE. A project given twice keeps a single entry.
			interestedRefProjects.put(currProject, new Boolean(
					allReferenceProjects.contains(currProject)));
		}
		super.initialize(interestedRefProjects);
	}
	public boolean isPageComplete() {
		Vector referencedProjectNames = getReferencedProjects();
		Enumeration keyset = interestedProjects.keys();
		while (keyset.hasMoreElements()){
			IProject project = (IProject) keyset.nextElement();
			// Any interested project other than the main one that is still unreferenced makes the
			// page incomplete; an empty table gives true.
			if (!referencedProjectNames.contains(project) && project != mainProject)
				return false;
		}
		return true;
	}
}
