package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.provider.SCLMProvider;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardExportResourcesPage;

/**
 * A class to display and collect selected resources
 */
@SuppressWarnings("restriction")
public class ExportResourcesPage extends WizardExportResourcesPage {	

	public final static String copyright = 
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	private List<IResource> selectedResources;
	private String destination;
	private IProject project;
	
	/**
	 * Constructs the page for the given project and selection.
	 */
	public ExportResourcesPage(IProject proj, IStructuredSelection selection){
		super(ExportResourcesPage.class.getName(), selection);
		setTitle(NLS.getString("SCLMResourceSelectionPage.Title"));                   //$NON-NLS-1$
		setDescription(NLS.getString("SCLMResourceSelectionPage.Description"));       //$NON-NLS-1$
		project = proj;
		// The stored project-name property is the export destination shown in the destination
		// group.
		destination = PrptyMng.getPersistentProperty(proj, PrptyMng.QprojectName);
	}

	/**
	 *  overrides, because we need to update the table based on the resources selected
	 */
	public boolean isPageComplete(){
		// Get the member information page
		MemberInformationPage memberPage = (MemberInformationPage) getWizard().getPage(MemberInformationPage.class.getName());

		// Get the full list of selected resources
		List list = getSelectedResources();

		// Reset the table data
		if (selectedResources == null){
			selectedResources = list;
		}
		else {
			// The member page is refreshed only when the filtered selection changes, to avoid
			// rebuilding its table on every completeness check.
			if ( list.size()==selectedResources.size()&&
					selectedResources.equals(list)){
			} else {
				memberPage.updateTable();
				selectedResources = list;
			}
		}
		// The page always reports complete; this method serves as a hook for keeping the member
		// table in step.
		return true;
	}


	/**
	 *  keep only the resources of this project that are not linked resources
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<IResource> getSelectedResources(){
		List list = super.getSelectedResources();
		ArrayList<IResource> newList = new ArrayList<IResource>();
		for (int i=0 ; i<list.size() ; i++){
			IResource resource = (IResource) list.get(i);
			// Compares by identity, so only resources whose project object is this page's project
			// are kept; linked resources are dropped.
			if (resource.getProject()==project && !SCLMProvider.isLinkedResource(resource))
				newList.add(resource);
		}
		return newList;
	}

	/**
	 * Overrides the super {@link WizardExportResourcesPage#createOptionsGroup(Composite)} to set help
	 * @param parent
	 */
	@Override
	protected void createOptionsGroup(Composite parent) {
		// Only sets help; the options group from the super class is replaced, so none is shown.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Res_Select_Page");           //$NON-NLS-1$		
	}

	/**
	 * Overrides the super {@link WizardExportResourcesPage#createDestinationGroup(Composite)} to set help 
	 */
	@Override
	protected void createDestinationGroup(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Res_Select_Page"); //$NON-NLS-1$
		createBoldLabel(parent, "\n"+NLS.getString("SCLM.expDest")+destination);
	}


	/**
	 * Empty on purpose; this page reacts to no widget events.
	 */
	public void handleEvent(Event event){
		// Not needed for this page
	}
}
