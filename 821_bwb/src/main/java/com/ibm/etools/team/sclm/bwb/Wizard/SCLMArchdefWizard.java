package com.ibm.etools.team.sclm.bwb.Wizard;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefDetailsPage;
import com.ibm.etools.team.sclm.bwb.archwiz.ui.ArchdefKeywordsPage;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SCLMArchdefWizard  extends Wizard {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$ 
		+ "5724-T07" //$NON-NLS-1$ 
		+ "(C) Copyright IBM Corp. 2009 " //$NON-NLS-1$ 
		+ "All Rights Reserved. US Government Users Restricted Rights " //$NON-NLS-1$
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp.";  //$NON-NLS-1$   
	
	private ArchdefDetailsPage typePage;
	private ArchdefKeywordsPage keywordsPage;
	private IResource[] resList;
	private final ISCLMLocation location;
	private final String devGroup;
	private final SclmProject sclmProject;
	private final String typeName;

	/**
	 * Creates a wizard used to create a new build script
	 * 
	 * @param sclmProject -- the SclmProject the build script belongs to
	 * @param location -- the ISCLMLocation of the SCLM build 
	 * @param devGroup -- the development group in which the build is took place
	 * @param typeName -- the name of the type used for the build script
	 */
	public SCLMArchdefWizard(final SclmProject sclmProject, final ISCLMLocation location,
			final String devGroup, final String typeName) {
		this.sclmProject = sclmProject;
		this.location = location;
		this.devGroup = devGroup;
		this.typeName = typeName;
		setWindowTitle(NLS.getString("SCLMArchdefWizard.Title")); //$NON-NLS-1$
	}

	/**
	 * Adds the pages required for the new build script wizard 
	 */
	public void addPages() {
		// typePage is added before keywordsPage and then registered as its listener, so keyword
		// choices follow the details chosen on the first page.
		typePage = new ArchdefDetailsPage(sclmProject, devGroup, typeName);
		addPage(typePage);
		keywordsPage = new ArchdefKeywordsPage(sclmProject, location, devGroup);
		typePage.addArchdefDetailsListener(keywordsPage);
		addPage(keywordsPage);
	}

	/**
	 * Creates the controls needed for the wizard
	 * 
	 * @param pageContainer -- the container for the pages
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);

		Shell shell = this.getShell();
		shell.pack();
		shell.setMinimumSize(shell.getSize().x, shell.getSize().y);
	}
	
	/**
	 * Determines wheather the wizard is allowed to finish
	 */
	public boolean canFinish() {
		// Both pages must be complete; finish is not offered from the first page alone.
		if (typePage.isPageComplete() && keywordsPage.isPageComplete()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Performs the final actions to produce the new build script 
	 */
	public boolean performFinish() {
		if (typePage.finish() && keywordsPage.finish()) {
			// The listener link is dropped only after both pages finish, so a failed finish leaves
			// the pages still connected for another try.
			typePage.removeArchdefTypeListener(keywordsPage);
			return true;
		}
		return false;
	}

	/**
	 * Get the list of resource which need to have the new script wizard run on
	 * 
	 * @return the list of selected resource
	 */
	public List<IResource> getSelectedResources() {
		// resList is never assigned in this class, so this fails unless it is set elsewhere first.
		return new ArrayList<IResource>(Arrays.asList(resList));
	}
	
	/**
	 * Used to retrive the created ArchDef
	 * 
	 * @return The created ArchDef
	 */
	public Archdef getArchdef() {
		// The archdef comes from the keywords page, the last page, after performFinish has run.
		return keywordsPage.getArchdef();
	}
}
