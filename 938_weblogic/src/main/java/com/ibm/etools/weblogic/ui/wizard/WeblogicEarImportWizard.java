/*
 * EAR import wizard that inserts a WebLogic version page right after the main page and passes the
 * version results into a WebLogic import operation. The project comes from the main page; the
 * archive version and the ticked versions come from the version page.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.eclipse.ear.archiveui.EARImportClassPathPage;
import com.ibm.eclipse.ear.archiveui.EARImportDefaultsPage;
import com.ibm.eclipse.ear.archiveui.EARImportWizard;
import com.ibm.etools.weblogic.ear.archive.WeblogicEarImportOperation;

import org.eclipse.core.resources.IProject;

public class WeblogicEarImportWizard extends EARImportWizard {
	
	protected WeblogicEarImportVersionPage versionPage;
	
	
	public IProject getProject() {
	    	return ((WeblogicEarImportWizardMainPage) this.mainPage).getSelectedProject();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// Pages are added in display order: main, version, defaults, projects, class path. The
		// version page follows the main page so the archive is chosen before its version is read.
		this.mainPage = new WeblogicEarImportWizardMainPage(fWorkbench, earSelection);
		this.mainPage.setParentWizard(this);
		this.mainPage.setInfoPopID("com.ibm.etools.j2ee.ui.iear1000"); //$NON-NLS-1$
		
		this.addPage(this.mainPage);
		
		this.versionPage = new WeblogicEarImportVersionPage(this);
		this.addPage(this.versionPage);
		
		this.defaultsPage = new EARImportDefaultsPage("Default"); //$NON-NLS-1$
		this.defaultsPage.setInfoPopID("com.ibm.etools.j2ee.ui.iear2000"); //$NON-NLS-1$
		this.addPage(this.defaultsPage);
		
		this.projectsPage = new WeblogicEarImportProjectsPage(fWorkbench, earSelection);
		((WeblogicEarImportProjectsPage) this.projectsPage).setParentWizard(this);
		this.projectsPage.setInfoPopID("com.ibm.etools.j2ee.ui.iear3000"); //$NON-NLS-1$
		this.addPage(this.projectsPage);
		
		this.classPathPage = new EARImportClassPathPage(this);
		this.classPathPage.setInfoPopID("com.ibm.etools.j2ee.ui.iear4000"); //$NON-NLS-1$
		this.addPage(this.classPathPage);
	}
	
	/**
	 * Creates the import operation to be executed, unless one exists already.
	 */
	public void createImportOperation(){
		// The operation is built once; later calls reuse it, so choices changed after the first
		// call are not picked up.
		if (this.importOperation == null) {
			WeblogicEarImportOperation importOp = new WeblogicEarImportOperation(getProject(),getEARFile());
			importOp.setArchivesToClasspaths(this.classPathPage.getModifiedClasspaths());
			importOp.setIncludeProjectMetaFiles(this.defaultsPage.shouldUseProjectMetaInEAR());
			importOp.setShouldSetNatureOnTheFly(true);
			// The archive version is passed only when it was found. The ticked versions are always
			// passed, even when they include the archive's own version.
			if(this.versionPage.isArchiveVersionKnown())
				importOp.setWeblogicVersion(this.versionPage.getArchiveVersion());
			importOp.setAdditionalWeblogicVersion(this.versionPage.getUserSelectedVersions());
			this.importOperation = importOp;
		}
	}

}
