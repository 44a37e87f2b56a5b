package com.ibm.etools.msg.importer.dtd;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.dtd.pages.DTDImportOptions;
import com.ibm.etools.msg.importer.dtd.pages.GenDTDMsgErrorPage;
import com.ibm.etools.msg.importer.dtd.pages.GenDTDMsgSelectionPage;
import com.ibm.etools.msg.importer.dtd.pages.MSDFromDTDWizardPage;
import com.ibm.etools.msg.importer.dtd.pages.XSDFromDTDOperation;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.NonStandardImportWizardProvider;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.xsd.pages.ValidateXSDAndGetGlobalElementsOperation;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.WireFormatRestriction;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * DtdProvider is to provide DTD pages and convertion from a DTD to an XSD and
 * finally to a MSD.
 * 
 */
public class DtdProvider extends NonStandardImportWizardProvider {

	public static final String copyright = "Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	private IWizardContainer fContainer;

	private MSDFromDTDWizardPage fNewMsgFileFromDTDPage;

	private GenDTDMsgSelectionPage fGenDTDMsgSelectionPage;
	private GenDTDMsgErrorPage fGenDTDMsgErrorPage;

	private Hashtable<WorkspaceModifyOperation, IFile> fOperationToIFile = new Hashtable<WorkspaceModifyOperation, IFile>();

	protected String fReportExtensionDTD = "dtd.report.txt"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IImportWizardProvider#getButtonLabel()
	 */
	@Override
	public String getButtonLabel() {
		return IDTDConstants._UI_WIZARD_PAGE_GEN_FROM_DTD_LABEL;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IImportWizardProvider#getRegisteredFileExtensions
	 * ()
	 */
	@Override
	public String[] getRegisteredFileExtensions() {
		return new String[] { "dtd" }; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.importer.framework.INonStandardImportWizardProvider
	 * #setContainer()
	 */
	@Override
	public void setContainer(IWizardContainer container) {
		this.fContainer = container;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IImportWizardProvider#getNextPage(org
	 * .eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = null;

		if (page == null) {
			nextPage = fNewMsgFileFromDTDPage;
		}
		if (page == fNewMsgFileFromDTDPage) {
			// The DTD is converted again only when no file has been processed yet or the page now
			// points at a different DTD, so going back and forward without a change keeps the
			// earlier result and its error list.
			if (fTempFile == null || !fTempFile.equals(fNewMsgFileFromDTDPage.getDTDFile())) {
				// get the msd file
				IFile xmlMSD = WorkbenchUtil.getFile(fImportOptions.getMsdFile());
				// get the xsd file
				IFile xsdFile = WorkbenchUtil.getFile(fImportOptions.getXsdFile());

				// A copy imported by an earlier pass is removed, along with any folders left
				// empty, before a new one is made, so only one imported copy exists at a time.
				if (fImportedFile != null) {
					deleteIFileAndParentEmptyFolders(fImportedFile);
					fImportedFile = null;
				}

				// if we need to use external resource then copy file.
				if (this.fImportOptions.isToUseExternalResource()) {
					Map<IPath, IPath> listOfExternalResources = new HashMap<IPath, IPath>();
					// An external DTD is copied into the project under "importFiles", below its
					// own absolute path in UNC form, so files with the same name from different
					// places do not collide.
					IPath containerPathRelToMSET = xmlMSD.getProject().getFullPath().append(NLS.bind("importFiles", null)); //$NON-NLS-1$
					IPath importFileFilePath = containerPathRelToMSET.append(this.fImportOptions.getExternalResourcePath().makeUNC(true /*
																														 * keepLeadingSeparator
																														 * =
																														 * true
																														 */));
					listOfExternalResources.put(this.fImportOptions.getExternalResourcePath(), importFileFilePath);
					ExternalFileImporter.importExternalXSDFiles(listOfExternalResources);
					// The workspace copy, not the external path, becomes the source for the
					// conversion and is remembered in fImportedFile so it can be deleted later.
					fTempFile = ResourcesPlugin.getWorkspace().getRoot().getFile(importFileFilePath);
					fImportedFile = fTempFile;
				} else {
					fTempFile = this.fNewMsgFileFromDTDPage.getSelectedWorkspaceFile();
				}

				XSDFromDTDOperation xmlCmd = new XSDFromDTDOperation(xmlMSD, xsdFile, fTempFile);
				// The external flag is saved here because it is cleared while the operations run
				// and has to be restored afterwards, even when they fail.
				boolean externalFileUsed = fImportOptions.isToUseExternalResource();
				if (externalFileUsed) {
					// Turn off this option while the operations run
					fImportOptions.setToUseExternalResource(false);
				}

				// The validation step reads the XSD written by xmlCmd, so the two runs must stay
				// in this order.
				ValidateXSDAndGetGlobalElementsOperation getGlobalElementsCmd = new ValidateXSDAndGetGlobalElementsOperation(xsdFile, (DTDImportOptions) fImportOptions);
				try {
					// execute the command to generate the xsd
					fContainer.run(true, true, xmlCmd);
					// execute the command to get the error messages and the
					// global elements
					fContainer.run(true, true, getGlobalElementsCmd);
				} catch (Exception exc) {
					// Any failure in either run becomes one error diagnostic against the DTD file,
					// which sends the wizard to the error page below rather than out of it.
					exc.printStackTrace();
					List<MSGDiagnostic> messages = new ArrayList<MSGDiagnostic>();
					messages.add(new MSGDiagnostic(fTempFile.getFullPath().toOSString(), exc.getMessage(), 2));
					fImportOptions.setErrorMessages(messages);
				}

				if (externalFileUsed) {
					// reset the value to its original value
					fImportOptions.setToUseExternalResource(externalFileUsed);
				}

			}

			// Error messages from the conversion or from the catch above decide the next page: the
			// error page when any exist, the selection page otherwise.
			if (!this.fNewMsgFileFromDTDPage.getImportOptions().getErrorMessages().isEmpty()) {
				nextPage = this.fGenDTDMsgErrorPage;
				this.fGenDTDMsgErrorPage.showErrorMessages();
			} else {
				this.fGenDTDMsgSelectionPage.setImportOptions(fImportOptions);
				nextPage = this.fGenDTDMsgSelectionPage;
			}
		}

		return nextPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IImportWizardProvider#canFinish(org
	 * .eclipse.jface.wizard.Page)
	 */
	@Override
	public boolean canFinish(IWizardPage currentPage) {
		boolean canFinish = false;
		// Finishing is allowed only from the message selection page; every other page returns
		// false whatever its state.
		if (currentPage == fGenDTDMsgSelectionPage) {
			canFinish = currentPage.isPageComplete();
		}
		return canFinish;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IImportWizardProvider#initializeReport
	 * ()
	 */
	@Override
	public IMSGReport initializeReport() {
		IMSGReport report = null;

		IFile xmlFile = fImportOptions.getSourceFile();
		IPath importPath = null;
		// The report records where the DTD came from: the external path when one was used,
		// otherwise the workspace file's file-system location.
		if (fImportOptions.isToUseExternalResource()) {
			importPath = fImportOptions.getExternalResourcePath();
		} else {
			// xmlFile exists in workspace
			importPath = xmlFile.getLocation();
		}

		IFolder msgSet = fNewMsgFileFromDTDPage.getSelectedMessageSet();
		IPath msgModelPath = fImportOptions.getMsdFile();
		msgModelPath = msgModelPath.removeFileExtension();
		msgModelPath = msgModelPath.addFileExtension(fReportExtensionDTD);
		// Dropping the first two segments turns the workspace path into one relative to the
		// message set folder; for example /Proj/Set/a/b.mxsd gives a/b.dtd.report.txt.
		msgModelPath = msgModelPath.removeFirstSegments(2);

		if (msgSet != null) {
			if (msgModelPath != null) {
				report = new MSGReport(true, msgSet, msgModelPath);
				if (report != null) {
					report.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, importPath.makeAbsolute().toOSString());

					addWarnings(report, new MSGMessageSetHelper(msgSet));
				}
			}
		}
		return report;
	}

	/**
	 * Add a warning when no default wire format is created and the message set
	 * has no XML wire format.
	 * 
	 * @param report
	 * @param messageSetHelper
	 */
	private void addWarnings(IMSGReport report, MSGMessageSetHelper messageSetHelper) {
		// The warning is added only when no default wire format is being created and the message
		// set has no XML wire format at all.
		if (fImportOptions == null || !fImportOptions.isToCreateDefaultWireFormat()) {
			if (messageSetHelper.getMRXMLMessageSetRep().isEmpty()) {
				report.addWarning(224, new String[] {});
			}
		}
	}

	/*
	 * This method builds the operation that must be performed when a user
	 * presses "Finish" in the wizard.
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IImportWizardProvider#getFinishOperation
	 * ()
	 */
	@Override
	public org.eclipse.ui.actions.WorkspaceModifyOperation getFinishOperation(IMSGReport report) {
		WorkspaceModifyOperation workspaceOperation = null;

		IFile xsdFile = null;

		// get the message definition (msd) file
		IFile xmlMSD = WorkbenchUtil.getFile(fImportOptions.getMsdFile());
		xsdFile = WorkbenchUtil.getFile(fImportOptions.getXsdFile());

		// The selection list is refreshed before the operation is built so that it uses the user's
		// latest choices from the selection page.
		this.fGenDTDMsgSelectionPage.updateSelectionList();

		MSDFromXSDOperation xsdToMsdCommand = new MSDFromXSDOperation(report, xmlMSD, (XSDImportOptions) fImportOptions);

		// add to hashtable if we get IFile
		fOperationToIFile.put(xsdToMsdCommand, xmlMSD);

		workspaceOperation = xsdToMsdCommand;

		return workspaceOperation;
	}

	@Override
	public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation op) {
		return fOperationToIFile.get(op);
	}

	/*
	 * Method declared in
	 * com.ibm.etools.msg.importer.framework.IImportWizardProvider
	 */
	@Override
	public IWizardPage[] getWizardPages(IStructuredSelection selection) {
		// The page order below matches the order used by getNextPage: DTD page, then selection
		// page, then error page.
		Vector<IWizardPage> pages = new Vector<IWizardPage>();

		// Create and add the pages.
		// here pass in the import options.
		fImportOptions = new DTDImportOptions();

		this.fNewMsgFileFromDTDPage = new MSDFromDTDWizardPage("genFromDTD.id", selection, (DTDImportOptions) fImportOptions); //$NON-NLS-1$ 
		this.fNewMsgFileFromDTDPage.setTitle(NLS.bind(IDTDConstants._UI_WIZARD_PAGE_DTD_TITLE, null));
		this.fNewMsgFileFromDTDPage.setDescription(NLS.bind(IDTDConstants._UI_WIZARD_PAGE_DTD_DESC, null));
		pages.addElement(fNewMsgFileFromDTDPage);

		fGenDTDMsgSelectionPage = new GenDTDMsgSelectionPage("GenDTDMsgSelection.id", selection, (DTDImportOptions) fImportOptions); //$NON-NLS-1$
		fGenDTDMsgSelectionPage.setTitle(NLS.bind(IDTDConstants._UI_WIZARD_PAGE_DTD_TITLE, null));
		fGenDTDMsgSelectionPage.setDescription(NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MESSAGE_SELECTION_DESC, null));
		pages.addElement(fGenDTDMsgSelectionPage);

		fGenDTDMsgErrorPage = new GenDTDMsgErrorPage("GenDTDMsgErrorPage.id", selection, (DTDImportOptions) fImportOptions); //$NON-NLS-1$
		fGenDTDMsgErrorPage.setTitle(NLS.bind(IDTDConstants._UI_WIZARD_PAGE_DTD_TITLE, null));
		fGenDTDMsgErrorPage.setDescription(NLS.bind(IDTDConstants._UI_WIZARD_PAGE_DTD_ERROR_MESSAGE_IMPORT_ERROR, null));
		pages.addElement(fGenDTDMsgErrorPage);

		// converting the pages vector to array
		IWizardPage[] wizardPages = new IWizardPage[pages.size()];
		pages.copyInto(wizardPages);

		return wizardPages;
	}

	/**
	 * A wire format is only needed when the message set has no XML wire format
	 * yet.
	 * 
	 * @param mrMessageSetHelper
	 */
	@Override
	public boolean isWireFormatCreationNeeded(MRMessageSetHelper mrMessageSetHelper) {
		// Even when the framework asks for a wire format, one is created only if the message set
		// has no XML wire format yet, which avoids adding a second one.
		if (super.isWireFormatCreationNeeded(mrMessageSetHelper)) {
			return new MSGMessageSetHelper(mrMessageSetHelper).getMRXMLMessageSetRep().isEmpty();
		}
		return false;
	}

	/**
	 * Called after the msd has been created. Necessary if we need to perform
	 * actions on the model file object in the workspace (i.e. to add a physical
	 * format).
	 * 
	 * @param mrMessageSetHelper
	 * @param report
	 * @param monitor
	 * @throws Exception
	 */
	@Override
	public void createWireFormat(MRMessageSetHelper mrMessageSetHelper, IMSGReport report, IProgressMonitor monitor) throws Exception {

		// check that the message set file can be edited
		List<IFile> listFiles = new ArrayList<IFile>(1);

		listFiles.add(mrMessageSetHelper.getMessageSetFile());

		int listSize = listFiles.size();
		IFile[] arrayOfFiles = new IFile[listSize];
		listFiles.toArray(arrayOfFiles);

		// The message set file has to be writable before it is changed; if the edit is refused, no
		// wire format is added and nothing is reported.
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(arrayOfFiles, WorkbenchUtil.getActiveWorkbenchShell());
		if (status.getSeverity() != IStatus.OK) {
			return;
		}

		// create a new xml model
		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(mrMessageSetHelper);
		// The new XML wire format is always named with the default name plus "1", and the info
		// message below uses the same name.
		msgSetHelper.addMRXMLMessageSetRep(IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "1");//$NON-NLS-1$

		// flush the message model back to disk.
		msgSetHelper.saveMessageSet(monitor);

		// log info message
		report.addInfo(IGenMsgDefinitionConstants.PHYSICAL_FORMAT_CREATED, new String[] { WireFormatRestriction.XML, IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "1" });//$NON-NLS-1$
	}

	/**
	 * Get the workspace modify operation to execute at the end of the finish
	 * operation.
	 * 
	 * @returns The workspace modify operation to execute at the end of the finish
	 *          operation.
	 */
	// Custom implementation to delete the generated xsd file.
	@Override
	public WorkspaceModifyOperation operationAfterGetFinishOperation() {
		return new AfterGetFinishOperaton(this) {
			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				// The intermediate XSD is deleted only after the base finish work has run, because
				// that work may still read it.
				super.execute(monitor);
				IFile xsdFile = WorkbenchUtil.getFile(fImportOptions.getXsdFile());
				if (xsdFile != null && xsdFile.exists()) {
					xsdFile.delete(true, monitor);
				}
			}
		};
	}

	/**
	 * Get the workspace modify operation to execute on cancel.
	 * 
	 * @returns The workspace modify operation to execute on cancel.
	 */
	// Custom implementation to delete the generated xsd file;
	@Override
	public WorkspaceModifyOperation getCancelOperation() {
		return new CancelOperation(this) {
			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				super.execute(monitor);
				// The XSD path is checked for null first because the user can cancel before any
				// options have been set.
				if (fImportOptions.getXsdFile() != null) {
					IFile xsdFile = WorkbenchUtil.getFile(fImportOptions.getXsdFile());
					if (xsdFile != null && xsdFile.exists()) {
						xsdFile.delete(true, monitor);
					}
				}
			}
		};
	}

}
