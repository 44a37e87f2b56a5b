/*
 * A quick-start wizard that sets up a message set and flow project, lets the user choose SCDL
 * files and one or more SCA components, and then generates message definitions and SCA artifacts
 * for each chosen component. The file-selection page and the component page share one import
 * options object (fBaseImportOptions), and getNextPage steers the user through them, adding an
 * error page only when the chosen components report problems. On finish, a workspace operation
 * first creates the project resources, then runs the WSDL, message definition and SCA artifact
 * operations for each component, and saves the message set once with the SOAP domain added.
 * Afterwards the navigator is refreshed on the UI thread, the last created artifact is revealed,
 * and a drag-and-drop tip is shown beneath it.
 */
package com.ibm.etools.mft.quickstartwizards.scdl;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsPluginMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.quickstartbasic.QuickStartBasicWizardPage1;
import com.ibm.etools.mft.quickstartwizards.wsdlandxsd.MultipleOptionsErrorPage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.scdl.SCDLDragAndDropNextSteps;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.importer.scdl.operation.NewSCAArtifactOperation;
import com.ibm.etools.msg.importer.scdl.pages.SCAComponentSelectionPage;
import com.ibm.etools.msg.importer.scdl.pages.SCDLImportOptions;
import com.ibm.etools.msg.importer.scdl.pages.SCDLSummaryPage;
import com.ibm.etools.msg.importer.wsdl.operation.NewDeployableWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The quick start wizard for adding new SCDL to an interface
 */
public class StartFromSCDLWizard extends Wizard implements INewWizard {

	// First wizard page
	protected QuickStartBasicWizardPage1 fMSetMFlowPage;
	
	// second wizard page
	protected SCDLFileSelectionPage fSelectInputFiles;
	// wizard that get a shared SCDLImportOptions for all files
	protected SCAComponentSelectionPage fSelectComponentPage;
	// error page
	protected MultipleOptionsErrorPage fErrorPage;
	
	// Base import options to clone
	protected SCDLImportOptions fBaseImportOptions;
	// summary page
	protected SCDLSummaryPage fSummaryPage;
	
	/**
	 * Overwritten for each processed component, so after finish it holds the artifact of the last
	 * one; it stays null if no component was processed, and then the navigator reveal step is
	 * skipped.
	 */
	protected IFile fLastCreatedArtifact = null;
	/**
	 * Copied into the base import options inside addPages, so setDirectionRestriction only has an
	 * effect when called before the pages are added.
	 */
	protected int fDirectionRestriction = 0;
	
	/**
	 * Display coordinates for the next-steps tip, set by findElementInTree; it stays null when the
	 * artifact's tree item or its bounds cannot be found, and then no tip is shown.
	 */
	protected Point tooltipLocation;
	

	/**
	 * Constructor for StartFromSCDLWizard.
	 */
	public StartFromSCDLWizard() {
		super();
	}

	/**
	 * The same fBaseImportOptions instance is handed to the file-selection and component pages, so
	 * files picked on one page are what the other page and getNextPage read. setMSetFlowPage must
	 * run before fMSetMFlowPage is first used here.
	 */
	public void addPages() {
		// create a base import options
		fBaseImportOptions = new SCDLImportOptions();
		fBaseImportOptions.setToImportResource(false);
		fBaseImportOptions.setDirectionRestriction(fDirectionRestriction);
		
		// create the Quick+Start message set/application flow wizard page
		setMSetFlowPage();
		addPage(fMSetMFlowPage);
		fMSetMFlowPage.setDefaultParserDomain("XMLNSC"); //$NON-NLS-1$
		setHelpContextForFlowPage();

		fSelectInputFiles = new SCDLFileSelectionPage("SelectSCDLParents.id", fBaseImportOptions); //$NON-NLS-1$
		addPage(fSelectInputFiles);		
		fSelectInputFiles.setTitle(QuickStartWizardsPluginMessages.QuickStartWizardSCDL_ImportPage_title);
		fSelectInputFiles.setDescription(QuickStartWizardsPluginMessages.QuickStartWizardSCDL_ImportPage_description);
		fSelectInputFiles.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartscdl_wizban.gif")); //$NON-NLS-1$
		
		fSelectComponentPage = new SCAComponentSelectionPage("SelectSCAComponent.id",  //$NON-NLS-1$
				 null, fBaseImportOptions);
		fSelectComponentPage.setTitle(QuickStartWizardsPluginMessages.QuickStartWizardSCDL_Select_Component_Title);
		fSelectComponentPage.setDescription(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_Select_Desc);
		addPage(fSelectComponentPage);
		fSelectComponentPage.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartscdl_wizban.gif")); //$NON-NLS-1$
		// Several components may be chosen; each one later yields its own SCDLImportOptions from
		// getOptionsForSelectedComponents, and the finish loop handles them one after another.
		fSelectComponentPage.setCanOnlySelectOneComponent(false);
			
		
		// create an error wizard page to put at the end of the tree
		fErrorPage = new MultipleOptionsErrorPage("GenWSDLMsgErrorPage.id", null);
		fErrorPage.setTitle(QuickStartWizardsPluginMessages.QuickStartWizardSCDL_Select_Component_Title);
		fErrorPage.setDescription(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_ErrorPage_description, (Object[]) null));
		fErrorPage.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartscdl_wizban.gif")); //$NON-NLS-1$		
		addPage(fErrorPage);
		
		// Message Summary page
		fSummaryPage = new SCDLSummaryPage("SCDLSummaryPage.id", null, null, fSelectComponentPage); //$NON-NLS-1$
		fSummaryPage.setTitle(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_title);
		fSummaryPage.setDescription(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_desc);
		fSummaryPage.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartscdl_wizban.gif")); //$NON-NLS-1$
		addPage(fSummaryPage);	
		
	}

	protected void setHelpContextForFlowPage() {
		fMSetMFlowPage.setHelpContext("com.ibm.etools.mft.quickstartwizards.StartFromSCDLWizard"); //$NON-NLS-1$
	}

	/**
	 * Subclasses can override this to supply a different first page, but it must assign
	 * fMSetMFlowPage, because addPages uses that field right after the call.
	 */
	protected void setMSetFlowPage() {
		fMSetMFlowPage = new QuickStartBasicWizardPage1(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartscdl_wizban.gif"), //$NON-NLS-1$
				QuickStartWizardsPluginMessages.QuickStartWizardSCDL_description);
	}

	/**
	 * Page order: null gives the flow page; the flow page always leads to the file page; the file
	 * page leads to the component page only when at least one file is selected; the component page
	 * leads to the error page when there are errors; the error page returns null if any option
	 * still has errors; the summary returns null. Every other case falls through to a refreshed
	 * summary page, including a file page with no files.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == null) {
			return fMSetMFlowPage;
		}

		if (page == fMSetMFlowPage) {
			if (fMSetMFlowPage.isPageComplete()) {
				// fixes problem with the page not having its resource names
				// set when the next page is constructed
				IFolder folder = 	ResourcesPlugin.getWorkspace().getRoot()
				.getProject(fMSetMFlowPage.getDestinationProjectName()).getFolder(fMSetMFlowPage.getMSetName());
				fBaseImportOptions.setSelectedMessageSet(folder);
			}
			return fSelectInputFiles;
		}
		
		if (page == fSelectInputFiles) {
			if (fBaseImportOptions.getListOfSelectedFiles() != null
					&& fBaseImportOptions.getListOfSelectedFiles().size() > 0) {
				// The tree is rebuilt on every forward move, so it reflects the file list as it is
				// now, not the list from an earlier visit.
				fSelectComponentPage.resetTreeViewer();  			
				return fSelectComponentPage;
			}
		}
				
		if (page == fSelectComponentPage) {
			if (needsErrorPage()) {
				return fErrorPage;
			}
		}

		
		// error messages from each selected SCAArtifact option have been
		// displayed already
		if (fErrorPage == page) {
			// Staying on the error page by returning null keeps the user from reaching the summary
			// while any selected component's options still report errors.
			SCDLImportOptions[] options = fSelectComponentPage.getOptionsForSelectedComponents();
			for (int i=0; i<options.length; i++){
				if (options[i].hasErrors()){
					return null;
				}
			}
		}

		
		if (page instanceof SCDLSummaryPage) {
			return null;
		}
	
		// Contents are refreshed each time the summary is requested, so going back and changing
		// selections is reflected here.
		fSummaryPage.updateContents();
		return fSummaryPage;
		
		
	}
	
	/**
	 * Besides answering, this prepares the error page as a side effect: when any validation or
	 * error message exists on any selected component's options, the page is given those options,
	 * switched to its error mode and made to show the messages.
	 */
	protected boolean needsErrorPage() {
		List collectedErrorMessages = new ArrayList();
		SCDLImportOptions[] options = fSelectComponentPage.getOptionsForSelectedComponents();		
		for (int i=0; i<options.length; i++){
			collectedErrorMessages.addAll(options[i].getValidationErrorMessages());
			// errors on the option, get displayed here
			collectedErrorMessages.addAll(options[i].getErrorMessages());
		}
		
		if (!collectedErrorMessages.isEmpty()) {
			fErrorPage.setImportOptions(fSelectComponentPage.getOptionsForSelectedComponents());
			fErrorPage.setMode(true);
			fErrorPage.showErrorMessages();
			return true;
		}
		return false;	
	}
	

	
	
	/**
	 * Finishing is blocked while any selected component's options report errors; otherwise it
	 * needs the component page to be complete with at least one component selected.
	 */
	public boolean canFinish() {
		
		SCDLImportOptions[] options = fSelectComponentPage.getOptionsForSelectedComponents();
		
		if (null != options){
			for (int i = 0; i < options.length; i++) {
				if (options[i].hasErrors()) {
					return false;
				}
			}
		}
		
		if (fSelectComponentPage.isPageComplete() && fSelectComponentPage.getOptionsForSelectedComponents().length > 0) {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#needsProgressMonitor()
	 */
	public boolean needsProgressMonitor() {
		return true;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Dialog settings from the file page are saved before the operation runs, so they are kept
		// even if the import later fails or is cancelled.
		fSelectInputFiles.saveDialogSettings();
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {
				// The project and message set resources are created first, because the
				// per-component operations below write into that message set.
				fMSetMFlowPage.createResources(new SubProgressMonitor(monitor, 2));
				monitor.worked(2);

				MRMessageSet mSet = null;

				
				SCDLImportOptions [] options = fSelectComponentPage.getOptionsForSelectedComponents();
				// Ten work units are reserved for each selected component.
				monitor.beginTask(QuickStartWizardsPluginMessages.QuickStartWizardSCDL_operation_task, 10 * options.length);
				

				for (int i=0; i < options.length; i++){
					SCDLImportOptions newOptions = options[i];						
				
					// Each component's options pick up the external-import choice from the file
					// page, and SOAP schemas are imported exactly when a WSDL is imported for that
					// component.
					newOptions.setToUseExternalResource(fSelectInputFiles.isExternalImport());
					newOptions.setImportSOAPSchemas(newOptions.isWillImportWSDL());
					
					
					// Each component gets its own report, written into the message set folder.
					IMSGReport report = initializeReport(options[i]);
					
					IFile artifact = null;
					
					if (newOptions.isWillImportWSDL()) {		
						// The message set model is loaded only once, from the first component that
						// imports WSDL, and later components reuse it; it stays null when no
						// component imports WSDL, which skips the SOAP domain step after the loop.
						if (mSet == null){
							MSGMessageSetHelper helper = new MSGMessageSetHelper(newOptions.getSelectedMessageSet());
							mSet = helper.getMessageSet();
						}
				
						NewDeployableWSDLOperation deplOp = new NewDeployableWSDLOperation(report, newOptions);
						// Files processed by earlier runs are cleared before each WSDL operation
						// runs.
						NewDeployableWSDLOperation.cleanProcessedFiles();
						deplOp.run(new SubProgressMonitor(monitor, 1));
						monitor.worked(1);
							
						artifact = (IFile)deplOp.getWsdlToSerialize().get(newOptions.getWSDLDefinition());
					}
					
					// using ignoreNoBindings for SCDL
					NewMSDFromWSDLOperation nmdfwo = 
						new NewMSDFromWSDLOperation(report, newOptions);
					
					// Only components without a WSDL import have ignore-no-bindings set to false;
					// for WSDL imports the operation's own setting is left unchanged.
					if (newOptions.isWillImportWSDL() == false){
						nmdfwo.setIgnoreNoBindings(false);
					}
					
					nmdfwo.run(monitor);
					monitor.worked(1);

					NewSCAArtifactOperation newSCAOp = new NewSCAArtifactOperation(report, newOptions);
					newSCAOp.run(monitor);
					
					// The message set project is refreshed so that files the operations have just
					// written are visible to the workspace before the artifact is looked up.
					IProject msgProj = newOptions.getSelectedMessageSet().getProject();
					msgProj.refreshLocal(IProject.DEPTH_INFINITE, monitor);
					
					artifact = newOptions.getSCAArtifactInWorkspace();
					// When the artifact was renamed, only the last path segment is replaced: for
					// example, /P/MS/old with a renamed value of new becomes /P/MS/new in the same
					// folder.
					if (newOptions.getRenamedSCAArtifact() != null) {	
						IPath artifactLocation = artifact.getFullPath();
						artifactLocation = artifactLocation.removeLastSegments(1);
						artifactLocation = artifactLocation.append(newOptions.getRenamedSCAArtifact());
						artifact = WorkbenchUtil.getFile(artifactLocation);
					} 
					fLastCreatedArtifact = artifact;
				}	
				
				
				// The SOAP domain is added and the message set file is saved once, after all
				// components are done; any failure while saving is wrapped in
				// MSGModelCoreException.
				if (mSet != null) {
					MRMessageSetHelper.addSupportedMessageDomains(mSet, "SOAP");  //$NON-NLS-1$
					
					MSGMessageSetHelper helper = new MSGMessageSetHelper(mSet);
					ResourceSetHelper resSetHelper = MSGResourceSetHelperFactory
						.getResourceSetHelper(mSet.eResource().getResourceSet(), 1);
		    		try {
						resSetHelper.saveEMFFile(monitor, mSet, helper.getMessageSetFile(), 1000);
					} catch (Exception e) {
						throw new MSGModelCoreException(e);
					}
				}
				monitor.done();
				
			}
		};
		try {
			// The operation runs on the calling UI thread (fork false) and can be cancelled.
			// Cancelling returns false, and a failure is logged and also returns false; in both
			// cases the wizard stays open.
			getContainer().run(false, true, operation);
		} catch (InterruptedException exc) {
			return false;
		} catch (InvocationTargetException exc) {
			Status status = new Status(IStatus.ERROR,
					"com.ibm.etools.mft.quickstartwizards", //$NON-NLS-1$
					IStatus.ERROR, "Error in performFinish of quick start from SCDL files.", //$NON-NLS-1$
					exc);
			QuickstartwizardsPlugin.getDefault().getLog().log(status);
			return false;
		}
		
		// Navigator updates and the tip need the UI thread, so they run after the workspace
		// operation has completed.
		Display.getCurrent().syncExec(new Runnable() {
			public void run() {
				// refresh
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				// Only a NamespaceNavigator view with that id is updated, and only when an
				// artifact was created.
				IViewPart cnavView = window.getActivePage().findView("com.ibm.etools.mft.navigator.resource");	 //$NON-NLS-1$
				NamespaceNavigator cnav = (NamespaceNavigator)cnavView;
				
				if (cnavView instanceof NamespaceNavigator && fLastCreatedArtifact != null){			
					try {
						// A failed refresh is ignored, so the navigator update still goes ahead.
						ResourcesPlugin.getWorkspace().getRoot().getProject(fMSetMFlowPage.getDestinationProjectName()).refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
					} catch (CoreException ce){
						
					}
					cnav.getTreeViewer().searchForDiposedElements(fLastCreatedArtifact.getProject());
					cnav.getTreeViewer().refresh();
					
					// The project node is made visible and scrolled into view, then collapsed, so
					// that revealing the artifact expands only the path down to it.
					Object rootNode = cnav.getTreeViewer().findResourceInTree(fLastCreatedArtifact.getProject());
					if (rootNode != null){
						cnav.getTreeViewer().makeVisible(rootNode);
						Rectangle rootItemBounds = cnav.getTreeViewer().getItemBounds(rootNode);
						if (rootItemBounds != null){
							cnav.getTreeViewer().scrollUp(rootItemBounds.x, rootItemBounds.y);
							cnav.getTreeViewer().collapseToLevel( fLastCreatedArtifact.getProject(), cnav.getTreeViewer().ALL_LEVELS );
							cnav.getTreeViewer().reveal(fLastCreatedArtifact);
							// This sets tooltipLocation, which the check below uses to decide
							// whether to show the tip.
							findElementInTree(cnav, fLastCreatedArtifact);					
						}
					}
				} 
				if (tooltipLocation != null) {
					SCDLDragAndDropNextSteps.showSCDLDragAndDropTipIfNecessary(tooltipLocation, true, ""); //$NON-NLS-1$	
				}								
			}
		});
		return true;
		
		
	}
	
	/**
	 * Places the tip just below the file's tree item, clamped so it stays inside the tree's client
	 * area, and then maps it to display coordinates. Example: bounds x=20, y=100, width 80, height
	 * 18 in a 300 by 110 client area give (20,118); x stays min(20,220)=20 and y becomes
	 * min(118,92)=92.
	 */
	protected void findElementInTree(NamespaceNavigator cnav, IFile fileToFind) {

		// Compute the tooltip location just below the element
		Object element = cnav.getTreeViewer().findResourceInTree( fileToFind );
		if (element != null) {
			Rectangle bounds = cnav.getTreeViewer().getItemBounds(element); 
			cnav.getTreeViewer().makeVisible(element);
			if (bounds == null) {
				return; // Forget it, we can't get location or height
			}
			int height = 1 * bounds.height;

			tooltipLocation = new Point(bounds.x, bounds.y + height);
			
			tooltipLocation.x = Math.min(tooltipLocation.x, ((Tree)cnav.getTreeViewer().getControl()).getClientArea().width - bounds.width);
			tooltipLocation.y = Math.min(tooltipLocation.y, ((Tree)cnav.getTreeViewer().getControl()).getClientArea().height - bounds.height);
			tooltipLocation = Display.getCurrent().map(cnav.getTreeViewer().getControl(), null, tooltipLocation);
		}
	}
	
	/**
	 * The report lives in the message set folder, at a path taken from the interface namespace
	 * plus the artifact file's last name segment with .report.txt added; for a file named X the
	 * report is X.report.txt. It records the imported file and adds error 224 when the message
	 * set's MRXML representation list is empty.
	 */
	protected IMSGReport initializeReport(SCDLImportOptions options) {
		IMSGReport importReport = null;
		Object obj = null;
		IPath importLocation = options.getSCAArtifactLocation();
		IFolder msd = ResourcesPlugin.getWorkspace().getRoot().getProject(
				fMSetMFlowPage.getDestinationProjectName()).getFolder(
				fMSetMFlowPage.getMSetName());
		IPath reportPath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(options.getInterfaceNamespace());
		reportPath = reportPath.append(new Path(importLocation.lastSegment() + ".report.txt")); //$NON-NLS-1$
		if (msd != null && reportPath != null) {
			importReport = new MSGReport(true, msd, reportPath);
		}
		if (importReport != null) {
			if (importLocation != null) {
				importReport.addInfoExternalFile(
						IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE,
						importLocation.toOSString());
			
				MSGMessageSetHelper helper = new MSGMessageSetHelper(msd);
				if (helper.getMRXMLMessageSetRep().isEmpty()) {
					importReport.addError(224, new String[] { });
				}
			}
		}
		return importReport;
	}

	/**
	 * The workbench and selection are not used; only the window title is set.
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		setWindowTitle(QuickStartWizardsPluginMessages.QuickStartWizardBasic_windowTitle);
	}


	/**
	 * @return the directionRestriction
	 */
	public int getDirectionRestriction() {
		return fDirectionRestriction;
	}

	/**
	 * @param directionRestriction the directionRestriction to set
	 */
	public void setDirectionRestriction(int directionRestriction) {
		// Must be called before addPages, which copies this value into the base import options.
		fDirectionRestriction = directionRestriction;		
	}

	
}
