/*
 * Builds an Eclipse new-resource wizard that creates the project and folder named on its first
 * page, then imports the WSDL and XSD files picked on the selection page into message definitions.
 * getNextPage routes between the pages. Each time the selection page is left, it snapshots the
 * chosen WSDL and XSD import options into fields that needsErrorPage, the collect methods and
 * performFinish read later. needsErrorPage diverts to the error page when those options report
 * problems, and updateMessagesPage re-validates XSD files only when the chosen set has changed.
 * performFinish runs every WSDL import before any XSD import, so XSD files already copied by a
 * WSDL import are not imported again.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.quickstartbasic.QuickStartBasicWizardPage1;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.InternalFileImporter;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLBindingSelectionPage;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.importer.wsdl.pages.dialogs.WSDLDragAndDropNextSteps;
import com.ibm.etools.msg.importer.xsd.XsdPlugin;
import com.ibm.etools.msg.importer.xsd.XsdProvider;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.xsd.pages.ValidateXSDAndGetGlobalElementsOperation;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class StartFromWSDLandXSDWizard extends Wizard implements INewWizard {

	protected QuickStartBasicWizardPage1 fMSetMFlowPage;

	protected WSDLXSDSelectionPage fWSDLXSDSelectionPage;

	protected MultipleOptionsErrorPage fErrorPage;

	private GenWSDLBindingSelectionPage fGenWSDLBindingSelectionPage;

	protected MultipleXSDMessageSelectionPage fMessagesSelectionPage;

	/**
	 * Import options taken from the selection page each time that page is left; empty until then,
	 * and the field is reassigned rather than added to.
	 */
	protected List fLatestWSDLOptions;

	protected List fLatestXSDOptions;

	/**
	 * XSD import options validated by the last re-validating updateMessagesPage run; compared with
	 * fLatestXSDOptions so that an unchanged choice is not validated again.
	 */
	protected Set fLastXSDOptionsValidated;

	public StartFromWSDLandXSDWizard() {
		super();
		// Needed because updateMessagesPage and performFinish run operations through
		// getContainer().run, which reports to the wizard's progress monitor.
		setNeedsProgressMonitor(true);
		fLatestWSDLOptions = new ArrayList();
		fLatestXSDOptions = new ArrayList();
        fLastXSDOptionsValidated = new HashSet();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// Create project name page
		fMSetMFlowPage = new QuickStartBasicWizardPage1(
		        QuickstartwizardsPlugin
		                .getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif"), //$NON-NLS-1$
		        QuickStartWizardsMessages.getString("QuickStartWizardWSDLXSD.description")); //$NON-NLS-1$
		addPage(fMSetMFlowPage);
		// The XML physical format name is the localized default name with "1" appended, and the
		// parser domain is fixed to XMLNSC.
		fMSetMFlowPage
		        .setXMLPhysicalFormat(MSGUtilitiesPlugin
		                .getMSGString("MSGModel.DefaultXMLWFName") + "1"); //$NON-NLS-1$
		fMSetMFlowPage.setParserDomain("XMLNSC"); //$NON-NLS-1$

		// Create select WSDL and XSD page
		fWSDLXSDSelectionPage = new WSDLXSDSelectionPage(
		        QuickStartWizardsMessages.getString("QuickStartWizardWSDLXSD.ImportPage.title"), //$NON-NLS-1$
		        QuickStartWizardsMessages.getString("QuickStartWizardWSDLXSD.ImportPage.description"), //$NON-NLS-1$
		        QuickstartwizardsPlugin
		                .getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wiz.gif")); //$NON-NLS-1$ 
		fWSDLXSDSelectionPage
		        .setImageDescriptor(QuickstartwizardsPlugin
		                .getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif")); //$NON-NLS-1$ 
		addPage(fWSDLXSDSelectionPage);

		// Create multiple options error page
		fErrorPage = new MultipleOptionsErrorPage("GenWSDLMsgErrorPage.id", null); //$NON-NLS-1$
		fErrorPage
		        .setTitle(QuickStartWizardsMessages
		                .getString("QuickStartWizardWSDLXSD.ErrorPage.title")); //$NON-NLS-1$ 
		fErrorPage
		        .setDescription(QuickStartWizardsMessages
		                .getString("QuickStartWizardWSDLXSD.ErrorPage.description")); //$NON-NLS-1$ 
		fErrorPage
		        .setImageDescriptor(QuickstartwizardsPlugin
		                .getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif")); //$NON-NLS-1$ 
		addPage(fErrorPage);

		// Create binding Selection Page
		fGenWSDLBindingSelectionPage = new GenWSDLBindingSelectionPage(
		        "GenWSDLBindingSelection.id", null, null); //$NON-NLS-1$
		fGenWSDLBindingSelectionPage
		        .setTitle(QuickStartWizardsMessages
		                .getString("QuickStartWizardWSDLXSD.BindingPageTitle")); //$NON-NLS-1$ 
		fGenWSDLBindingSelectionPage
		        .setDescription(WsdlPlugin.getInstance()
		                .getString(
		                        "GenMsgDefinition.WizardPage.WSDL.BindingChoice.Desc")); //$NON-NLS-1$ 
		fGenWSDLBindingSelectionPage
		        .setImageDescriptor(QuickstartwizardsPlugin
		                .getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif")); //$NON-NLS-1$ 
		addPage(fGenWSDLBindingSelectionPage);

		// Create message selection page
		fMessagesSelectionPage = new MultipleXSDMessageSelectionPage(
		        "GenXSDMsgSelection.id", null); //$NON-NLS-1$
		fMessagesSelectionPage
		        .setTitle(QuickStartWizardsMessages
		                .getString("QuickStartWizardWSDLXSD.MessagePageTitle")); //$NON-NLS-1$ 
		fMessagesSelectionPage
		        .setDescription(GenMsgDefinitionPlugin
		                .getPlugin()
		                .getString(
		                        "GenMsgDefinition.WizardPage.Message.Selection.Desc")); //$NON-NLS-1$ 
		fMessagesSelectionPage
		        .setImageDescriptor(QuickstartwizardsPlugin
		                .getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif")); //$NON-NLS-1$ 
		addPage(fMessagesSelectionPage);
	}

	/**
	 * Finish is allowed only at the end of a route: on the binding or message page once it is
	 * complete and getNextPage gives null, or on the complete error page. Because getNextPage is
	 * called here, its side effects, such as XSD validation and filling the error page, also run
	 * whenever the container asks this.
	 */
	public boolean canFinish() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		if ((currentPage == fGenWSDLBindingSelectionPage
		        && fGenWSDLBindingSelectionPage.isPageComplete() && getNextPage(fGenWSDLBindingSelectionPage) == null)) { 
			return true;
		} else if ((currentPage == fMessagesSelectionPage
		        && fMessagesSelectionPage.isPageComplete() && getNextPage(fMessagesSelectionPage) == null)) { 
			return true;
		} else if ((currentPage == fErrorPage && fErrorPage.isPageComplete())) { 
			return true;
		}
		return false;
	}

	/**
	 * Gathers hard errors from the latest snapshot. Each WSDL option contributes its validation
	 * messages, but only when hasErrors() is true, plus its error messages; each XSD option
	 * contributes only its error messages. A non-empty result puts needsErrorPage into error mode.
	 */
	private List collectErrorMessages() {
		List errors = new ArrayList();
		for (int i = 0; i < fLatestWSDLOptions.size(); i++) {
			WSDLImportOptions importOption = (WSDLImportOptions) fLatestWSDLOptions
			        .get(i);
			List validationMsgs = null;
			if (importOption.hasErrors()) {
				validationMsgs = importOption.getValidationErrorMessages();
				errors.addAll(validationMsgs);
			}
			errors.addAll(importOption.getErrorMessages());
		}
		for (int i = 0; i < fLatestXSDOptions.size(); i++) {
			XSDImportOptions importOption = (XSDImportOptions) fLatestXSDOptions
			        .get(i);
			errors.addAll(importOption.getErrorMessages());
		}
		return errors;
	}

	/**
	 * Unlike collectErrorMessages, this takes every WSDL option's validation messages whether or
	 * not hasErrors() is set; XSD options contribute nothing.
	 */
	private List collectValidationMessages() {
		List validationMessages = new ArrayList();
		for (int i = 0; i < fLatestWSDLOptions.size(); i++) {

			WSDLImportOptions importOption = (WSDLImportOptions) fLatestWSDLOptions
			        .get(i);
			validationMessages.addAll(importOption
			        .getValidationErrorMessages());
		}

		return validationMessages;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage currentPage) {
		// Routes from the first page to the selection page, then to the error, binding or message
		// page; a null result marks the current page as the last one, which canFinish relies on.
		IWizardPage result = null;

		if (currentPage == null) {
			result = fMSetMFlowPage;

		} else if (currentPage == fMSetMFlowPage) {
			// The folder is passed on only when the first page is complete, so an incomplete page
			// leaves the selection page with its earlier folder.
			if (fMSetMFlowPage.isPageComplete()) {
				IFolder mSetFolder = ResourcesPlugin.getWorkspace().getRoot()
				        .getProject(fMSetMFlowPage.getMSetProjectName())
				        .getFolder(fMSetMFlowPage.getMSetName());
				fWSDLXSDSelectionPage.setMSetFolder(mSetFolder);
			}
			result = fWSDLXSDSelectionPage;

		} else if (currentPage == fWSDLXSDSelectionPage) {
			updateMessagesPage();

			// These snapshots are what needsErrorPage, the collect methods and the drag-and-drop
			// tip after finish read.
			fLatestWSDLOptions = fWSDLXSDSelectionPage.getWSDLImportOptions();
			fLatestXSDOptions = fWSDLXSDSelectionPage.getXSDImportOptions();

			// Passing true means WSDL validation-only messages do not stop the user here; only
			// errors do.
			MultipleOptionsErrorPage errorPage = needsErrorPage(true);

			if (errorPage != null) {
				return errorPage;
			} else {
				// Goto the Binding Page, if WSDL has been pick
				if (!fLatestWSDLOptions.isEmpty()) {
					fGenWSDLBindingSelectionPage
					        .setImportOptions((WSDLImportOptions[]) fLatestWSDLOptions
					                .toArray(new WSDLImportOptions[fLatestWSDLOptions
					                        .size()]));
					fGenWSDLBindingSelectionPage.populate();
					result = fGenWSDLBindingSelectionPage;
				} else {
					// goto the Message Selection Page and it should have
					// messages
					result = fMessagesSelectionPage;

				}
			}
		} else if (currentPage == fGenWSDLBindingSelectionPage) {
			// Uses the selection page's current XSD list, not the snapshot; when XSDs are chosen,
			// the message page follows after a re-validation if the set changed.
			if (!fWSDLXSDSelectionPage.getXSDImportOptions().isEmpty()) {
				updateMessagesPage();
				result = fMessagesSelectionPage;
			} else if (fGenWSDLBindingSelectionPage.validatePage()) {
				result = needsErrorPage(false);

				if (result == null) {
					result = null;
				}
			} else {
				result = null;
			}
		} else if (currentPage == fMessagesSelectionPage) {
			// Passing false counts WSDL validation messages too, so the error page follows
			// whenever any option reported errors or validation messages.
			result = needsErrorPage(false);
		} else if (currentPage == fErrorPage) {
			// The error page always ends the route.
			result = null;
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(QuickStartWizardsMessages
		        .getString("QuickStartWizardBasic.windowTitle")); //$NON-NLS-1$
	}

	/**
	 * Opens an import report for one WSDL option in the folder named on the first page. The report
	 * file is the WSDL's last path segment plus ".report.txt", so "a/b/orders.wsdl" gives
	 * "orders.wsdl.report.txt". Its messages resolve through the importer framework and WSDL
	 * plugin bundles.
	 */
	protected IMSGReport initializeWSDLReport(WSDLImportOptions importOptions) {
		IMSGReport report = null;
		IPath wsdlPath = importOptions.getSourceResourceAbsolutePath();
		IFolder mSetFolder = ResourcesPlugin.getWorkspace().getRoot()
		        .getProject(fMSetMFlowPage.getMSetProjectName()).getFolder(
		                fMSetMFlowPage.getMSetName());
		IPath reportPath = new Path(wsdlPath.lastSegment() + ".report.txt"); //$NON-NLS-1$ 
		if (mSetFolder != null && reportPath != null) {
			ResourceBundle[] bundles = { GenMsgDefinitionPlugin.getPlugin()
			        .getResourceBundle(),
			        WsdlPlugin.getInstance().getResourceBundle() };
			report = new MSGReport(true, bundles, mSetFolder, reportPath);
			if (report != null && wsdlPath != null) {
				report.addInfoExternalFile(
				        "IMPORT_REPORT_IMPORT_FILE", wsdlPath.toOSString()); //$NON-NLS-1$
				MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(
				        mSetFolder);
				// An empty MRXML message set rep list is recorded as error 224 in the WSDL report,
				// whereas the XSD report records the same case as a warning.
				if (messageSetHelper.getMRXMLMessageSetRep().isEmpty()) {
					report.addError(224, new String[0]);
				}
			}
		}
		return report;
	}

	/**
	 * Opens an import report for one XSD option in the first page's folder, named after the
	 * option's MSD file path; messages resolve through the importer framework and XSD plugin
	 * bundles.
	 */
	protected IMSGReport initializeXSDReport(XSDImportOptions importOptions) {
		IMSGReport report = null;
		IFile xsdFile = importOptions.getSourceFile();
		IFolder mSetFolder = ResourcesPlugin.getWorkspace().getRoot()
		        .getProject(fMSetMFlowPage.getMSetProjectName()).getFolder(
		                fMSetMFlowPage.getMSetName());
		// The MSD path's extension is replaced by "xsd.report.txt" and its first two segments are
		// dropped, so "/P/S/d/m.ext" becomes "d/m.xsd.report.txt", relative to the folder.
		IPath reportPath = importOptions.getMsdFile().removeFileExtension()
		        .addFileExtension("xsd.report.txt").removeFirstSegments(2); //$NON-NLS-1$ 
		if (mSetFolder != null && reportPath != null) {
			ResourceBundle[] bundles = { GenMsgDefinitionPlugin.getPlugin()
			        .getResourceBundle(), XsdPlugin.getPlugin().getResourceBundle() };
			report = new MSGReport(true, bundles, mSetFolder, reportPath);
			if (report != null && xsdFile != null) {
				// The source file's absolute filesystem location is recorded, matching the
				// absolute source path that the WSDL report records.
				report.addInfoExternalFile("IMPORT_REPORT_IMPORT_FILE", xsdFile.getLocation().makeAbsolute().toOSString()); //$NON-NLS-1$ 
				MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(
				        mSetFolder);
				if (messageSetHelper.getMRXMLMessageSetRep().isEmpty()) {
					report.addWarning(224, new String[0]);
				}
			}
		}
		return report;
	}

	/**
	 * @param ignoreValidationMessages
	 *            if true, WSDL messages that are just validation errors do
	 *            not lead to the error page
	 * @return the error page, or null if no error page is needed
	 */
	protected MultipleOptionsErrorPage needsErrorPage(
	        boolean ignoreValidationMessages) {

		// Errors take priority over validation messages. When neither exists, or only validation
		// messages exist and they are ignored, null is returned and the error page is left as it
		// was.
		MultipleOptionsErrorPage result = null;
		List errors = collectErrorMessages();
		List validationMessages = collectValidationMessages();

		if (!errors.isEmpty()) {
			// WSDL options fill the first slots and XSD options follow, offset by the WSDL count:
			// with 2 WSDL and 3 XSD options the array has length 5, and the XSD options sit at
			// indices 2, 3 and 4.
			ImportOptions[] importOptions = new ImportOptions[fLatestWSDLOptions
			        .size()
			        + fLatestXSDOptions.size()];
			for (int i = 0; i < fLatestWSDLOptions.size(); i++) {
				importOptions[i] = (WSDLImportOptions) fLatestWSDLOptions
				        .get(i);
			}
			for (int i = 0; i < fLatestXSDOptions.size(); i++) {
				importOptions[i + fLatestWSDLOptions.size()] = (XSDImportOptions) fLatestXSDOptions
				        .get(i);
			}

			this.fErrorPage.setImportOptions(importOptions);
			// Mode false marks error display; the options are set before showErrorMessages so that
			// it shows the current snapshot.
			this.fErrorPage.setMode(false);
			result = this.fErrorPage;
			this.fErrorPage.showErrorMessages();
		} else if (!validationMessages.isEmpty()) {
			// Validation-only mode passes just the WSDL options, since only they carry validation
			// messages.
			if (!ignoreValidationMessages) {
				WSDLImportOptions[] importOptions = new WSDLImportOptions[fLatestWSDLOptions
				        .size()];
				importOptions = (WSDLImportOptions[]) fLatestWSDLOptions
				        .toArray(importOptions);
				this.fErrorPage.setImportOptions(importOptions);
				this.fErrorPage.setMode(true);
				result = this.fErrorPage;
				this.fErrorPage.showErrorMessages();
			}
		}

		return result;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// Dialog settings are saved before the imports run, so they are kept even if an import
		// fails.
		fWSDLXSDSelectionPage.saveDialogSettings();

		try {
			// Runs in the UI thread (fork false) and can be cancelled; the
			// WorkspaceModifyOperation batches the workspace changes made by the imports.
			getContainer().run(false, true, new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor)
				        throws CoreException, InvocationTargetException,
				        InterruptedException {
					IMSGReport importReport = null;
					// Seven units are planned: two go to creating the first page's resources, and
					// each import then reports further units.
					monitor.beginTask("", 7); //$NON-NLS-1$

					// Create the resources of the first page.
					fMSetMFlowPage.createResources(new SubProgressMonitor(
					        monitor, 2));
					monitor.worked(2);

					ImportOptions importOptions = null;
					try {
						// Collects the copy map keys of every WSDL option so that the XSD loop
						// below can skip files the WSDL imports already copied.
						Set xsdCopyMap = new HashSet();

						List wsdlImportOptions = fWSDLXSDSelectionPage
						        .getWSDLImportOptions();
						for (int i = 0; i < wsdlImportOptions.size(); i++) {
							importOptions = (WSDLImportOptions) wsdlImportOptions
							        .get(i);
							Map copyMap = ((WSDLImportOptions) importOptions)
							        .getCopyMap();
							Set copyMapKeys = copyMap.keySet();
							xsdCopyMap.addAll(copyMapKeys);
							// Each WSDL gets its own report, which is summarized and closed right
							// after its import, and only if a report was opened.
							importReport = initializeWSDLReport((WSDLImportOptions) importOptions);
							NewMSDFromWSDLOperation wsdlOperation = new NewMSDFromWSDLOperation(
							        importReport,
							        (WSDLImportOptions) importOptions);
							wsdlOperation.setIgnoreNoBindings(true);
							wsdlOperation
							        .run(new SubProgressMonitor(monitor, 1));
							monitor.worked(1);

							if (null != importReport) {
								importReport
								        .addSummary(new String[] {
								                "IMPORT_REPORT_SUMMARY_ERROR_COUNT", "IMPORT_REPORT_SUMMARY_WARNING_COUNT", "IMPORT_REPORT_SUMMARY_OBJECT_COUNT", "IMPORT_REPORT_SUMMARY_ELAPSED_TIME" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
								importReport
								        .close("IMPORT_REPORT_SUMMARY_FILE_COUNT"); //$NON-NLS-1$
							}

						}
						List xsdImportOptions = fWSDLXSDSelectionPage
						        .getXSDImportOptions();
						for (int i = 0; i < xsdImportOptions.size(); i++) {
							importOptions = (XSDImportOptions) xsdImportOptions
							        .get(i);
							// Each XSD likewise gets its own report, closed after its MSD file is
							// generated.
							importReport = initializeXSDReport((XSDImportOptions) importOptions);
							MSDFromXSDOperation operation = new MSDFromXSDOperation(
							        importReport,
							        WorkbenchUtil
							                .getFile(importOptions.getMsdFile()),
							        (XSDImportOptions) importOptions);
							operation.run(new SubProgressMonitor(monitor, 1));
							monitor.worked(1);
							if (null != importReport) {
								importReport
								        .addSummary(new String[] {
								                "IMPORT_REPORT_SUMMARY_ERROR_COUNT", "IMPORT_REPORT_SUMMARY_WARNING_COUNT", "IMPORT_REPORT_SUMMARY_OBJECT_COUNT", "IMPORT_REPORT_SUMMARY_ELAPSED_TIME" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
								importReport
								        .close("IMPORT_REPORT_SUMMARY_FILE_COUNT"); //$NON-NLS-1$
							}

							// Import workspace XSD files not already copied by a WSDL import
							if (!((ImportOptions) importOptions)
							        .isToUseExternalResource()
							        && ((ImportOptions) importOptions)
							                .isToImportResource()
							        && !(xsdCopyMap
							                .contains(((ImportOptions) importOptions)
							                        .getSourceFile()
							                        .getFullPath()
							                        .makeRelative()))) {
								Map importMap = new HashMap();
								IPath importPath = ((ImportOptions) importOptions)
								        .getSourceFile().getFullPath();
								importMap.put(importPath, XsdProvider
								        .getImportedXSDPath((XSDImportOptions) importOptions));
								InternalFileImporter
								        .importInternalXSDFiles(importMap);

							}
						}

						monitor.done();

					} catch (InvocationTargetException e) {
						if (e.getTargetException() instanceof CoreException) {
							IFile mdl = WorkbenchUtil
							        .getFile(importOptions.getMsdFile());
							CoreException ce = (CoreException) e
							        .getTargetException();
							String messageTranslated = CoreModelUtilitiesPlugin
							        .getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
							Object[] objects = { mdl.getFullPath().toOSString() };

							CoreModelUtilitiesPlugin.getPlugin().postError(
							        116, messageTranslated, null, objects, e,
							        ce.getStatus());

						} else {
							IFile mdl = WorkbenchUtil
							        .getFile(importOptions.getMsdFile());
							String messageTranslated = CoreModelUtilitiesPlugin
							        .getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
							Object[] objects = { mdl.getFullPath().toOSString() };

							CoreModelUtilitiesPlugin.getPlugin().postError(
							        116, messageTranslated, null, objects, e);
						}
						// Rethrown so that the container's run fails, and the outer catch logs it
						// and returns false.
						throw e;
					}

					catch (Exception e) {
						IStatus s = new Status(
						        IStatus.ERROR,
						        "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, "Error in performFinish of quick start from WSDL and XSD files.", e); //$NON-NLS-1$ 
						QuickstartwizardsPlugin.getDefault().getLog().log(s);
					}

					monitor.done();
				}
			});

		} catch (InvocationTargetException e) {
			IStatus s = new Status(
			        IStatus.ERROR,
			        "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, //$NON-NLS-1$
			        "Error in performFinish of quick start from WSDL and XSD files.", e); //$NON-NLS-1$
			QuickstartwizardsPlugin.getDefault().getLog().log(s);
			return false;
		} catch (InterruptedException e) {
			return false;
		}

		// if WSDL files imported show the drag and drop tip (if necessary)
		if (fLatestWSDLOptions.size() > 0) {
			WSDLDragAndDropNextSteps.showWSDLDragAndDropTipIfNecessary();
		}

		return true;
	}

	/**
	 * Re-validates the XSD options and refreshes the message page, but only when the chosen XSD
	 * set differs from the one last validated.
	 */
	protected void updateMessagesPage() {

		// update messages selection page if it's going to need updating
		boolean isMessagePageUpdateNecesary = false;

		// A size difference always counts as a change. With equal sizes, any latest option missing
		// from the validated set counts too, so [A, B] followed by [A, C] triggers a rerun.
		if (fLastXSDOptionsValidated.size() != fLatestXSDOptions.size()) {
			isMessagePageUpdateNecesary = true;
		} else {
			// same size lists
			if (!fLastXSDOptionsValidated.containsAll(fLatestXSDOptions)) {
				isMessagePageUpdateNecesary = true;
			}
		}

		if (isMessagePageUpdateNecesary) {
			// The validated set is rebuilt from scratch so that it matches the options handled in
			// this pass.
			fLastXSDOptionsValidated.clear();

			for (int i = 0; i < fLatestXSDOptions.size(); i++) {
				XSDImportOptions xsdImportOption = (XSDImportOptions) fLatestXSDOptions
				        .get(i);
				this.fLastXSDOptionsValidated.add(xsdImportOption);

				ValidateXSDAndGetGlobalElementsOperation op = null;
				boolean isToUseExtRes = xsdImportOption.isToUseExternalResource();
				// External XSDs are validated from their absolute filesystem path, workspace ones
				// from their IFile.
				if (isToUseExtRes) {
					op = new ValidateXSDAndGetGlobalElementsOperation(
					        xsdImportOption.getSourceResourceAbsolutePath(),
					        xsdImportOption);
				} else {
					op = new ValidateXSDAndGetGlobalElementsOperation(
					        xsdImportOption.getSourceFile(), xsdImportOption);
				}

				// Each validation runs in the UI thread and can be cancelled. A failure is
				// printed, and the loop moves on to the next option, leaving the failed option in
				// the validated set.
				try {
					this.getContainer().run(false, true, op);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The message page always receives the full latest list and is then refreshed.
			fMessagesSelectionPage
			        .setImportOptions((XSDImportOptions[]) fLatestXSDOptions
			                .toArray(new XSDImportOptions[fLatestXSDOptions
			                        .size()]));
			fMessagesSelectionPage.refresh();
		}
	}
}
