/*
 * Drives a wizard that imports a WSDL file into either a message set or a message model project,
 * which one depending on isCreatingMessageModel(). getWizardPages builds the selection, overwrite,
 * binding and error pages around one shared WSDLImportOptions held in fImportOptions, so it must
 * run before any other method that touches the page fields. getNextPage and canFinish read that
 * shared options object and fill it with the available bindings, a fresh report and the overwrite
 * table. getFinishOperation returns an operation that generates message definitions, a deployable
 * WSDL (except for quick fix) and removes unused XSD imports, and it records the file it expects
 * to write. operationAfterGetFinishOperation then reveals that WSDL in the navigator and computes
 * where a follow-up tip is shown.
 */
package com.ibm.etools.msg.importer.wsdl;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.operation.NewDeployableWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.RemoveUnusedXSDImportsFromWSDL;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLBindingSelectionPage;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLMSetAndWSDLSelectionPage;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLMSetAndWSDLSelectionPageV8;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLMsgErrorPage;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLOverwriteFilesPage;
import com.ibm.etools.msg.importer.wsdl.pages.QuickFixWSDLSelectionPage;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.importer.wsdl.pages.dialogs.WSDLDragAndDropNextSteps;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.WireFormatRestriction;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class WsdlProvider extends AbstractMsgModelImportWizardProvider {
	/**
	 * Links each finish operation to the workspace file of its WSDL definition schema; filled by
	 * getFinishOperation and setIFileForWorkspaceOperation. Hashtable rejects null keys and
	 * values, so putting a null file throws NullPointerException.
	 */
	private Hashtable<WorkspaceModifyOperation, IFile> fOperationToIFile = new Hashtable<WorkspaceModifyOperation, IFile>();
	// message set/WSDL selection page
	private GenWSDLMSetAndWSDLSelectionPage fGenWSDLMSetAndWSDLSelectionPage = null;
	/**
	 * Built only when isCreatingMessageModel() is true and the wizard is not a quick fix;
	 * otherwise fGenWSDLMSetAndWSDLSelectionPage is the first page.
	 */
	private GenWSDLMSetAndWSDLSelectionPageV8 fGenWSDLMSetAndWSDLSelectionPageV8 = null;
	private GenWSDLMsgErrorPage fGenWSDLMsgErrorPage; // validation error page
	private GenWSDLOverwriteFilesPage fGenWSDLOverwriteFilesPage;
	private GenWSDLBindingSelectionPage fGenWSDLBindingSelectionPage;

	protected String fReportExtensionXSD = "wsdl.report.txt"; //$NON-NLS-1$

	// fFromQuickFix indicates which wizard was
	// actually activated by the user.
	public boolean fFromQuickFix = false;
	/**
	 * Set by the finish operation from the deployable WSDL run and read later by
	 * operationAfterGetFinishOperation; a quick-fix finish leaves it unchanged.
	 */
	public IFile fWSDLToReveal;
	/**
	 * Display coordinates computed by findElementInTree; stays null when the item is not found,
	 * and then no tip is shown.
	 */
	private Point tooltipLocation;
	private String wsdlFileName;

	/**
	 * Answer the name of the button label which activates the wizard.
	 * 
	 * @return The button label of the wizard.
	 */
	@Override
	public String getButtonLabel() {
		return WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_GEN_FROM_WSDL_LABEL;
	}

	@Override
	public String[] getRegisteredFileExtensions() {
		// A single extension is registered.
		String[] values = new String[1];
		values[0] = "wsdl"; //$NON-NLS-1$
		return values;
	}

	/**
	 * Intentionally empty; this provider does not use the wizard container.
	 */
	public void setContainer(IWizardContainer wizardContainer) {
	}

	@Override
	protected List<IPath> getFilesToCheck() {
		// Gathers the overwrite page's files plus the destination values of the copy map;
		// duplicates are kept. Needs getWizardPages to have created the overwrite page first.
		List files = new ArrayList();
		if (fGenWSDLOverwriteFilesPage.getOverwriteFiles() != null) {
			files.addAll(fGenWSDLOverwriteFilesPage.getOverwriteFiles());
		}
		if (fImportOptions.getCopyMap() != null) {
			files.addAll(fImportOptions.getCopyMap().values());
		}
		return files;
	}

	@Override
	public boolean canFinish(IWizardPage page) {
		if (page == fGenWSDLOverwriteFilesPage) {
			return fGenWSDLOverwriteFilesPage.validatePage();
		} else if (page == fGenWSDLBindingSelectionPage) {
			if (fGenWSDLBindingSelectionPage.validatePage()) {
				// Finish is possible from the binding page only with no validation messages; each
				// call rebuilds the report and refills the overwrite table as a side effect.
				if (((WSDLImportOptions) fImportOptions).getValidationErrorMessages().isEmpty()) {
					((WSDLImportOptions) fImportOptions).setReport(initializeReport());
					fGenWSDLOverwriteFilesPage.setImportOptions((WSDLImportOptions) fImportOptions);
					fGenWSDLOverwriteFilesPage.populateTable();
					// A quick fix never finishes here; otherwise finishing needs a conflict-free
					// overwrite table.
					return fFromQuickFix ? false : !fGenWSDLOverwriteFilesPage.conflictsExist();
				}
			}
		} else if (page == fGenWSDLMsgErrorPage) {
			// getNextPage returns null for the error page when the WS-I action is not 1, or when
			// it is 1 and the overwrite table has no conflicts, so Finish is enabled in both
			// cases.
			if (getNextPage(fGenWSDLMsgErrorPage) == null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds the report under the container that will hold the import. Example: if the target
	 * namespace maps to path ns/p and the source is /a/Order.wsdl, the report path is
	 * ns/p/Order.wsdl.report.txt. Returns null when no container is selected.
	 */
	public IMSGReport initializeReport() {
		// Create message report
		IMSGReport report = null;
		IPath exportPath = null;
		IContainer selectedContainer = null;
		IPath sourceWSDLFileLocation = null;

		// Get relative path where report file will be placed
		if (((WSDLImportOptions) fImportOptions).isToUseRemoteResource()) {
			// For a remote WSDL only the name taken from the URL is used, so the report name
			// follows that name instead of a local path.
			String wsdlName = WorkbenchUtil.getWSDLNameFromRemoteURL(((WSDLImportOptions) fImportOptions).getRemoteResourceUrl());
			sourceWSDLFileLocation = new Path(wsdlName);
		} else {
			sourceWSDLFileLocation = fImportOptions.getSourceResourceAbsolutePath();
		}

		IPath namespacePath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(((WSDLImportOptions) fImportOptions).getWSDLDefinition()
				.getTargetNamespace());
		exportPath = namespacePath.append(new Path(sourceWSDLFileLocation.lastSegment() + ".report.txt")); //$NON-NLS-1$

		// Get where report will be saved based on whether this will be a message definition tree or a message set
		selectedContainer = isCreatingMessageModel() ? fImportOptions.getSelectedProject() : fImportOptions.getSelectedMessageSet();

		// Initialize MSGReport object
		if ((selectedContainer != null) && (exportPath != null)) {
			report = new MSGReport(true, selectedContainer, exportPath);
			if (report != null) {
				if (sourceWSDLFileLocation != null) {
					report.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, sourceWSDLFileLocation.toOSString());

					if (!(isCreatingMessageModel())) {
						// The wire format warning applies only to message sets, not message model
						// projects.
						addWarnings(report, new MSGMessageSetHelper(fImportOptions.getSelectedMessageSet()));
					}
				}
			}
		}

		return report;
	}

	/**
	 * Adds a warning when the message set has no XML physical format and the import options will
	 * not create a default one during finish.
	 */
	private void addWarnings(final IMSGReport report, MSGMessageSetHelper mMsgSet) {
		if (fImportOptions != null && fImportOptions.isToCreateDefaultWireFormat()) {
			// Don't continue since an XML wire format will be created during the finish operation.
		} else {
			if (mMsgSet.getMRXMLMessageSetRep().isEmpty()) {
				report.addWarning(224, new String[0]);
			}
		}
	}

	/**
	 * Must run after the finish operation, since it reads fWSDLToReveal set there. Outside test
	 * cases it refreshes the navigator for the target project, reveals the WSDL, and stores the
	 * tip location and file name used by the finish operation's queued UI runnable.
	 */
	public WorkspaceModifyOperation operationAfterGetFinishOperation() {
		WorkspaceModifyOperation importsOp = new WorkspaceModifyOperation() {

			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				if (!fImportOptions.isExecutingTestCase()) {
					// If the view is not open or is not a NamespaceNavigator, nothing is refreshed
					// and tooltipLocation stays as it was.
					IViewPart v = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$

					if (v instanceof NamespaceNavigator) {
						NamespaceNavigator view = (NamespaceNavigator) v;

						IProject proj = isCreatingMessageModel() ? fImportOptions.getSelectedProject() : fImportOptions.getSelectedMessageSet().getProject();

						// Refresh the tree.
						view.getTreeViewer().searchForDiposedElements(proj);
						// Reveal the imported wsdl
						view.getTreeViewer().reveal(fWSDLToReveal);
						findElementInTree(view, fWSDLToReveal);
						wsdlFileName = fWSDLToReveal.getName();
					}
				}

			}
		};
		return importsOp;

	}

	/**
	 * Puts the tip four rows below the item, clamps it to the display's client area less the item
	 * size, then maps it from tree control coordinates to display coordinates. Example: row height
	 * 20 at (30,100) gives (30,180); with client height 170 the y is clamped to 150.
	 */
	private void findElementInTree(NamespaceNavigator view, IFile elementToFind) {
		Object element = view.getTreeViewer().findResourceInTree(elementToFind);
		if (element != null) {
			Rectangle r = view.getTreeViewer().getItemBounds(element);
			if (r != null) {
				int offset = 4 * r.height;

				tooltipLocation = new Point(r.x, r.y + offset);
				tooltipLocation.x = Math.min(tooltipLocation.x, Display.getCurrent().getClientArea().width - r.width);
				tooltipLocation.y = Math.min(tooltipLocation.y, Display.getCurrent().getClientArea().height - r.height);

				tooltipLocation = Display.getCurrent().map(view.getTreeViewer().getControl(), null, tooltipLocation);

			}
		}

	}

	/**
	 * For a quick fix, files the user chose not to write are marked non-emittable and resource
	 * import is turned off before the operation is built.
	 */
	@Override
	public WorkspaceModifyOperation getFinishOperation(final IMSGReport msgReport) {
		if (fFromQuickFix) {
			for (XGenSchemaFile notEmit : fGenWSDLOverwriteFilesPage.getFilesToNotEmit()) {
				notEmit.setEmittable(false);
			}
			fImportOptions.setToImportResource(false);
		}

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
			 */
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

				((WSDLImportOptions) fImportOptions).getSupplimentalNamespaces();
				// Adds the SOAP and XMLNSC domains and saves the message set when testing against
				// a message set or when the page asks for it; any exception from the save is
				// ignored and the import continues.
				if ((fImportOptions.isExecutingTestCase() && !isCreatingMessageModel())
						|| (fGenWSDLMSetAndWSDLSelectionPage != null && (fGenWSDLMSetAndWSDLSelectionPage.isAddingHelpfulDomains()))) {
					MRMessageSetHelper helper = new MRMessageSetHelper(((WSDLImportOptions) fImportOptions).getSelectedMessageSet());

					MRMessageSetHelper.addSupportedMessageDomains(helper.getMessageSet(), "SOAP"); //$NON-NLS-1$
					MRMessageSetHelper.addSupportedMessageDomains(helper.getMessageSet(), "XMLNSC"); //$NON-NLS-1$

					try {
						helper.getResourceSetHelper().saveEMFFile(monitor, helper.getMessageSet(), helper.getMessageSetFile(), 10);
					} catch (Exception e) {
					}
				}
				if (!fImportOptions.isExecutingTestCase()) {
					// Outside test cases the page's backup choice sets whether the resource is
					// imported, overriding the value set earlier for a quick fix.
					fImportOptions.setToImportResource(isCreatingMessageModel() ? fGenWSDLMSetAndWSDLSelectionPageV8.isBackingUpWSDL()
							: fGenWSDLMSetAndWSDLSelectionPage.isBackingUpWSDL());
				}
				// Message definitions are generated first; the deployable WSDL and import cleanup
				// steps below use the same report and options.
				NewMSDFromWSDLOperation newMSDOp = new NewMSDFromWSDLOperation(msgReport, (WSDLImportOptions) fImportOptions);
				newMSDOp.run(monitor);

				if (!fFromQuickFix) {
					NewDeployableWSDLOperation ndwo = new NewDeployableWSDLOperation(msgReport, (WSDLImportOptions) fImportOptions);
					// The static cleanProcessedFiles call is made on the class before run.
					NewDeployableWSDLOperation.cleanProcessedFiles();
					ndwo.run(new SubProgressMonitor(monitor, 1));

					monitor.worked(1);
					// remember the wsdl being processed now
					Definition wsdlDef = ((WSDLImportOptions) fImportOptions).getWSDLDefinition();
					// The file to reveal is looked up by the current WSDL definition in the
					// operation's serialization map.
					fWSDLToReveal = (IFile) ndwo.getWsdlToSerialize().get(wsdlDef);
				}

				// Remove all of the unused XSD imports from the WSDL file.
				(new RemoveUnusedXSDImportsFromWSDL(msgReport, (WSDLImportOptions) fImportOptions)).run(monitor);
				// Queued on the UI thread, so it runs after this operation returns; the tip is
				// shown only outside tests and only if a location was computed.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						if (!fImportOptions.isExecutingTestCase()) {
							if (tooltipLocation != null) {
								WSDLDragAndDropNextSteps.showWSDLDragAndDropTipIfNecessary(tooltipLocation, true, wsdlFileName);
							}
						}

					}
				});

			}
		};

		IPath pathOfWSDLDefSchema = null;
		XGenSchemaFile wsdlDefinitionSchema = ((WSDLImportOptions) fImportOptions).getWSDLDefinitionSchema();
		// Example for the non-broker case: MSD file /Proj/Sets/x.mxsd has three segments, one is
		// removed to give /Proj/Sets, then the namespace path and serialized schema name are
		// appended.
		if (!fImportOptions.isMessageBrokerProject()) {
			// In this case, the imported files to the MSD project will have their imported resource path not derived from the source location of
			// the wsdl being imported, but rather the targetnamespace.
			// The code below does the following calculation:
			// we start with the full path of the MSD that was created and keep only its first two segments,
			// then we convert the namespace to an IPath and append it.
			// This gives the full path of the parent folder for the wsdlDefn schema,
			// to which the serialized file name of the schema is appended.
			pathOfWSDLDefSchema = fImportOptions.getMsdFile().removeLastSegments(fImportOptions.getMsdFile().segmentCount() - 2).append(
					URIToPackageGeneratorHelper.getPathFromNamespaceURI(wsdlDefinitionSchema.getTargetNamespace())).append(
					wsdlDefinitionSchema.getSerializedFileName());
		} else {
			// Broker project case: project path, plus the schema's folder relative to the project
			// when it has one, plus the serialized file name, for example /P/schemas/Def.xsd.
			IProject proj = wsdlDefinitionSchema.getProject();
			IPath pathOfWSDLDefn = proj.getFullPath();
			if (wsdlDefinitionSchema.getFolder() != null) {
				pathOfWSDLDefn = pathOfWSDLDefn.append(wsdlDefinitionSchema.getFolder().getProjectRelativePath());
			}
			pathOfWSDLDefSchema = pathOfWSDLDefn.append(wsdlDefinitionSchema.getSerializedFileName());
		}
		// Recorded so callers can find the produced file through getIFileForWorkspaceOperation.
		fOperationToIFile.put(op, WorkbenchUtil.getFile(pathOfWSDLDefSchema));
		return op;
	}

	public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation op) {
		return fOperationToIFile.get(op);
	}

	public void setIFileForWorkspaceOperation(WorkspaceModifyOperation op, IFile file) {
		fOperationToIFile.put(op, file);
	}

	/**
	 * Creates a fresh WSDLImportOptions each time, replacing any options set earlier through
	 * setWSDLImportOptions, and shares it with all four pages, which are returned in order:
	 * selection, overwrite, binding, error.
	 */
	@SuppressWarnings("rawtypes")
	public IWizardPage[] getWizardPages(IStructuredSelection tss) {

		Vector pages = new Vector();

		// 0 - WSDL File Selection page
		fImportOptions = new WSDLImportOptions();
		if (this.isCreatingMessageModel()) {
			// A message model import marks the options as a broker project, which selects the path
			// calculation in getFinishOperation.
			fImportOptions.setMessageBrokerProject(true);
		}
		if (fProjectToPreselect != null) {
			fImportOptions.setSelectedProject(fProjectToPreselect);
		}

		// The quick-fix page is stored in the same field as the normal selection page, so later
		// code treats them alike.
		if (fFromQuickFix) {
			// QuickFixWSDLSelectionPage is a modified GenWSDLMSetAndWSDLSelectionPage
			// used when the wizard is launched as a quick fix.
			fGenWSDLMSetAndWSDLSelectionPage = new QuickFixWSDLSelectionPage("genFromWSDL.id", tss, (WSDLImportOptions) fImportOptions); //$NON-NLS-1$
		} else if (!this.isCreatingMessageModel()) {

			fGenWSDLMSetAndWSDLSelectionPage = new GenWSDLMSetAndWSDLSelectionPage("genFromWSDL.id", tss, (WSDLImportOptions) fImportOptions); //$NON-NLS-1$

		} else if (isCreatingMessageModel()) {
			fGenWSDLMSetAndWSDLSelectionPageV8 = new GenWSDLMSetAndWSDLSelectionPageV8("genFromWSDL.id", tss, (WSDLImportOptions) fImportOptions); //$NON-NLS-1$
		}

		if (this.isCreatingMessageModel()) {
			fGenWSDLMSetAndWSDLSelectionPageV8.setTitle(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDLv8_name);

			fGenWSDLMSetAndWSDLSelectionPageV8.setDescription(WsdlPluginMessages.GenMsgDefinition_WizardPage_WSDLv8_desc);

			pages.addElement(fGenWSDLMSetAndWSDLSelectionPageV8);
		} else {
			fGenWSDLMSetAndWSDLSelectionPage.setTitle(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_TITLE);
			fGenWSDLMSetAndWSDLSelectionPage.setDescription(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_DESC);

			pages.addElement(fGenWSDLMSetAndWSDLSelectionPage);
		}

		// 1 - File Overwrite page
		fGenWSDLOverwriteFilesPage = new GenWSDLOverwriteFilesPage("GenWSDLOverwriteFilesPage.id", tss, (WSDLImportOptions) fImportOptions); //$NON-NLS-1$
		fGenWSDLOverwriteFilesPage.setTitle(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_TITLE, null));
		fGenWSDLOverwriteFilesPage.setDescription(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_OVERWRITE_FILES_PAGE, null));
		pages.addElement(fGenWSDLOverwriteFilesPage);

		// 2 - Binding Selection page
		fGenWSDLBindingSelectionPage = new GenWSDLBindingSelectionPage("GenWSDLBindingSelection.id", tss, (WSDLImportOptions) fImportOptions); //$NON-NLS-1$
		fGenWSDLBindingSelectionPage.setTitle(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_TITLE, null));
		fGenWSDLBindingSelectionPage.setDescription(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_BINDING_CHOICE_DESC, null));
		pages.addElement(fGenWSDLBindingSelectionPage);

		// 3 - Message Error page
		fGenWSDLMsgErrorPage = new GenWSDLMsgErrorPage("GenWSDLMsgErrorPage.id", tss, (WSDLImportOptions) fImportOptions); //$NON-NLS-1$
		fGenWSDLMsgErrorPage.setTitle(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_TITLE, null));
		fGenWSDLMsgErrorPage.setDescription(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_ERROR_PAGE, null));
		pages.addElement(fGenWSDLMsgErrorPage);

		// Vector.copyInto fills the typed array in insertion order.
		IWizardPage pageArray[] = new IWizardPage[pages.size()];
		pages.copyInto(pageArray);

		return pageArray;
	}

	/**
	 * Resets the mode so the next wizard run builds the normal pages.
	 */
	public void reInit() {
		fFromQuickFix = false;
	}

	/**
	 * Override this method to do custom logic when Next is selected to determine what page to display next. Return null when default behaviour is to
	 * be used.
	 * 
	 * @param page
	 * @return
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		// A null page asks for the starting page, which is the selection page matching
		// isCreatingMessageModel().
		Object nextPage = null;
		if (page == null) {
			nextPage = isCreatingMessageModel() ? fGenWSDLMSetAndWSDLSelectionPageV8 : fGenWSDLMSetAndWSDLSelectionPage;
		} else if (page == fGenWSDLMSetAndWSDLSelectionPage) {// wsdl file selection page
			// An incomplete page yields null; when complete, the chosen source is stored and the
			// bindings are computed from the WSDL definition before the binding page is populated.
			if (fGenWSDLMSetAndWSDLSelectionPage.isPageComplete()) {
				IFile file = fGenWSDLMSetAndWSDLSelectionPage.getSelectedWorkspaceFile();
				fImportOptions.setSourceFile(file);
				fImportOptions.setExternalResourcePath(fGenWSDLMSetAndWSDLSelectionPage.getSelectedExternalPath());

				// set the available bindings
				((WSDLImportOptions) fImportOptions).setAvailableBindings(WSDLBindingsHelper.getInstance().getAllAvailableBindings(
						((WSDLImportOptions) fImportOptions).getWSDLDefinition()));

				// populate must follow setAvailableBindings, because it reads the bindings just
				// stored.
				fGenWSDLBindingSelectionPage.populate();

				nextPage = fGenWSDLBindingSelectionPage;
			}
		}
		// v8 project
		else if (page == fGenWSDLMSetAndWSDLSelectionPageV8) {// wsdl file selection page
			if (fGenWSDLMSetAndWSDLSelectionPageV8.isPageComplete()) {
				IFile file = fGenWSDLMSetAndWSDLSelectionPageV8.getSelectedWorkspaceFile();
				fImportOptions.setSourceFile(file);
				fImportOptions.setExternalResourcePath(fGenWSDLMSetAndWSDLSelectionPageV8.getSelectedExternalPath());

				// set the available bindings
				((WSDLImportOptions) fImportOptions).setAvailableBindings(WSDLBindingsHelper.getInstance().getAllAvailableBindings(
						((WSDLImportOptions) fImportOptions).getWSDLDefinition()));

				fGenWSDLBindingSelectionPage.populate();

				nextPage = fGenWSDLBindingSelectionPage;
			}
		} else if (page == fGenWSDLMsgErrorPage) {// error page
			// The WS-I action is read from the selection page's own options; only value 1
			// continues, any other value returns null.
			int validationAction;
			if (this.isCreatingMessageModel()) {
				validationAction = ((WSDLImportOptions) fGenWSDLMSetAndWSDLSelectionPageV8.getImportOptions()).getWSIValidationAction();
			} else {
				validationAction = ((WSDLImportOptions) fGenWSDLMSetAndWSDLSelectionPage.getImportOptions()).getWSIValidationAction();
			}
			if (validationAction == 1) {
				if (this.isCreatingMessageModel()) {
					fGenWSDLMSetAndWSDLSelectionPageV8.setImportOptions(fImportOptions);
				} else {
					fGenWSDLMSetAndWSDLSelectionPage.setImportOptions(fImportOptions);
				}
				((WSDLImportOptions) fImportOptions).setAvailableBindings(WSDLBindingsHelper.getInstance().getAllAvailableBindings(
						((WSDLImportOptions) fImportOptions).getWSDLDefinition()));
				nextPage = fGenWSDLOverwriteFilesPage;
				((WSDLImportOptions) fImportOptions).setReport(initializeReport());
				fGenWSDLOverwriteFilesPage.setImportOptions((WSDLImportOptions) fImportOptions);
				fGenWSDLOverwriteFilesPage.populateTable();
				// With no overwrite conflicts the overwrite page is skipped and null is returned.
				if (!fGenWSDLOverwriteFilesPage.conflictsExist()) {
					nextPage = null;
				}
			}
		} else if (page == fGenWSDLBindingSelectionPage) {// binding page
			if (fGenWSDLBindingSelectionPage.validatePage()) {
				// The binding page goes on to the overwrite step when there are no validation
				// messages or the WS-I action is 0; otherwise the error page is shown, with
				// showValidationErrorMessages(false) when the options report errors.
				if (((WSDLImportOptions) fImportOptions).getValidationErrorMessages().isEmpty()
						|| ((WSDLImportOptions) fImportOptions).getWSIValidationAction() == 0) {
					nextPage = fGenWSDLOverwriteFilesPage;
					((WSDLImportOptions) fImportOptions).setReport(initializeReport());
					fGenWSDLOverwriteFilesPage.setImportOptions((WSDLImportOptions) fImportOptions);
					fGenWSDLOverwriteFilesPage.populateTable();
					if (!fGenWSDLOverwriteFilesPage.conflictsExist()) {
						nextPage = null;
					}
				} else {
					if (((WSDLImportOptions) fImportOptions).hasErrors()) {
						fGenWSDLMsgErrorPage.showValidationErrorMessages(false);

					} else {
						fGenWSDLMsgErrorPage.showValidationErrorMessages(true);
					}

					nextPage = fGenWSDLMsgErrorPage;
				}

				return (IWizardPage) nextPage;
			} else {
				// An invalid binding page returns itself, so the wizard stays on it.
				nextPage = page;
			}
		}
		return (IWizardPage) nextPage;

	}

	/**
	 * A wire format is needed only when the superclass says so and the message set has no XML
	 * physical format yet.
	 */
	@Override
	public boolean isWireFormatCreationNeeded(MRMessageSetHelper mrMessageSetHelper) {
		if (super.isWireFormatCreationNeeded(mrMessageSetHelper)) {
			MSGMessageSetHelper msgSet = new MSGMessageSetHelper(mrMessageSetHelper);
			if (msgSet.getMRXMLMessageSetRep().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void createWireFormat(MRMessageSetHelper mrMessageSetHelper, IMSGReport msgAccum, IProgressMonitor monitor) throws Exception {
		// The message set file is passed to validateEdit first; only an OK status adds the default
		// XML format with a _SOAP suffix, saves it and records an info entry, otherwise nothing is
		// changed or reported.
		List<IFile> filesRequiringEditPermission = new ArrayList<IFile>(1);
		filesRequiringEditPermission.add(mrMessageSetHelper.getMessageSetFile());
		IFile[] files2Validate = new IFile[1];
		filesRequiringEditPermission.toArray(files2Validate);
		if (ResourcesPlugin.getWorkspace().validateEdit(files2Validate, WorkbenchUtil.getActiveWorkbenchShell()).getSeverity() == IStatus.OK) {
			MSGMessageSetHelper msgSet = new MSGMessageSetHelper(mrMessageSetHelper);
			msgSet.addMRXMLMessageSetRep(IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "_SOAP"); //$NON-NLS-1$
			msgSet.saveMessageSet(monitor);
			msgAccum.addInfo(IGenMsgDefinitionConstants.PHYSICAL_FORMAT_CREATED,
					new String[]{WireFormatRestriction.XML, IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "_SOAP"}); //$NON-NLS-1$
		}
	}

	/**
	 * Any options set here are replaced when getWizardPages runs next.
	 */
	public void setWSDLImportOptions(WSDLImportOptions wsdlOptions) {
		fImportOptions = wsdlOptions;
	}
}
