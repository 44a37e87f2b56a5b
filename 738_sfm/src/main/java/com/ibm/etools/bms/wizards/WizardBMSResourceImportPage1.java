/*
 * Own gap (no part holds it; its package's plug-in class BMSWizardsPlugin is built in 154_etools): the BMS import
 * wizard's file page, as the service flow modeler's subclass (SFMWizardBMSResourceImportPage1) uses it: the
 * workbench's file system import page, offering and importing BMS map set source files only.
 */
package com.ibm.etools.bms.wizards;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.internal.wizards.datatransfer.WizardFileSystemResourceImportPage1;

public class WizardBMSResourceImportPage1 extends WizardFileSystemResourceImportPage1 {
	/** Extension of BMS map set source files. */
	public static final String BMS_EXTENSION = "bms"; //$NON-NLS-1$

	protected WizardBMSResourceImportPage1(String pageName, IWorkbench workbench, IStructuredSelection selection) {
		super(pageName, workbench, selection);
		selectedTypes = new ArrayList();
		selectedTypes.add(BMS_EXTENSION);
		setTitle("BMS Map Sets"); //$NON-NLS-1$
		setDescription("Import BMS map set source files (*.bms) from the file system."); //$NON-NLS-1$
	}

	public WizardBMSResourceImportPage1(IWorkbench workbench, IStructuredSelection selection) {
		this("bmsImportPage1", workbench, selection); //$NON-NLS-1$
	}

	/** Only BMS source files are imported. */
	protected boolean isExportableExtension(String extension) {
		return BMS_EXTENSION.equalsIgnoreCase(extension);
	}
}
