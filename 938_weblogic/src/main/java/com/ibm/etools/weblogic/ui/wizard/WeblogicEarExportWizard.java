/*
 * Extends the EAR export wizard with a WebLogic version page placed after the main page, and
 * builds a WebLogic-specific export operation from the values on both pages.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.eclipse.ear.archiveui.EARExportWizard;
import com.ibm.etools.archive.ear.operations.EARExportOperation;
import com.ibm.etools.j2ee.common.wizard.J2EEExportWizardPage1;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.weblogic.ear.archive.WeblogicEarExportOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class WeblogicEarExportWizard extends EARExportWizard {
	
	protected WeblogicEarExportVersionPage versionPage;
	
	
	public void addPages() {
		WeblogicEarExportWizardMainPage page1 = new WeblogicEarExportWizardMainPage(super.workbench, super.selection);
		page1.setInfoPopID("com.ibm.etools.j2ee.ui.eear1000"); //$NON-NLS-1$
		WeblogicEarExportVersionPage newVersionPage = new WeblogicEarExportVersionPage(this);
		// The main page needs the version page so it can mark it complete when no version choice
		// is required.
		page1.setVersionPage(newVersionPage);
		this.mainPage = page1;
		this.versionPage = newVersionPage;

		addPage(this.mainPage);
		addPage(this.versionPage);
	}
	
	public EARExportOperation createExportOperation() {
		// The destination and project name come straight from the main page's widgets. The version
		// comes from the version page, which answers wls70 if its controls were never created.
		IPath path = ((J2EEExportWizardPage1) this.mainPage).getDestinationPathValue();
		IProject p = J2EEPlugin.getWorkspace().getRoot().getProject(((J2EEExportWizardPage1) this.mainPage).resourceNameCombo.getText());
		WeblogicEarExportOperation operation = new WeblogicEarExportOperation(p, path);
		operation.setWeblogicVersion(versionPage.getWeblogicVersion());
		operation.setDelayEjbcCommand(true);
		return operation;
	}
}
