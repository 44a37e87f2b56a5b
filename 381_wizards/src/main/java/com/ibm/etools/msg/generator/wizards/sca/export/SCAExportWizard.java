/*
 * Export wizard that collects an SCA archive and a destination on two pages, both sharing one
 * SCAExportOptions instance that each page fills in. On finish it creates a report next to the
 * selected archive, runs SCAExportOperation with those options, and closes the report.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class SCAExportWizard extends Wizard implements IExportWizard {

	protected IStructuredSelection fSelection;
	protected SCAExportOptions fOptions = null;

	protected SelectSCAInputPage fSelectInput;
	protected SelectExportLocationPage fExportLoc;

	public SCAExportWizard() {
		setNeedsProgressMonitor(true);
		fOptions = new SCAExportOptions();
	}

	public void addPages() {

				
		fSelectInput = new SelectSCAInputPage("selectWSDLInputPage.id", fSelection,
				fOptions);
		fSelectInput.setTitle(NLS.bind(
				SCAExportWizardMessages.SCAExport_wizard_title, null));
		fSelectInput.setDescription(NLS.bind(
				SCAExportWizardMessages.SCAExport_wizard_selectInput_desc, null));
		addPage(fSelectInput);
		
		
		fExportLoc = new SelectExportLocationPage("selectExportLocation.id", fSelection, fOptions);
		fExportLoc.setTitle(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_title, null));
		fExportLoc.setDescription(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_desc, null));
		addPage(fExportLoc);
		
	}

	/**
	 * Runs the operation in the wizard container with fork and cancelable both false, so it
	 * executes on the UI thread and cannot be cancelled; exceptions from the run are ignored, then
	 * the report is closed and true is returned.
	 */
	public boolean performFinish() {
		IMSGReport reporter = initializeReport();

		SCAExportOperation op = new SCAExportOperation(reporter, fOptions);


		try {
			getContainer().run(false, false, op);
		} catch (InvocationTargetException  e) {
			// do nothing
		} catch (InterruptedException e){
			// do nothing
		}

		reporter.close(NLS.bind(SCAExportWizardMessages.SCAExport_log_export_done, null));

		return true;
	}

	/**
	 * Finish is allowed only when both pages report that they are complete.
	 */
	public boolean canFinish() {
		boolean rc = true;

		if (!fSelectInput.isPageComplete())
			rc = false;
		else if (!fExportLoc.isPageComplete()) { 
			rc = false; 
		 } 

		return rc;
	}

	/**
	 * The workbench calls init before addPages, so fSelection is already set when the pages are
	 * built.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fSelection = selection;
		setWindowTitle(NLS.bind(SCAExportWizardMessages.SCAExport_title, null));
		setDefaultPageImageDescriptor(MSGGenWizardsPlugin.getPlugin()
				.getImageDescriptor("icons/full/wizban/gen_wsdl.gif"));
	}

	/**
	 * Requires the input page's viewer selection to be a TreeSelection whose first element is an
	 * IFile. The report goes in the SCA folder of that file's project, e.g. selecting order.insca
	 * gives scaExport.order.insca.report.txt, and the source path is logged first.
	 */
	public IMSGReport initializeReport() {
		IMSGReport reporter = null;
		TreeSelection selection = (TreeSelection) fSelectInput.fViewer
				.getSelection();

		IFile root = (IFile) (selection).getFirstElement();

		IPath srcIn = root.getFullPath();
		
		IFolder parentMsgSet = root.getProject().getFolder(
				new Path("SCA"));

		IPath path = new Path("scaExport." + srcIn.lastSegment() + ".report.txt");
		if (parentMsgSet != null && path != null) {
			reporter = new MSGReport(true, parentMsgSet, path);

			if (reporter != null) {
				if (srcIn != null) {
					reporter
							.addInfoExternalFile(
									SCAExportWizardMessages.SCAExport_log_exporting_file,
									srcIn.toOSString());
				}
			}
		}
		return reporter;
	}	
}
