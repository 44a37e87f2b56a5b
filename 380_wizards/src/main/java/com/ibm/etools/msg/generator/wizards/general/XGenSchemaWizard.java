package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.pages.xsd.XGenSchemaSelectMSDWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.xsd.XGenSchemaWizardPage;
import com.ibm.etools.msg.generator.xsd.XGenSchemaOperation;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Two-page wizard that generates XML Schema from a message definition file; the first page picks
 * the source file, the second the workspace folder or external path to write to.
 */
public class XGenSchemaWizard extends Wizard implements INewWizard, IMSGGenWizardsConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XGenSchemaWizard.class, "WBIMessageModel"); //$NON-NLS-1$

	/*
	 * First page.
	 *  wizard page that selects the message definition file
	 */
	private XGenSchemaSelectMSDWizardPage fSelectMSDPage;

	/*
	 * the page of the wizard that asks for the destination 
	 */
	private XGenSchemaWizardPage fXGenSchemaPage;

	/*
	 * selection passed to the wizard. 
	 */
	private IStructuredSelection fSelection = null;

	/*
	 * MSG report object, can be written out to a file. 
	 */
	private MSGReport fMSGReport;

	/*
	 * MSG report extension. 
	 */
	private String fReportExtension = "xsdgen.report.txt"; //$NON-NLS-1$

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fSelection = selection;

		setDefaultPageImageDescriptor(MSGGenWizardsPlugin.getPlugin().getImageDescriptor("icons/full/wizban/gen_xsd.gif")); //$NON-NLS-1$
		setWindowTitle(MSGGenWizardsPlugin.getMSGString("XGenSchema.NewWizard.title")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		String title = MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.title"); //$NON-NLS-1$

		/*
		 * First page.
		 *  wizard page that selects the message definition file
		 */
		fSelectMSDPage = new XGenSchemaSelectMSDWizardPage("selectMSDPage.id", fSelection); //$NON-NLS-1$
		fSelectMSDPage.setTitle(title);
		fSelectMSDPage.setDescription(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.desc")); //$NON-NLS-1$
		addPage(fSelectMSDPage);

		/*
		 * Second page.
		 */
		fXGenSchemaPage = new XGenSchemaWizardPage("XSDFromMSDPage.id", fSelection); //$NON-NLS-1$
		fXGenSchemaPage.setTitle(title);
		fXGenSchemaPage.setDescription(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Dest.Folder.Desc")); //$NON-NLS-1$
		addPage(fXGenSchemaPage);
	}

	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = null;

		// Fixed page order: the source page leads to the destination page, which is last.
		if (page == fSelectMSDPage) {
			nextPage = fXGenSchemaPage;
			return nextPage;
		}

		if (page == fXGenSchemaPage) {
			nextPage = null;
			return nextPage;
		}

		return nextPage;
	}

	/**
	 * Finish is offered only from the destination page, so both pages must have been visited.
	 */
	public boolean canFinish() {
		IWizardPage currentPage = this.getContainer().getCurrentPage();

		if (currentPage == fSelectMSDPage) {
			return false;
		}

		if (currentPage == fXGenSchemaPage) {
			return fXGenSchemaPage.isPageComplete();
		}

		return false;
	}

	public IFolder getSelectedMessageSetFolder() {
		IFolder messageSetFolder = fSelectMSDPage.getSelectedMessageSetFolder();
		if (messageSetFolder != null) {
			return messageSetFolder;
		}
		return null;
	}

	/*
	 * This method is called when 'Finish' button is pressed in the wizard. 
	 */
	public boolean performFinish() {
		IFolder messageSetFolder = fSelectMSDPage.getSelectedMessageSetFolder();

		/*
		 * Create MSGReport object but give it a name of the source schema with 
		 * a extension of 'xsdgen.report.txt'
		 */
		IPath reportLocation = fSelectMSDPage.getSelectedFile().getFullPath().removeFirstSegments(2).removeFileExtension().addFileExtension(fReportExtension);

		// With no message set folder no report is made, and the operation is given a null report.
		if (messageSetFolder != null) {
			fMSGReport = new MSGReport(true, MSGGenWizardsPlugin.getPlugin().getResourceBundle(), messageSetFolder, reportLocation);
		}

		/*
		 * Get other various parameters off the first two wizard pages.  
		 */
		IFile MRMsdFile = fSelectMSDPage.getSelectedFile();
		String wfTarget = fSelectMSDPage.getSelectedWireFormat();
		boolean isLax = fSelectMSDPage.getGenLax();

		XGenSchemaOperation xgenOperation = null;
		IContainer destinationContainer = null;
		try {

			if (!fXGenSchemaPage.isToExportFile()) {
				destinationContainer = fXGenSchemaPage.getDestinationContainer();

				xgenOperation = new XGenSchemaOperation(messageSetFolder, MRMsdFile, wfTarget, isLax, destinationContainer, fMSGReport);
			} else {
				Path targetLocation = fXGenSchemaPage.getExternalTargetPath();

				xgenOperation = new XGenSchemaOperation(messageSetFolder, MRMsdFile, wfTarget, isLax, targetLocation, fMSGReport);
			}

			/*
			 * Run operation that will generate XML Schemas
			 */
			getContainer().run(false, true, xgenOperation);
		} catch (Exception e) {
			String messageTitle = MSGGenWizardsPlugin.getMSGString("XGenSchema.GenerateXSDError.Title"); //$NON-NLS-1$

			// The error names the schema file the source maps to with an "xsd" extension, not the
			// source file itself.
			IFile originalSource = MSGResourceHelper.getABCFileFromXYZFile(MRMsdFile, "xsd"); //$NON-NLS-1$
			String originalName = originalSource.getName();

			Object[] messageInserts = new Object[] { originalName };
			MSGUtilitiesPlugin.getPlugin().postError(310, messageTitle, null, messageInserts, e);

			tc.error("performFinish(), Error creating XML schema " + originalName, new Object[] { e }); //$NON-NLS-1$
		} // end try catch 

		/*
		 * The following code will change the selection in the active view to see the
		 * final location of the generated schema. By default, that location will be in the
		 * destination container of the wizard. If the schema has a target name space, it will
		 * be in a sub destination container. 
		 */
		if (!xgenOperation.isToExportFile() && destinationContainer != null) {
			IPath newSchemaNSpath = xgenOperation.getNSPath();

			// A schema with no target namespace lives directly in the destination container, so an
			// empty path is appended.
			if (newSchemaNSpath == null) {
				newSchemaNSpath = new Path(""); //$NON-NLS-1$
			} // end if

			/*
			 * The newly generated schema resource, named after the original resource.
			 */
			IFile newSchemaNSFile = destinationContainer.getFile(newSchemaNSpath.append(MSGResourceHelper.getABCFileFromXYZFile(MRMsdFile, "xsd").getName())); //$NON-NLS-1$

			// Does nothing when the file does not exist, so a failed or cancelled run selects
			// nothing.
			selectAndReveal(newSchemaNSFile);

		} // end if 

		return true;
	}

	/**
	 * Select the given resource and reveal it in the active part
	 * of the workbench, if it supports that.
	 */
	protected void selectAndReveal(final IResource newResource) {
		// Leaves the selection alone when no window is active or the active part cannot take a
		// selection.
		if (newResource != null && newResource.exists()) {
			// Get the current workbench window ...
			final IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (workbenchWindow == null) {
				return;
			}

			final IWorkbenchPart focusPart = workbenchWindow.getActivePage().getActivePart();
			if (focusPart instanceof ISetSelectionTarget) {
				// The selection is deferred with asyncExec so it runs after the wizard has
				// finished and closed.
				getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						final StructuredSelection selection = new StructuredSelection(newResource);
						((ISetSelectionTarget) focusPart).selectReveal(selection);
					}
				});
			}
		}
	}

}
