/*
 * Workbench import wizard that turns one design file into a UML model in three stages when the
 * user finishes. It reads the file path, coefficient, target container, model name and overwrite
 * flag from its single page. It then instantiates the transformation chosen in the method combo
 * from the extension registry and loads the file's graphs under a progress dialog. The user picks
 * graphs in ImportSelectGraphsDialog, and the chosen graphs are converted under a second progress
 * dialog only if OK was pressed. Errors are printed to the console view, and performFinish returns
 * true on every path, so the wizard closes.
 */
package com.ibm.etools.pacdesign.common.wizards;

import com.ibm.etools.pacdesign.common.Activator;
import com.ibm.etools.pacdesign.common.PacdesignToUmlView;
import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.diagram.builder.UMLModeler;
import com.ibm.etools.pacdesign.common.method.Method;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class ImportWizard extends Wizard implements IImportWizard {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor\n5725-H03\n(C) Copyright Sample Vendor Corp. 2015.   All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Created in init and added in addPages, so init must run first.
	 */
	ImportWizardPage mainPage;

	public boolean performFinish() {
		String fichierPacD = mainPage.editor.getStringValue();
		// Zero means automatic. A manual value is also stored in the coeffDilat preference, the
		// same key the directory page reads back as its spinner's starting value.
		int coeffSpace = 0;
		if (mainPage.isCoeffAuto()) {
			coeffSpace = 0;
		} else {
			if (mainPage.isCoeffManuel()) {
				coeffSpace = mainPage.spinnerEditor.getSelection();
				Activator.getDefault().getPluginPreferences().setValue("coeffDilat", coeffSpace);
			}
		}
		// Only the last segment of the chosen container path is kept, so a folder inside a project
		// yields the folder's name, not the project's.
		String projectName = mainPage.getContainerFullPath().lastSegment();
		String nomModel = mainPage.getFileName();
		PacdesignToUmlView pacdUI = ViewPacdConsole.getInstance();
		ViewPacdConsole.getInstance().setOverwriteModel(mainPage.getOverwrite());

		// Création de la méthode de transformation sélectionnée
		String pluginId = "com.ibm.etools.pacdesign.common.method";
		IConfigurationElement[] stepsElements = Platform
				.getExtensionRegistry().getConfigurationElementsFor(
						pluginId);
		
		UMLModeler.setCurrentModelerImplementation(mainPage.comboModeler.getText());
		
		Method method = null;
		try {
			// The combo's selection index is used directly as an index into the registry array, so
			// the combo entries must follow registry order. The extension's class attribute is
			// instantiated and must implement Method.
			method = (Method) stepsElements[mainPage.comboMethod.getSelectionIndex()]
					.createExecutableExtension("class");
		} catch (CoreException e1) {
			pacdUI.printErrorDuringTransition("NONE", "NONE", e1);
			// Returning true closes the wizard with nothing imported; the failure appears only in
			// the console.
			return true;
		}
		
		// On récupère la liste des graphes à importer
		// Les variables citées dans le IRunnableWithProgress doivent être déclarées en final
		final int _coeffSpace = coeffSpace;
		final Method _method = method;
		// Filled by the loading runnable, then cleared and reused to hold the user's selection.
		final List<GraphePacD> graphePacDs = new ArrayList<GraphePacD>();
		
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
			
			public void run() {
				IRunnableWithProgress irwp = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException, InterruptedException {
						// -1 is IProgressMonitor.UNKNOWN, an indeterminate bar, because the number
						// of graphs is not known before loading.
						monitor.beginTask(
								Messages.getString("PacDGUI.IMPORT_IN_PROGRESS"), -1);
						graphePacDs.addAll(_method.getGraphePacDs(fichierPacD, pacdUI, monitor));
						monitor.done();
					}
				};
	
				ProgressMonitorDialog pmd = new ProgressMonitorDialog(getShell());
				try {
					// Forked and cancelable. If the runnable throws, the error goes to the console
					// and the selection dialog still opens with whatever graphs were added,
					// possibly none.
					pmd.run(true, true, irwp);
				} catch (InvocationTargetException e) {
					pacdUI.printErrorDuringTransition("NONE", "NONE", e);
				} catch (InterruptedException e) {
					pacdUI.printErrorDuringTransition("NONE", "NONE", e);
				}
			}
		});
		
		// Ouverture de la boite de dialogue permettant de sélectionner les
		// graphes à convertir
		ImportSelectGraphsDialog isgd = new ImportSelectGraphsDialog(getShell(), graphePacDs);
		int returnValue = isgd.open();
		
		// 0 is Window.OK; a cancelled selection skips conversion.
		if (returnValue == 0) {
			// On récupère la liste des graphes à convertir
			graphePacDs.clear();
			graphePacDs.addAll(isgd.getSelection());

			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
				public void run() {
					IRunnableWithProgress irwp = new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException, InterruptedException {
							// The total work is the number of selected graphs.
							monitor.beginTask(
									Messages.getString("PacDGUI.IMPORT_IN_PROGRESS"), graphePacDs.size());
							_method.convert(projectName, fichierPacD, graphePacDs, nomModel,
									_coeffSpace, pacdUI, monitor);
							monitor.done();
						}
					};
		
					ProgressMonitorDialog pmd = new ProgressMonitorDialog(getShell());
					try {
						// Unlike the loading step, this run is not forked, so the conversion
						// executes on the UI thread while the dialog shows progress.
						pmd.run(false, true, irwp);		
					} catch (InvocationTargetException e) {
						pacdUI.printErrorDuringTransition("NONE", "NONE", e);
					} catch (InterruptedException e) {
						pacdUI.printErrorDuringTransition("NONE", "NONE", e);
					}
				}
			});
			return true;
		} 
		return true;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.setWindowTitle(Messages.getString("ImportWizard.TITLE_WINDOW_IMPORT_WIZARD")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
		mainPage = new ImportWizardPage(Messages.getString("ImportWizard.PAGE_NAME_IMPORT_WIZARD"), //$NON-NLS-1$
				selection);

	}

	@Override
	public void addPages() {
		super.addPages();
		addPage(mainPage);
	}

}
