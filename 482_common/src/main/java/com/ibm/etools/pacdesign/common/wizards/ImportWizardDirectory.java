/*
 * Import wizard that converts the contents of a chosen directory in one batch, with no graph
 * selection step. performFinish reads the directory, target container, coefficient, method name
 * and modeler from its page and sets the modeler globally. It then runs an ImportMultiGraphe task
 * in a forked, cancelable progress dialog. A failure opens an error dialog and a cancellation an
 * information dialog, and the wizard closes in both cases.
 */
package com.ibm.etools.pacdesign.common.wizards;

import com.ibm.etools.pacdesign.common.Activator;
import com.ibm.etools.pacdesign.common.ImportMultiGraphe;
import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.diagram.builder.UMLModeler;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportWizardDirectory extends Wizard implements IImportWizard {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor\n5725-H03\n(C) Copyright Sample Vendor Corp. 2015.   All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";
	
	ImportWizardDirectoryPage mainPage;
	
	@Override
	public boolean performFinish() {
        String cheminDossier = mainPage.directoryEditor.getStringValue();
        String projectName = mainPage.getContainerFullPath().lastSegment();
        // Zero means automatic. A manual value is also saved to the coeffDilat preference, which
        // seeds the page's spinner on the next run.
        int coeffSpace = 0;
        if (mainPage.isCoeffAuto()) {
			coeffSpace = 0;
        } else {
			if (mainPage.isCoeffManuel()) {
				coeffSpace = mainPage.spinnerEditor.getSelection();
				Activator.getDefault().getPluginPreferences().setValue("coeffDilat", coeffSpace);
			}
		}

        // The method is passed by its combo text rather than by index, so a name typed into the
        // editable combo reaches ImportMultiGraphe unchanged.
        String methodName = mainPage.comboMethod.getText();
        
		UMLModeler.setCurrentModelerImplementation(mainPage.comboModeler.getText());

        ProgressMonitorDialog pmd = new ProgressMonitorDialog(getShell());
		try {
			// ImportMultiGraphe is the runnable itself. Forking moves the batch off the UI thread,
			// and the true cancel flag lets the user stop it.
			pmd.run(true, true, new ImportMultiGraphe(cheminDossier,
														methodName,
														projectName,
														coeffSpace,
														ViewPacdConsole.getInstance()));
		} catch (InvocationTargetException e) {
			MessageDialog.openError(getShell(),
									Messages.getString("ImportWizardDirectory.ERROR"), //$NON-NLS-1$
									e.getMessage());
		} catch (InterruptedException e) {
			MessageDialog.openInformation(getShell(),
										  Messages.getString("ImportWizardDirectory.CANCEL"), //$NON-NLS-1$
										  e.getMessage());
		}
		
		return true;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.setWindowTitle(Messages.getString("ImportWizardDirectory.TITLE_DIRECTORY_IMPORT_WIZARD")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
		mainPage = new ImportWizardDirectoryPage(Messages.getString("ImportWizardDirectory.PAGE_NAME_IMPORT_DIRECTORY"), //$NON-NLS-1$
											     selection);
	}
	
	@Override
	public void addPages() {
		 super.addPages();
		 addPage(mainPage);
	}

}
