/*
 * Supplies the pages and operations of an import wizard that builds a message definition from an
 * XML Schema, taken either from a workspace file or from an external path. getWizardPages creates
 * one XSDImportOptions and four pages that all share it. getNextPage validates the schema when the
 * selection changes, then routes to an error page or a selection page, and then to an options page
 * when the chosen message set is not namespace enabled. At finish, initializeReport,
 * getFinishOperation and operationAfterGetFinishOperation build the report, the
 * definition-creating operation and a follow-up schema copy. The namespace check is recomputed
 * from the first page's message set each time it is needed.
 */
package com.ibm.etools.msg.importer.xsd;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.InternalFileImporter;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.xsd.pages.GenXSDMsgErrorPage;
import com.ibm.etools.msg.importer.xsd.pages.GenXSDMsgSelectionPage;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDWizardPage;
import com.ibm.etools.msg.importer.xsd.pages.MessageCreationOperation;
import com.ibm.etools.msg.importer.xsd.pages.ValidateXSDAndGetGlobalElementsOperation;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.importer.xsd.pages21.MSDFromXSD21Operation;
import com.ibm.etools.msg.importer.xsd.pages21.MSDFromXSD21OptionsPage;
import com.ibm.etools.msg.importer.xsd.pages21.ValidateXSD21AndGetGlobalElementsOperation;
import com.ibm.etools.msg.importer.xsd.preferences.XSD21ImporterPreferencePage;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.WireFormatRestriction;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class XsdProvider extends AbstractMsgModelImportWizardProvider {

	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Records the target file of each operation built by getFinishOperation so that
	 * getIFileForWorkspaceOperation can return it once that operation has run.
	 */
	private Hashtable<WorkspaceModifyOperation, IFile> fOperationToIFile = new Hashtable<WorkspaceModifyOperation, IFile>();

	private IWizardContainer fContainer;

	// myPages
	private MSDFromXSDWizardPage fNewMsgFileFromXSDPage;

	private GenXSDMsgSelectionPage fGenXSDMsgSelectionPage;

	private GenXSDMsgErrorPage fGenXSDMsgErrorPage;

	private MSDFromXSD21OptionsPage fMSDFromXSD21OptionsPage;

	/**
	 * Last schema path that was validated; getNextPage validates again only when the first page's
	 * selection differs from it, and getWizardPages and reInit reset it to null to force a new
	 * validation.
	 */
	private IPath tempXSDPath = null;

	/**
	 * The report file takes the message definition file's name with its extension replaced by this
	 * one.
	 */
	protected String fReportExtensionXSD = "xsd.report.txt"; //$NON-NLS-1$

	@Override
	public String getButtonLabel() {
		return NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_GEN_FROM_XSD_LABEL, null);
	}

	public String[] getRegisteredFileExtensions() {
		return new String[] { "xsd" }; //$NON-NLS-1$
	}

	public void setContainer(IWizardContainer container) {
		this.fContainer = container;
	}

	public boolean hasNextPage(IWizardPage page) {
		// On the namespace-disabled path the options page is the last page; otherwise the
		// selection page is the last.
		return showXSD21ImportOptions() ? page != fMSDFromXSD21OptionsPage : page != fGenXSDMsgSelectionPage;
	}

	/**
	 * A null page yields the first page; any page not matched below, including the error page and
	 * the selection page when the message set is namespace enabled, yields null.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = null;

		if (page == null) {
			nextPage = fNewMsgFileFromXSDPage;
		} else if (page == fNewMsgFileFromXSDPage) {
			// Moving back and forward again without changing the file keeps the errors and
			// elements already stored in the shared options instead of validating again.
			if (tempXSDPath == null || !tempXSDPath.equals(fNewMsgFileFromXSDPage.getSelectedAbsolutePath())) {
				tempXSDPath = fNewMsgFileFromXSDPage.getSelectedAbsolutePath();

				if (this.showXSD21ImportOptions()) {
					((XSDImportOptions) fImportOptions).setXSD21ImportPreferences(XSD21ImporterPreferencePage.getPreferencesMap());
					ValidateXSD21AndGetGlobalElementsOperation runnable = null;

					if (!fImportOptions.isToUseExternalResource()) {
						runnable = (new ValidateXSD21AndGetGlobalElementsOperation(fNewMsgFileFromXSDPage.getXSDFile(),
								(XSDImportOptions) fImportOptions));
					} else {
						runnable = new ValidateXSD21AndGetGlobalElementsOperation(
								fNewMsgFileFromXSDPage.getSelectedExternalPath(), (XSDImportOptions) fImportOptions);
					}

					try {
						// Runs in the UI thread (fork false) and can be cancelled; on any
						// exception no next page is returned, but tempXSDPath is already updated,
						// so retrying without choosing another file skips validation.
						fContainer.run(false, true, runnable);
					} catch (Exception e) {
						return null;
					}
				} else {
					ValidateXSDAndGetGlobalElementsOperation runnable = null;

					if (!fImportOptions.isToUseExternalResource()) {
						runnable = new ValidateXSDAndGetGlobalElementsOperation(fNewMsgFileFromXSDPage.getXSDFile(),
								(XSDImportOptions) fImportOptions);
					} else {
						runnable = new ValidateXSDAndGetGlobalElementsOperation(
								fNewMsgFileFromXSDPage.getSelectedExternalPath(), (XSDImportOptions) fImportOptions);
					}

					try {
						fContainer.run(false, true, runnable);
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

				}
			}

			// The validation operations leave their messages in the shared options, and any
			// message at all routes to the error page, whatever its severity.
			if (!fImportOptions.getErrorMessages().isEmpty()) {
				nextPage = fGenXSDMsgErrorPage;
				fGenXSDMsgErrorPage.showErrorMessages();
			} else {
				fGenXSDMsgSelectionPage.setImportOptions(fImportOptions);
				nextPage = fGenXSDMsgSelectionPage;
			}
		} else if (page == fGenXSDMsgSelectionPage && showXSD21ImportOptions()) {
			fMSDFromXSD21OptionsPage.setImportOptions((XSDImportOptions) fImportOptions);
			fMSDFromXSD21OptionsPage.initializeValues();
			nextPage = fMSDFromXSD21OptionsPage;
		}

		return nextPage;
	}

	public boolean showXSD21ImportOptions() {
		// Namespace-enabled message sets use the standard operations; all others use the options
		// page and the 2.1-style operations.
		return !(new MSGMessageSetHelper(fNewMsgFileFromXSDPage.getSelectedMessageSet())).isNamespaceEnabled();
	}

	public boolean canFinish(IWizardPage page) {
		boolean result = false;

		if (page == fNewMsgFileFromXSDPage) {
			result = false;
		} else if (page == fGenXSDMsgSelectionPage) {
			result = !showXSD21ImportOptions();
		} else if (page == fMSDFromXSD21OptionsPage) {
			result = page.isPageComplete();
		} else if (page == fGenXSDMsgErrorPage) {
			// only error-severity diagnostics block finishing
			for (Iterator<?> iterator = fImportOptions.getErrorMessages().iterator(); iterator.hasNext();) {
				Object errorMessage = iterator.next();
				// Entries that are not MSGDiagnostic and diagnostics of lower severity do not
				// block; for example, a list holding only warning-level diagnostics returns true.
				if (errorMessage instanceof MSGDiagnostic && ((MSGDiagnostic) errorMessage).getSeverity() == 2) {
					return false;
				}
			}

			return true;
		}

		return result;
	}

	/**
	 * Returns null when no message set is selected; otherwise creates the report beside the
	 * message definition and records the source path and message-set warnings.
	 */
	public IMSGReport initializeReport() {
		IMSGReport rptFile = null;
		IPath importedFile = null;
		IFile xsdFile = fImportOptions.getSourceFile();

		// For an external resource the source file is not used, so its location is read only for a
		// workspace source.
		if (fImportOptions.isToUseExternalResource()) {
			importedFile = fImportOptions.getExternalResourcePath();
		} else {
			importedFile = xsdFile.getLocation();
		}

		// Report filename is same as imported XSD filename
		IFolder msdFolder = fNewMsgFileFromXSDPage.getSelectedMessageSet();
		IPath rptPath = null;
		// Example: a definition at /P/S/a.ext becomes /P/S/a.xsd.report.txt, and dropping the
		// first two segments leaves a.xsd.report.txt relative to the message set folder.
		if (showXSD21ImportOptions())
			rptPath = fImportOptions.getMsdFileNONS().removeFileExtension().addFileExtension(fReportExtensionXSD).removeFirstSegments(2); // relative to the message set folder
		else
			rptPath = fImportOptions.getMsdFile().removeFileExtension().addFileExtension(fReportExtensionXSD).removeFirstSegments(2); // relative to the message set folder

		if (msdFolder != null && rptPath != null) {
			rptFile = new MSGReport(true, msdFolder, rptPath);
			if (rptFile != null) {
				rptFile.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, importedFile.makeAbsolute().toOSString());
				addWarnings(rptFile, new MSGMessageSetHelper(msdFolder));
			}
		}
		return rptFile;
	}

	/**
	 * Warning 224 is added when default wire format creation is off and the message set has no XML
	 * wire format; warning 235 is added whenever the message set is not namespace enabled.
	 */
	private void addWarnings(IMSGReport rptFile, MSGMessageSetHelper msh) {
		if (fImportOptions == null || !fImportOptions.isToCreateDefaultWireFormat()) {
			if (msh.getMRXMLMessageSetRep().isEmpty()) {
				rptFile.addWarning(224, new String[0]);
			}
		}

		if (!msh.isNamespaceEnabled()) {
			rptFile.addWarning(235, new String[0]);
		}
	}

	public WorkspaceModifyOperation getFinishOperation(IMSGReport rptFile) {
		IFile msgFile = null;
		MessageCreationOperation operation = null;

		// This is the file for the namespace-enabled path; the namespace-disabled branch replaces
		// it with the definition file from getMsdFileNONS.
		msgFile = WorkbenchUtil.getFile(fImportOptions.getMsdFile());

		// Called before either operation is built, since both operations read the shared options.
		fGenXSDMsgSelectionPage.updateSelectionList();

		if (showXSD21ImportOptions()) {
			msgFile = WorkbenchUtil.getFile(fImportOptions.getMsdFileNONS());
			operation = new MSDFromXSD21Operation(msgFile, XSD21ImporterPreferencePage.getPreferencesMap(), rptFile,
					(XSDImportOptions) fImportOptions);

		} else {
			operation = new MSDFromXSDOperation(rptFile, msgFile, (XSDImportOptions) fImportOptions);
		}

		operation.setElementsNamePrefix(""); //$NON-NLS-1$
		// The map entry lets the caller look up the created file later through
		// getIFileForWorkspaceOperation.
		fOperationToIFile.put(operation, msgFile);
		return operation;
	}

	public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation op) {
		return fOperationToIFile.get(op);
	}

	@Override
	protected IPath getImportedPath() {
		return getImportedXSDPath(fImportOptions);
	}

	/**
	 * Builds /<project of the definition>/importFiles/<path derived from the namespace
	 * URI>/<source file name>; for example a source /Q/x/order.xsd ends in order.xsd under that
	 * folder. Needs a workspace source file, since getSourceFile is dereferenced.
	 */
	public static IPath getImportedXSDPath(ImportOptions importOptions) {
		return WorkbenchUtil.getFile(importOptions.getMsdFile()).getProject().getFullPath()
				.append(NLS.bind("importFiles", null)) //$NON-NLS-1$
				.append(getPathFromNamespaceURI(importOptions.getNamespaceURI()))
				.append(importOptions.getSourceFile().getFullPath().lastSegment());
	}

	/**
	 * Each call creates fresh options shared by all four pages and resets tempXSDPath, so a
	 * restarted wizard always validates again.
	 */
	public IWizardPage[] getWizardPages(IStructuredSelection fSelection) {
		Vector<IWizardPage> wizardPages = new Vector<IWizardPage>();

		fImportOptions = new XSDImportOptions();

		tempXSDPath = null;

		fNewMsgFileFromXSDPage = new MSDFromXSDWizardPage("genFromXSD.id", fSelection, //$NON-NLS-1$
				(XSDImportOptions) fImportOptions);
		fNewMsgFileFromXSDPage.setTitle(NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE, null));
		fNewMsgFileFromXSDPage.setDescription(NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD_DESC, null));
		wizardPages.addElement(fNewMsgFileFromXSDPage);

		fGenXSDMsgSelectionPage = new GenXSDMsgSelectionPage("GenXSDMsgSelection.id", fSelection, //$NON-NLS-1$
				(XSDImportOptions) fImportOptions);
		fGenXSDMsgSelectionPage.setTitle(NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE, null));
		fGenXSDMsgSelectionPage.setDescription(NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_MESSAGE_SELECTION_DESC, null));
		wizardPages.addElement(fGenXSDMsgSelectionPage);

		fGenXSDMsgErrorPage = new GenXSDMsgErrorPage("GenXSDMsgErrorPage.id", fSelection, //$NON-NLS-1$
				(XSDImportOptions) fImportOptions);
		fGenXSDMsgErrorPage.setTitle(NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE, null));
		fGenXSDMsgErrorPage.setDescription(NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD_ERROR_PAGE, null));
		wizardPages.addElement(fGenXSDMsgErrorPage);

		// options page used when the message set is not namespace enabled
		fMSDFromXSD21OptionsPage = new MSDFromXSD21OptionsPage("MSDFromXSD21OptionsPage.id", fSelection, //$NON-NLS-1$
				(XSDImportOptions) fImportOptions);
		fMSDFromXSD21OptionsPage.setTitle(NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE, null));
		fMSDFromXSD21OptionsPage.setDescription(NLS.bind(XSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE, null));
		wizardPages.addElement(fMSDFromXSD21OptionsPage);

		IWizardPage[] wizPages = new IWizardPage[wizardPages.size()];
		wizardPages.copyInto(wizPages);
		return wizPages;
	}

	/**
	 * Clearing the path makes the next step from the first page validate the schema again even if
	 * the same file is selected.
	 */
	public void reInit() {
		tempXSDPath = null;
	}

	@Override
	public WorkspaceModifyOperation operationAfterGetFinishOperation() {
		return new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				// Only a workspace schema with the import option set is copied, to the path from
				// getImportedPath; external schemas are not copied by this operation.
				if (!fImportOptions.isToUseExternalResource()) {
					// also import the selected workspace schema into the project's import folder
					if (fImportOptions.isToImportResource()) {
						HashMap<IPath, IPath> mapSourceToDestination = new HashMap<IPath, IPath>();

						mapSourceToDestination.put(fImportOptions.getSourceFile().getFullPath(), getImportedPath());
						InternalFileImporter.importInternalXSDFiles(mapSourceToDestination);
					}
				}
			}
		};
	}

	@Override
	protected List<IPath> getFilesToCheck() {
		// For an imported external schema, also checks /<first segment of the definition
		// path>/importFiles/<external path in UNC form>.
		final List<IPath> filesToCheck = super.getFilesToCheck();
		if (fImportOptions.isToImportResource() && fImportOptions.isToUseExternalResource()) {
			filesToCheck.add(new Path(fImportOptions.getMsdFile().segment(0)).append(NLS
					.bind("importFiles", null)) //$NON-NLS-1$
					.append(fImportOptions.getExternalResourcePath().makeUNC(true)));
		}
		return filesToCheck;
	}

	@Override
	public boolean isWireFormatCreationNeeded(MRMessageSetHelper msh) {
		// Creation is needed only when the superclass requires it and the message set has no XML
		// wire format yet, so an existing one is not duplicated.
		if (super.isWireFormatCreationNeeded(msh)) {
			return (new MSGMessageSetHelper(msh)).getMRXMLMessageSetRep().isEmpty();
		}
		return false;
	}

	public void createWireFormat(final MRMessageSetHelper msh, final IMSGReport rptFile, IProgressMonitor monitor)
			throws Exception {
		final List<IFile> resources = new ArrayList<IFile>(1);
		resources.add(msh.getMessageSetFile());

		// validateEdit lets the workspace make the message set file writable first; any status
		// other than OK leaves the message set unchanged and adds nothing to the report.
		IStatus editValid = ResourcesPlugin.getWorkspace()
				.validateEdit(resources.toArray(new IFile[1]), WorkbenchUtil.getActiveWorkbenchShell());

		if (editValid.getSeverity() == IStatus.OK) {
			final MSGMessageSetHelper mshXSD = new MSGMessageSetHelper(msh);
			// create the XMLWireFormat
			mshXSD.addMRXMLMessageSetRep(String.valueOf(IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME) + "1"); //$NON-NLS-1$
			mshXSD.saveMessageSet(monitor);
			rptFile.addInfo(IGenMsgDefinitionConstants.PHYSICAL_FORMAT_CREATED, new String[] { WireFormatRestriction.XML,
					String.valueOf(IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME) + "1" }); //$NON-NLS-1$
		}
	}
}
