/*
 * A two-page Eclipse wizard that creates a decision service file. init narrows the workbench
 * selection to a decision service library namespace or to a single resource, and the file page
 * starts from that selection. Moving from the file page to the parameters page fills the
 * parameters viewer under a wait cursor. performFinish requires every page to be complete and
 * strips a ".rules" extension from the name. It then runs NewDecisionServiceOperation, sets editor
 * preferences, refreshes and opens the new file, and selects it in the navigator. The one-argument
 * constructor passes a default name to the file page and flags the flow-editor case.
 */
package com.ibm.etools.mft.decision.service.ui.wizards;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDecisionService;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * This class is the Rule File Wizard.
 */
public class NewDecisionServiceWizard extends BasicNewResourceWizard {

	// Selection.
	private IStructuredSelection fSelection;

	/**
	 * Both pages are created in addPages and stay null before it runs.
	 */
	NewDecisionServiceWizardFilePage pageOne = null;
	NewDecisionServiceWizardParametersPage pageTwo = null;

	private String providedDefaultDecisionServiceName = null;
	/**
	 * Set to true only by the constructor that takes a default name.
	 */
	private boolean invokedFromFlowEditor = false;

	/**
	 * Assigned in init; selectAndReveal dereferences it, so init must run first.
	 */
	IWorkbench workbench = null;

	/**
	 * Serves as the default constructor.
	 */
	public NewDecisionServiceWizard() {
		super();
	}

	@Override
	protected void initializeDefaultPageImageDescriptor() {
		ImageDescriptor desc = DecisionServiceUI.getDefault()
				.getImageDescriptor("wizban/new_decisionservice_wiz.gif");
		setDefaultPageImageDescriptor(desc);
	}

	/**
	 * Constructor with Default Decision Service Name
	 * 
	 * @param defaultDecisionServiceName
	 */
	public NewDecisionServiceWizard(String defaultDecisionServiceName) {
		super();
		this.providedDefaultDecisionServiceName = defaultDecisionServiceName;
		this.invokedFromFlowEditor = true;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// If any page is incomplete, finish is refused and the wizard stays open.
		IWizardPage[] pages = this.getPages();
		for (int i = 0; i < pages.length; i++) {
			WizardPage page = (WizardPage) pages[i];
			if (!page.isPageComplete()) {
				return false;
			}
		}

		String decisionServiceName = pageOne.getDecisionServiceName();
		// The name is only stripped when ".rules" appears in it, for example "Pricing.rules"
		// becomes "Pricing". removeFileExtension drops whatever follows the last dot.
		if (decisionServiceName.lastIndexOf(".rules") != -1) {
			IPath path = new Path(decisionServiceName);
			decisionServiceName = path.removeFileExtension().toString();
		}

		IFile decisionServiceFile = pageOne.getDecisionServiceFile();
		List<Object> selectedObjects = pageTwo.getSelectedObjects();

        NewDecisionServiceOperation operation = new NewDecisionServiceOperation(decisionServiceFile, decisionServiceName, selectedObjects); 
        try {
            // The operation runs forked and cancelable. Any exception is logged and finishing
            // continues, so the open step below may fail and be ignored.
            getContainer().run(true, true, operation); 
        } catch (Exception ex ) { 
            DecisionServiceUI.getDefault().getLog().log( new Status(IStatus.ERROR, "com.ibm.etools.mft.decision.service.ui", 0, ex.getMessage(), ex ));   //$NON-NLS-1$
        }
		try {
            final Object fileToOpen = decisionServiceFile;
            
            // The return value is not used.
            pageTwo.getILogHelper();

			// The key is built from the same bound name the operation gives its single rule, so
			// the editor opens with that rule's section expanded.
			String preferenceName = ILOGHelper.getSectionExpandedStatePreferenceName(decisionServiceFile,
					NLS.bind(Messages.DSW_RuleNameWithSequenceNumber,
                            Integer.valueOf(1)));
			IPreferenceStore preferenceStore = DecisionServiceUI.getDefault().getPreferenceStore();
			preferenceStore.setValue(preferenceName, true);
			preferenceStore.setValue("showParametersTabUponEditorStartup", true); //$NON-NLS-1$
            
            // refresh the workspace 
            IFile dsf = (IFile) fileToOpen;
            // Refreshing at depth zero makes the workspace see the file written by the operation
            // before it is opened.
            dsf.refreshLocal(IResource.DEPTH_ZERO, null);
            
            // open the newly created Decision Service in editor
            IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), dsf, true);
            
            // select the newly created Decision Service in navigator
            selectAndReveal(fileToOpen);
        } catch (Exception ex) {
           // ignore exception during the selection and opening
        } 

		return true;
	}

	/**
	 * Selects and reveals the newly added resource in the navigator view of
	 * the active workbench window's active page.
	 * 
	 * @see ISetSelectionTarget
	 */
	protected void selectAndReveal(Object newResource) {

		// If there is no active window, nothing is selected.
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null)
			return;

		IWorkbenchPart navigator = window.getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		final Object resource = newResource;
		if (navigator instanceof ISetSelectionTarget) {
			final ISetSelectionTarget target = (ISetSelectionTarget) navigator;
			// Running through asyncExec queues the selection on the UI thread, so it happens after
			// the current finish processing.
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {

					ISelection selection = new StructuredSelection(resource);

					target.selectReveal(selection);

				}
			});
		}
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		IStructuredSelection selection = currentSelection;
		this.workbench = workbench;

		if (selection != null && !selection.isEmpty()) {
			/**
			 * There is something selected; check if it's a Decision Service
			 * library folder
			 */
			 
			Object selectedItem = selection.getFirstElement();
			List list = new ArrayList();

			// It's a Set folder
			if (selectedItem instanceof LibraryNamespace) {

				// A library namespace replaces the selection only when its parent is a decision
				// service virtual folder; otherwise the selection passes through unchanged.
				if (((LibraryNamespace) selectedItem).getParent() instanceof VirtualFolderDecisionService) {
					list.add(selectedItem);
					selection = new StructuredSelection(list);	
				}

			} else { // it's not a valid Library folder
				
				// Any other selection is reduced to its single resource, or emptied when no
				// resource can be found.
				IResource resource = NavigatorUtils.getSelectedResource(selection);
				
				if (resource != null) {
					if (resource != null) {
						list = new ArrayList();
						list.add(resource);
						selection = new StructuredSelection(list);
					}

				} else {
					selection = StructuredSelection.EMPTY;
				}
			}
		}
		// Kept for addPages, which hands it to the file page after init has run.
		this.fSelection = selection;
		super.init(workbench, selection);
		setWindowTitle(Messages.DSW_WizardTitle);
		
	}

	/**
	 * Returns the project chosen on the file page.
	 * 
	 * @return the project
	 */
	public IProject getRuleFileProject() {
		return pageOne.getProject();
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {

		pageOne = new NewDecisionServiceWizardFilePage("filePage", //$NON-NLS-1$
				fSelection, providedDefaultDecisionServiceName,
				invokedFromFlowEditor);
		addPage(pageOne);

		pageTwo = new NewDecisionServiceWizardParametersPage("parametersPage"); //$NON-NLS-1$
		addPage(pageTwo);

	}

	public NewDecisionServiceWizardFilePage getFilePage() {
		return pageOne;
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		if (nextPage != null) {
			// The viewer is refilled on every forward move from page one to page two, so edits
			// made on page one are picked up.
			if ((pageOne == page) && (pageTwo == nextPage)) {
				Display display = Display.getCurrent();
				// The wait cursor covers the possibly slow populateViewer call, and it is disposed
				// once the shell cursor has been reset.
				Cursor saveCursor = new Cursor( display, SWT.CURSOR_WAIT );
		        pageOne.getShell().setCursor( saveCursor );
		        pageTwo.populateViewer();
		        pageOne.getShell().setCursor(null);
		        if (saveCursor != null && !saveCursor.isDisposed() ) {
		            saveCursor.dispose();
		            saveCursor = null;
		        }
			}
		}
		return nextPage;

	}

	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Progressive disclosure is applied only after the base class has created every page's
		// controls.
		PDHelpUtils.activateProgressiveDisclosureForWizardPageFields(pageContainer);
	}

}
