/*
 * EAR import version page that reads the archive path from the import wizard and finds the
 * archive's WebLogic version through a WeblogicEarImportOperation.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.eclipse.ear.archiveui.EARImportWizard;
import com.ibm.etools.archive.exception.OpenFailureException;
import com.ibm.etools.commonarchive.File;
import com.ibm.etools.weblogic.ear.archive.WeblogicEarImportOperation;
import com.ibm.etools.weblogic.internal.Log;

import org.eclipse.core.resources.IProject;

public class WeblogicEarImportVersionPage extends WeblogicArchiveImportVersionPage{

	public WeblogicEarImportVersionPage(WeblogicEarImportWizard importWizard){
		super(WeblogicArchiveMessages.getString("EarImportVersionPage.page_name"),importWizard); //$NON-NLS-1$
	}

	public WeblogicEarImportWizard getParentWizard(){
		return (WeblogicEarImportWizard)parentWizard;
	}
	
	protected void initializePageProperties() {
		setTitle(WeblogicArchiveMessages.getString("EarImportVersionPage.title")); //$NON-NLS-1$
		setDescription(WeblogicArchiveMessages.getString("EarImportVersionPage.desc")); //$NON-NLS-1$
	}
	
	protected void determineArchiveVersion(){
		// Acts only after executeWhenVisible has seen a new path. When no project is selected,
		// archiveVersion keeps its previous value.
		if(isArchivePathChanged()){
			IProject project = getParentWizard().getProject();
			if(project != null){
				WeblogicEarImportOperation importOp = new WeblogicEarImportOperation(project,getArchivePath());
				importOp.setShouldDetermineWeblogicVersion(true);
				try{
					if(importOp.validateArchive()){
						super.archiveVersion = importOp.getWeblogicVersion();
					}
				}catch(OpenFailureException e){
					Log.trace("Unable to open the archive",e);
				}
			}
		}
	}
	
	protected String getArchivePath(){
		// The casts require the wizard's EAR file to be a commonarchive File.
		return ((File)((EARImportWizard)getParentWizard()).getEARFile()).getURI();
	}

}
