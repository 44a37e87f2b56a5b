/*
 * Builds a wizard that takes a destination project and then a set of WSDL and XSD files, or only
 * WSDL files when a service is chosen on the first page, and generates deployable WSDL, message
 * definitions and copied XSDs into that project. getNextPage routes between pages using the first
 * page's service choice and the errors held by the latest import option lists. Those lists are
 * replaced each time the user leaves a selection page, and canFinish and needsErrorPage read them
 * again. performFinish runs the generation in one workspace operation and, in the service case,
 * passes the WSDL definition to NewServiceProjectWizard to create the main flow and service
 * descriptor. It then refreshes the project, reveals the last created file and may show a
 * drag-and-drop tip at a computed screen point.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsPluginMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.quickstartwizards.quickstartbasic.QuickStartv8BasicWizardPage1;
import com.ibm.etools.mft.quickstartwizards.service.NewServiceProjectWizard;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper;
import com.ibm.etools.msg.importer.dfdl.wizards.operations.XSDFromXSDOperation;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.operation.NewDeployableWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.RemoveUnusedXSDImportsFromWSDL;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLBindingSelectionPage;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.importer.wsdl.pages.dialogs.WSDLDragAndDropNextSteps;
import com.ibm.etools.msg.importer.xsd.pages.ValidateXSDAndGetGlobalElementsOperation;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * All pages are built once in addPages and reused; the order of addPage calls does not fix the
 * page sequence, because getNextPage picks each next page and only one of the two selection pages
 * appears in a run.
 */
public class StartFromWSDLandXSDWizard extends Wizard implements INewWizard {

	protected QuickStartv8BasicWizardPage1 fAppLibPage;	// first page in the wizard
	protected WSDLXSDSelectionPage fWSDLXSDSelectionPage;  // WSDL and XSD selection page, used when no service is selected
	protected WSDLSelectionPage fWSDLSelectionPage;  // WSDL selection page, used when a service is selected
	protected MultipleOptionsErrorPage fErrorPage; // that's the error page
	protected GenWSDLBindingSelectionPage fGenWSDLBindingSelectionPage;  // binding selection page

  /**
   * Set to the WSDL file revealed in the navigator during performFinish; while it stays null, the
   * post-finish refresh, reveal and editor opening are all skipped.
   */
  protected IFile fLastCreatedArtifact = null;

  /**
   * Replaced by the current selection page's list whenever getNextPage leaves that page, so it
   * always reflects the user's latest choice when canFinish or needsErrorPage reads it.
   */
  protected List<WSDLImportOptions> fLatestWSDLOptions;
	protected List<XSDImportOptions> fLatestXSDOptions;
	/**
	 * XSD options already validated by updateMessagesPage; comparing against it lets repeated
	 * getNextPage calls skip a revalidation when the XSD selection has not changed.
	 */
	protected Set<XSDImportOptions> fLastXSDOptionsValidated;
	
	private Definition serviceWSDLDefinition = null;  // Passed to NewServiceProjectWizard in the service case
	private WSDLImportOptions fImportOptions;  // for Service case only
	private IFile wsdlFile = null;   // for Service case, the WSDL file passed to NewServiceProjectWizard
	private IFile mainFlowFile = null;
	private Map<String,IFile> subflows = new HashMap<String,IFile>();
	private IFile serviceDescriptorFile = null;
  private ResourceSet resourceSet = null;
  /**
   * Display coordinates computed by findElementInTree; if the item is never found it stays null
   * and no tip is shown.
   */
  private Point tooltipLocation; // Location of tooltip (if needed), at the bottom of the last created element (if any)

	
	/**
	 * Constructor
	 */
	public StartFromWSDLandXSDWizard() {
		super();
		// Needed so that getContainer().run can show progress for both the XSD validation and the
		// finish operation.
		setNeedsProgressMonitor(true);

		// The lists start empty rather than null because canFinish and collectErrorMessages
		// iterate them before the user has left any selection page.
		fLatestWSDLOptions = new ArrayList<WSDLImportOptions>();
		fLatestXSDOptions = new ArrayList<XSDImportOptions>();
		fLastXSDOptionsValidated = new HashSet<XSDImportOptions>();
    resourceSet = new ResourceSetImpl();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		String title, description;
		
		// First page lets the user pick the destination project
		fAppLibPage = new QuickStartv8BasicWizardPage1(
				QuickStartWizardsPluginMessages.QuickStartv8ContainerTitle,
				QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif"),  //$NON-NLS-1$
				QuickStartWizardsPluginMessages.QuickStartv8ContainerDesc);
		// fAppLibPage must be completed first, since its project name and service choice drive
		// every later step.
		addPage(fAppLibPage);
		// The same help context is also set on the binding selection page at the end of this
		// method.
		fAppLibPage.setHelpContext("com.ibm.etools.mft.quickstartwizards.StartFromWSDLXSDWizard"); //$NON-NLS-1$

		// Used when no service is selected
		title = QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_ImportPage_title;
		description = QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_ImportPage_description;
		fWSDLXSDSelectionPage = new WSDLXSDSelectionPage(NLS.bind(title, null), NLS.bind(description, null), 
		    QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wiz.gif"));   //$NON-NLS-1$
		fWSDLXSDSelectionPage.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif")); //$NON-NLS-1$
		addPage(fWSDLXSDSelectionPage);

		// Used when a service is selected
		title = QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_ImportPage_title;
		description = MFTUtilUIMessages.NewServiceWizard_ImportPage_description;
		fWSDLSelectionPage = new WSDLSelectionPage(NLS.bind(title, null), NLS.bind(description, null), 
		    QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wiz.gif"));   //$NON-NLS-1$
		fWSDLSelectionPage.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif")); //$NON-NLS-1$
		addPage(fWSDLSelectionPage);

		// Error Page, shown before or after the Binding Selection Page when the import options report errors
		fErrorPage = new MultipleOptionsErrorPage("GenWSDLMsgErrorPage.id", null); //$NON-NLS-1$
		fErrorPage.setTitle(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_ErrorPage_title, null));
		fErrorPage.setDescription(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_ErrorPage_description, null));
		fErrorPage.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif")); //$NON-NLS-1$
		addPage(fErrorPage);

		// Binding Selection Page
		fGenWSDLBindingSelectionPage = new GenWSDLBindingSelectionPage("GenWSDLBindingSelection.id", null, null); //$NON-NLS-1$
		fGenWSDLBindingSelectionPage.setTitle(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardWSDLXSD_BindingPageTitle, null));
		fGenWSDLBindingSelectionPage.setDescription(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_BINDING_CHOICE_DESC);
		ImageDescriptor quickstartwsdlxsdwizban4 = QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartwsdlxsd_wizban.gif"); //$NON-NLS-1$
		fGenWSDLBindingSelectionPage.setImageDescriptor(quickstartwsdlxsdwizban4);
		addPage(fGenWSDLBindingSelectionPage);
		fGenWSDLBindingSelectionPage.setHelpContext("com.ibm.etools.mft.quickstartwizards.StartFromWSDLXSDWizard"); //$NON-NLS-1$

	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {
		// Finish is allowed in four cases. The first two apply on a selection page with no WSDL
		// chosen, for example XSD files only, so no bindings are needed, and no errors are
		// present.
		IWizardPage currentPage = getContainer().getCurrentPage();

		if (currentPage == fWSDLXSDSelectionPage && fWSDLXSDSelectionPage.isPageComplete()
		    && fWSDLXSDSelectionPage.getWSDLImportOptions().size() == 0 && collectErrorMessages().size() == 0 ) {
			return true;
		}

		if (currentPage == fWSDLSelectionPage && fWSDLSelectionPage.isPageComplete()
		    && fWSDLSelectionPage.getWSDLImportOptions().size() == 0 && collectErrorMessages().size() == 0 ) {
			return true;
		}

		// From the binding page, Finish depends on getNextPage returning null, which happens only
		// when the bindings validate and needsErrorPage finds nothing to show. That call also
		// reconfigures the error page as a side effect.
		if (currentPage == fGenWSDLBindingSelectionPage && fGenWSDLBindingSelectionPage.isPageComplete()) {
			if (getNextPage(fGenWSDLBindingSelectionPage) == null) return true;
		}

		// The error page is always the last page, so once complete it can finish.
		if (currentPage == fErrorPage && fErrorPage.isPageComplete()) {
			return true;
		}

		return false;
	}

	/**
	 * Gathers blocking messages. For each WSDL option its validation errors are added only when
	 * hasErrors reports true, and its general error messages are always added; the error messages
	 * of every XSD option follow. An empty result means nothing blocks progress.
	 */
	private List<MSGDiagnostic> collectErrorMessages() {
		List<MSGDiagnostic> list = new ArrayList<MSGDiagnostic>();
		for (int i = 0; i < fLatestWSDLOptions.size(); i ++) {
			WSDLImportOptions options = fLatestWSDLOptions.get(i);
			if (options.hasErrors()) {
				list.addAll(options.getValidationErrorMessages());
			}
			list.addAll(options.getErrorMessages());
		}
		for (int i = 0; i < fLatestXSDOptions.size(); i ++) {
			list.addAll(fLatestXSDOptions.get(i).getErrorMessages());
		}
		return list;
	}

	/**
	 * Unlike collectErrorMessages, this adds every WSDL validation message regardless of
	 * hasErrors, and it ignores XSD options.
	 */
	private List<MSGDiagnostic> collectValidationMessages() {
		List<MSGDiagnostic> list = new ArrayList<MSGDiagnostic>();
		for (int i = 0; i < fLatestWSDLOptions.size(); i ++) {
			WSDLImportOptions options = fLatestWSDLOptions.get(i);
			list.addAll(options.getValidationErrorMessages());
		}
		return list;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {  // Is called multiple times, including when the buttons are evaluated
			
		// Because the container calls this repeatedly, for example to enable buttons, each branch
		// rebuilds its state from the pages rather than relying on earlier calls. A null result
		// disables Next.
		MultipleOptionsErrorPage errorPage;
		IWizardPage nextPage = null;

		// First wizard page
		if (page == null) {
			// A null page asks for the first page of the wizard.
			nextPage = fAppLibPage;

			// Second wizard page
		} else if (page == fAppLibPage) {
			// While the first page is incomplete, nextPage stays null and Next is disabled.
			if (fAppLibPage.isPageComplete()) {
				// Determine the next wizard page, based on the selection on the first page
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(fAppLibPage.getDataArtifactDestinationProjectName());
				
				// The service case allows exactly one binding and marks the binding page as
				// serving a service; the non-service branch resets both flags, so going back and
				// changing the choice is handled.
				if (fAppLibPage.isServiceSelection()) {
					fWSDLSelectionPage.setTargetProject(project);
					fGenWSDLBindingSelectionPage.setSingleBindingSelection(true);
		      fGenWSDLBindingSelectionPage.setService(true);
					nextPage = fWSDLSelectionPage;
				
				} else {
					fGenWSDLBindingSelectionPage.setSingleBindingSelection(false);
	        fGenWSDLBindingSelectionPage.setService(false);
					fWSDLXSDSelectionPage.setTargetProject(project);
					nextPage = fWSDLXSDSelectionPage;
				} // else for service
			} // if page complete

			// Next page after the fWSDLXSDSelectionPage page is the Error Page or the GenWSDLBindingSelectionPage.
		} else if (page == fWSDLXSDSelectionPage) {
			// run validation 
			updateMessagesPage();
			// The lists are refreshed from the page after the validation step, and the error check
			// below reads these new lists.
			fLatestWSDLOptions = fWSDLXSDSelectionPage.getWSDLImportOptions();
			fLatestXSDOptions = fWSDLXSDSelectionPage.getXSDImportOptions();

			// Step 1:  Show error messages, if there are any
			errorPage = needsErrorPage(true);
			// Passing true shows only import errors here; WSDL validation errors are held back
			// until the binding page is left.
			if ( errorPage != null ) return errorPage;  // Show the error page, unless there are none
			
						
			// Step 2 of 2:  goto BindingChoicePage.  
		  if (!fLatestWSDLOptions.isEmpty()) {
				// With no WSDL options, nextPage stays null, so Next is disabled and canFinish
				// allows finishing straight from this page.
				fGenWSDLBindingSelectionPage.setImportOptions(fLatestWSDLOptions.toArray(new WSDLImportOptions[fLatestWSDLOptions.size()]));
				fGenWSDLBindingSelectionPage.populate();  // populate() computes the bindings for each WSDL file
				nextPage = fGenWSDLBindingSelectionPage;
			}

			// Next page after the fWSDLSelectionPage page is the Error Page or the GenWSDLBindingSelectionPage.
		} else if (page == fWSDLSelectionPage) {
			// run validation 
			updateMessagesPage();
			// Only the WSDL list is refreshed here; fLatestXSDOptions keeps whatever it held
			// before.
			fLatestWSDLOptions = fWSDLSelectionPage.getWSDLImportOptions();

			// Step 1:  Show error messages, if there are any
			errorPage = needsErrorPage(true);
			if ( errorPage != null ) return errorPage;  // Show the error page, unless there are none
			
			// Step 2 of 2:  goto BindingChoicePage.  
			if (!fLatestWSDLOptions.isEmpty()) {
				// The options are converted to an array because the binding page takes an array,
				// and populate must run after setImportOptions so it sees the new set.
				fGenWSDLBindingSelectionPage.setImportOptions(fLatestWSDLOptions.toArray(new WSDLImportOptions[fLatestWSDLOptions.size()]));
				fGenWSDLBindingSelectionPage.populate();
				nextPage = fGenWSDLBindingSelectionPage;
			}

		} 
			
			// Next page after the GenWSDLBindingSelectionPage is the error page, if needed, else the wizard can finish
	  else if (page == fGenWSDLBindingSelectionPage) { 
			// Passing false now also reports WSDL validation errors. If validatePage fails,
			// control falls through to return null, so Next stays disabled.
			if (fGenWSDLBindingSelectionPage.validatePage() == true) {
				errorPage = needsErrorPage(false);
				if ( errorPage != null ) return errorPage;  // Show the error page, including validation errors
				return null;			
			}
	  }

    else if (page == fErrorPage) { 
      // the errors page is the last page
      return null;
    }

		// Reached for the branches that only set nextPage; it is null for any page not handled
		// above.
		return nextPage;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only the window title is set; the workbench and selection are not used.
		setWindowTitle(NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_windowTitle, null));
	}

	/**
	 * Builds a report for one WSDL option inside the destination project. The folder comes from
	 * the WSDL target namespace through URIToPackageGeneratorHelper, and the file name is the
	 * source file name plus ".report.txt", so orders.wsdl gives orders.wsdl.report.txt in that
	 * folder. The result is null when the project or path is null, and callers check for that.
	 */
	protected IMSGReport initializeWSDLReport(WSDLImportOptions importOptions) {
		IMSGReport report = null;
		IPath absolutePath = importOptions.getSourceResourceAbsolutePath();

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(fAppLibPage.getDataArtifactDestinationProjectName());
		String namespace = importOptions.getWSDLDefinition().getTargetNamespace();

		IPath path = URIToPackageGeneratorHelper.getPathFromNamespaceURI(namespace).append(
				new Path(absolutePath.lastSegment() + ".report.txt")); //$NON-NLS-1$
		if (project != null && path != null) {
			report = new MSGReport(true, project, path);
			if (report != null && absolutePath != null) {
				// The report records which external file was imported, using its absolute
				// operating system path.
				report.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, absolutePath.toOSString());
			}
		}
		return report;
	}

	protected MultipleOptionsErrorPage needsErrorPage(boolean isPeekAtBindings) {
		// Errors on the import options are shown first; validation errors are shown only when no such errors exist.
		List<MSGDiagnostic> errorList = collectErrorMessages();
		List<MSGDiagnostic> valdErrorList = collectValidationMessages();

		// Show errors of both the WSDL and the XSD import options
		if ( ! errorList.isEmpty() ) {
			// WSDL options fill the front of the array and XSD options follow. With 2 WSDL and 1
			// XSD option, indices 0 and 1 hold WSDL and index 2 holds the XSD.
			ImportOptions[] array = new ImportOptions[this.fLatestWSDLOptions.size() + this.fLatestXSDOptions.size()];
			for (int i = 0; i < this.fLatestWSDLOptions.size(); i ++) {
				array[i] = this.fLatestWSDLOptions.get(i);
			}
			for (int i = 0; i < this.fLatestXSDOptions.size(); i ++) {
				array[i+this.fLatestWSDLOptions.size()] = this.fLatestXSDOptions.get(i);
			}
			fErrorPage.setImportOptions(array);
			// The mode flag is false for import errors here and true for the validation errors
			// below, so one page instance shows either kind.
			fErrorPage.setMode(false);
			fErrorPage.showErrorMessages();
			return fErrorPage;
		}

		// Show validation messages only when not peeking at bindings
		if ( ! valdErrorList.isEmpty() && ! isPeekAtBindings ) {
			// Only WSDL options carry validation messages, so only they are passed to the page.
			WSDLImportOptions[] array = new WSDLImportOptions[this.fLatestWSDLOptions.size()];
			fLatestWSDLOptions.toArray(array);
			fErrorPage.setImportOptions(array);
			fErrorPage.setMode(true);
			fErrorPage.showErrorMessages();
			return fErrorPage;
		}

		// With no messages to show, the caller continues to the binding page or to finishing.
		return null;   // null when no error page is needed
	}

	 /**
	  * Computes tooltipLocation just below the item for importedFile. If the file is not in the
	  * tree, tooltipLocation keeps its previous value.
	  */
	 private void findElementInTree(NamespaceNavigator navigator, IFile importedFile) {
    Object toSelect = navigator.getTreeViewer().findResourceInTree(importedFile);
    if (toSelect != null) {
      // Ensure object is visible
      navigator.getTreeViewer().makeVisible(toSelect);
      // Bounds are read after makeVisible so that they refer to the item in its shown position.
      Rectangle rect = navigator.getTreeViewer().getItemBounds(toSelect);
      // A null rectangle leaves tooltipLocation unchanged.
      if (rect == null) {return;}
      int height = rect.height;
      // The point starts at the item's bottom-left corner. For bounds x=50, y=200, width 100,
      // height 20 it is (50, 220). Each coordinate is then capped so that a box the size of the
      // item still fits inside the display's client area, and finally it is mapped from the tree
      // control's coordinates to display coordinates.
      tooltipLocation = new Point(rect.x, rect.y+height);
      tooltipLocation.x = Math.min(tooltipLocation.x, navigator.getTreeViewer().getTree().getDisplay().getClientArea().width-rect.width);
      tooltipLocation.y = Math.min(tooltipLocation.y, navigator.getTreeViewer().getTree().getDisplay().getClientArea().height-rect.height);
      tooltipLocation = Display.getCurrent().map(navigator.getTreeViewer().getControl(), null, tooltipLocation);
    }
  }
  
	public boolean performFinish() {

		// Settings are saved only for the selection page that was used in this run.
		if (fAppLibPage.isServiceSelection()) {
      fWSDLSelectionPage.saveDialogSettings();
    } else {
      fWSDLXSDSelectionPage.saveDialogSettings();
    }

		// All generation runs in one workspace operation. Its failures are either rethrown as
		// InvocationTargetException, which makes performFinish return false, or only logged.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
					InterruptedException {
				// Eight units are declared up front; the first page takes two through a
				// sub-monitor, and each generation step below reports further units.
				monitor.beginTask("", 8);		 //$NON-NLS-1$
				// Have the first page create its resources
				fAppLibPage.createResources(new SubProgressMonitor(monitor, 2));
				monitor.worked(2); // update the status area of the progress
				// Holds the most recent output path so the error handler below can name the file
				// being processed.
				IPath path = null;

				try {

					List<WSDLImportOptions> wsdlImportOptions = null;

					WSDLImportOptions wso = null;
					
			    // In the service case only the first WSDL option defines the service; its
			    // definition is kept for NewServiceProjectWizard after the loop.
			    if ( fAppLibPage.isServiceSelection() ) {
			      wsdlImportOptions = fWSDLSelectionPage.getWSDLImportOptions();
			      wso = wsdlImportOptions.get(0);
						serviceWSDLDefinition = (Definition) wso.getWSDLDefinition();
			  		fImportOptions = fLatestWSDLOptions.get(0);
			    } else {
			      wsdlImportOptions = fWSDLXSDSelectionPage.getWSDLImportOptions();
			    }
						
					for (int i = 0; i < wsdlImportOptions.size(); i ++) {
						
						wso = (WSDLImportOptions) wsdlImportOptions.get(i);
						path = wso.getMsdFile();
						
		        Set csd = ((WSDLImportOptions) wso).getCopyMap().keySet();
						
						// INITIALIZE
						IMSGReport report = initializeWSDLReport((WSDLImportOptions) wso);
						
						// GENERATE	
						
						NewDeployableWSDLOperation op1 = new NewDeployableWSDLOperation(report, (WSDLImportOptions)wso);
						NewDeployableWSDLOperation.cleanProcessedFiles();
						// Each WSDL option is processed in order: deployable WSDL first, then the
						// message definition, then removal of unused XSD imports. The report
						// summary and close come last.
						op1.run(new SubProgressMonitor(monitor, 1));
						monitor.worked(1); // update the status area of the progress
						
						wso.setToImportResource(false);
					  
					  NewMSDFromWSDLOperation op2 = new NewMSDFromWSDLOperation(report, (WSDLImportOptions)wso);
					  op2.setIgnoreNoBindings(true);

					  op2.run(new SubProgressMonitor(monitor, 1));
						
						
						monitor.worked(1); // update the status area of the progress
						
						RemoveUnusedXSDImportsFromWSDL op3 = new RemoveUnusedXSDImportsFromWSDL(report, (WSDLImportOptions)wso);
						op3.run(monitor);
						
						// The summary is added and the report is closed only after all three
						// operations have written to it.
						if (report != null) {
							report.addSummary(new String[] { IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_ERROR_COUNT,
									IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_WARNING_COUNT,
									IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_OBJECT_COUNT,
									IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_ELAPSED_TIME });
							report.close(IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_FILE_COUNT);
						}
						
						// The created file is revealed only when the navigator view is open;
						// without it, wsdlFile and fLastCreatedArtifact are not updated.
						IViewPart view = (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(
						    "com.ibm.etools.mft.navigator.resource")); //$NON-NLS-1$
						NamespaceNavigator navigator = null;
						if (view instanceof NamespaceNavigator) {
						  navigator = (NamespaceNavigator) view;
						}
						if (view instanceof NamespaceNavigator) {
							Definition wstd = (Definition) wso.getWSDLDefinition();
							// op1 maps each WSDL definition to the file it serialized, so the file
							// for this option's definition is looked up by its definition.
							IFile file = (IFile) op1.getWsdlToSerialize().get(wstd);
							navigator.getTreeViewer().searchForDiposedElements(file.getProject());
							navigator.getTreeViewer().reveal(file);

							// Overwritten on each loop pass, so with several WSDL options the last
							// one processed is the one revealed and passed to the service wizard.
							wsdlFile = file;   // save ref to created file
							fLastCreatedArtifact = file;
						}
					}  // for each WSDL import option
					
					// One resource set is shared by all XSD options, so a schema loaded once can
					// be reused while following later directives.
					URIResourceSet replaceURIMap = new URIResourceSet();
					if (fAppLibPage.isServiceSelection() == false ) {
						// Process imported XSD's
				    List<XSDImportOptions> xsdImportOptions = fWSDLXSDSelectionPage.getXSDImportOptions();
				    for (int i = 0; i < xsdImportOptions.size(); i ++) {
				      XSDImportOptions xso = (XSDImportOptions) xsdImportOptions.get(i);
			        // External XSDs are addressed by their file system path and workspace XSDs by
			        // their full workspace path; the same choice decides the reference type passed
			        // to XSDFromXSDOperation below.
			        IPath xsdResourcePath = xso.isToUseExternalResource()
			            ? xso.getExternalResourcePath()
			            : xso.getSourceFile().getFullPath();
							
							IProject xsdProject = ResourcesPlugin.getWorkspace().getRoot().getProject(
									fAppLibPage.getDataArtifactDestinationProjectName());

							// Each XSD option gets its own set, and its root starts as the folder
							// that holds the chosen file; findAllXSDsToImport may move that root
							// up.
							HashSet<IPath> xsdsImportedInScope = new HashSet<IPath>();
							IPath xsdRootLocation = xsdResourcePath.removeLastSegments(1);
							
							xsdRootLocation = findAllXSDsToImport(replaceURIMap, xsdResourcePath, xsdRootLocation, xsdsImportedInScope); 

							// Import each to the location relative to the common root, in the destination project
							for (IPath xsdImported: xsdsImportedInScope) {
								// The target keeps only the segments below the common root. With
								// root /a/b and imported file /a/b/sub/x.xsd, two segments match,
								// leaving sub/x.xsd, so the file is written to sub/x.xsd in the
								// destination project. The device is dropped first so that paths
								// with a drive letter compare by segments.
								IFile targetFile = xsdProject.getFile(xsdImported
										.setDevice(null).removeFirstSegments(xsdImported.matchingFirstSegments(xsdRootLocation)).removeLastSegments(1).append(xsdImported.lastSegment()));
								path = targetFile.getFullPath();  // for error message, if thrown
 								// External sources are passed as a string, workspace sources as the file.
								Object referencePtr = xsdImported.toString();
								// For a workspace source the first segment is the project name and
								// the rest is the file path within that project, so the operation
								// gets an IFile instead of a string.
								if (xso.isToUseExternalResource() == false) {
						      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(xsdImported.segment(0));
								  referencePtr = project.getFile(xsdImported.removeFirstSegments(1)); 
								}
								XSDFromXSDOperation op = new XSDFromXSDOperation(referencePtr, targetFile);
								op.run(new SubProgressMonitor(monitor, 1));
							}
						}
					}
					
				  monitor.done();

				} catch (InvocationTargetException e) {
					// The failing path is posted to the user and the exception is rethrown, so
					// getContainer().run reports it and performFinish returns false.
					if (e.getTargetException() instanceof CoreException) {
						CoreException ce = (CoreException) e.getTargetException();
						String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
						Object[] values = { path.toOSString() };
						CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, values, e, ce.getStatus());
					} else {
						String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
						Object[] values = { path.toOSString() };
						CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, values, e);
					}
					throw e;
				} catch (Exception e) {
					// Any other exception is only logged, and execution continues to the service
					// step and returns normally.
					Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, //$NON-NLS-1$
							"Error in performFinish of quick start from WSDL and XSD files.", e); //$NON-NLS-1$
					QuickstartwizardsPlugin.getDefault().getLog().log(status);
				}
				
				// The service project step runs after generation, using the WSDL file and
				// definition recorded in the loop.
				if ( fAppLibPage.isServiceSelection() ) {

					NewServiceProjectWizard wizard = new NewServiceProjectWizard();
					wizard.setProjectName(fAppLibPage.getDataArtifactDestinationProjectName());
      		wizard.setWSDLfile(wsdlFile);
      		wizard.setWSDLDefn(serviceWSDLDefinition);
      		wizard.setImportOptions((WSDLImportOptions) fWSDLSelectionPage.getWSDLImportOptions().get(0));
					wizard.createMainFlow();
					wizard.createServiceDescriptor(false, null);
					serviceDescriptorFile = wizard.getServiceDescriptor();
        }

				monitor.done();
			}
		};

		try {
			// The first argument false runs the operation without forking and the second makes it
			// cancelable. Cancelling gives InterruptedException, and performFinish returns false
			// so the wizard stays open.
			getContainer().run(false, true, op);
		} catch (InvocationTargetException e) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, //$NON-NLS-1$
					"Error in performFinish of quick start from WSDL and XSD files.", e); //$NON-NLS-1$
			QuickstartwizardsPlugin.getDefault().getLog().log(status);
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		
		// Refresh the project, reveal the last created artifact and, in the service case, open the service descriptor
		Display.getCurrent().syncExec(new Runnable () {

			// The refresh happens before findElementInTree so that the tree holds the newly
			// generated files when it is searched.
			public void run() {
				IViewPart view = (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(
				    "com.ibm.etools.mft.navigator.resource")); //$NON-NLS-1$
				NamespaceNavigator navigator = null;
				if (view instanceof NamespaceNavigator && fLastCreatedArtifact != null) {
					try {
					  String projectName = fAppLibPage.getDataArtifactDestinationProjectName();
						ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
						navigator = (NamespaceNavigator) view;
						findElementInTree(navigator, fLastCreatedArtifact);
						
						if ( fAppLibPage.isServiceSelection() ) {
							// In the service case the descriptor must exist at this point; the
							// assertion throws if the service step did not produce it.
							Assert.isTrue(serviceDescriptorFile != null && serviceDescriptorFile.exists());
							IWorkbenchPage hostPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
							if (hostPage != null) {
								IDE.openEditor(hostPage, serviceDescriptorFile, true);
							}
						}
						
					} catch (CoreException e) {
					}
				}

			  // Show the drag and drop tip, only when no service was selected
			  if (tooltipLocation != null && fAppLibPage.isServiceSelection() == false ) {
			    WSDLDragAndDropNextSteps.showWSDLDragAndDropTipIfNecessary(tooltipLocation, false, fLastCreatedArtifact.getName());
			  }
			}
		});

		return true;
	}

	// Collects the XSD file and the files reachable through its directives, and returns their common root location.
	protected IPath findAllXSDsToImport(ResourceSet replaceURIMap, IPath xsdResourcePath, IPath xsdRootLocation, HashSet<IPath> xsdsImportedInScope) {

		// The visited check stops recursion on cycles, for example a.xsd including b.xsd which
		// imports a.xsd back; the current root is returned unchanged.
		if (xsdsImportedInScope.contains(xsdResourcePath)) return xsdRootLocation;  // there may be cycles
		XSDSchema xsdSchema = CoreModelResourceHelper.loadXSDFile(replaceURIMap, xsdResourcePath);
		// A file that cannot be loaded is not added to the set, so it is not copied later.
		if (xsdSchema == null) return xsdRootLocation;  // no model available
		try {
			// A malformed remote location is only logged; the directives of this schema are still
			// followed.
			XSDRemoteLocationHelper.getInstance().traverse(xsdSchema);
		} catch (MalformedURLException e) {
			QuickstartwizardsPlugin.log(e);
		}
		// The path is recorded before its directives are followed, which makes the visited check
		// work for files reached again through them.
		xsdsImportedInScope.add(xsdResourcePath);

		for (Iterator<XSDSchemaContent> iDirectives = xsdSchema.getContents().iterator(); iDirectives.hasNext();) {
			XSDSchemaContent directive = (iDirectives.next());
			if (directive instanceof XSDSchemaDirective == false) continue;
			XSDSchemaDirective schemaDirective = (XSDSchemaDirective)directive;
			XSDSchema resolveSchema = schemaDirective.getResolvedSchema();
			String schemaDirLocation = schemaDirective.getSchemaLocation();
			// Directives without a schemaLocation give no file to follow and are skipped.
			if (schemaDirLocation == null) continue;
			
      // The directive location is resolved against the folder of the current file, so
      // "types/t.xsd" in /p/x/a.xsd becomes /p/x/types/t.xsd.
      IPath xsdImportPath = xsdResourcePath.removeLastSegments(1).append(schemaDirLocation);
			// An already resolved schema is used directly; otherwise the file is loaded through
			// the shared resource set.
			if ( resolveSchema == null ) resolveSchema = CoreModelResourceHelper.loadXSDFile(replaceURIMap, xsdImportPath);
			
			// A directive pointing to a parent folder may move the common root up
			if (schemaDirLocation.startsWith("..") && resolveSchema != null) { //$NON-NLS-1$
			  
			  // When the location parses with a "file:" device, the first segment becomes the
			  // device. For example, "file:/C:/dir/c.xsd" becomes "C:/dir/c.xsd", which can be
			  // compared with the root's segments.
			  IPath locationPath = new Path(resolveSchema.getSchemaLocation());
			  if (locationPath.getDevice() != null && locationPath.getDevice().startsWith("file:")) { //$NON-NLS-1$
			    locationPath = locationPath.setDevice(locationPath.segment(0)).removeFirstSegments(1);
			  }
			  // The new root is the longest common prefix. With root /p/x (2 segments) and
			  // location /p/common/c.xsd (3 segments), one segment matches, two are removed, and
			  // the root becomes /p.
			  int pathsMatch = locationPath.matchingFirstSegments(xsdRootLocation);
        IPath newLocation = locationPath.removeLastSegments(locationPath.segmentCount()-pathsMatch);
        if (!newLocation.equals(xsdRootLocation)) {
          xsdRootLocation = newLocation;
  		  }
			}
			// The possibly widened root is carried into the recursion and returned, so directives
			// found deeper can move it up further.
			xsdRootLocation = findAllXSDsToImport(replaceURIMap, xsdImportPath, xsdRootLocation, xsdsImportedInScope);
		}

		return xsdRootLocation;
	}

	protected void updateMessagesPage() {
		// Revalidation runs only when the set of options changed; the same options in a different
		// order count as unchanged. The record is cleared and rebuilt, so it always mirrors the
		// last validated list.
		if ((fLastXSDOptionsValidated.size() != fLatestXSDOptions.size()) || !fLastXSDOptionsValidated.containsAll(fLatestXSDOptions)) {
			fLastXSDOptionsValidated.clear();
			for (int i = 0; i < fLatestXSDOptions.size(); i ++) {
				XSDImportOptions options = fLatestXSDOptions.get(i);
				fLastXSDOptionsValidated.add(options);
				ValidateXSDAndGetGlobalElementsOperation op = null;
				// External XSDs are validated from their absolute path and workspace XSDs from
				// their file, matching how each source is addressed elsewhere.
				if (options.isToUseExternalResource()) {
		      op = new ValidateXSDAndGetGlobalElementsOperation(options.getSourceResourceAbsolutePath(), options);
				} else {
					op = new ValidateXSDAndGetGlobalElementsOperation(options.getSourceFile(), options);
				}

				try {
					// Each validation runs in the wizard container. A failure is only logged, the
					// loop continues with the next option, and the option stays recorded as
					// validated.
					getContainer().run(false, true, op);
				}
				catch (Exception e) {
					QuickstartwizardsPlugin.log(e);
				}
			}
		}
	}
}
