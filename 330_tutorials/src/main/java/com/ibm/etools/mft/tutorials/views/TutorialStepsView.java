/*
 * Shows the selected tutorial's steps page in an embedded SWT browser inside an Eclipse view, and
 * lets the page's JavaScript call back into Java through named browser functions.
 * createPartControl checks the selection through the shared Utils singleton, then either builds
 * the browser and registers the callbacks or shows an error link with a message. Callbacks such as
 * backToGallery, backToDetails and importTutorialIntoWorkspace open the tutorial editor or run an
 * import under a progress dialog. saveState and init carry the selected tutorial's name across
 * workbench sessions through the memento, and the view joins Utils' listener list while its
 * controls exist.
 */
package com.ibm.etools.mft.tutorials.views;

import com.ibm.etools.mft.pattern.community.preferences.PatternsPreferencePage;
import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.Tutorial;
import com.ibm.etools.mft.tutorials.TutorialConnectionException;
import com.ibm.etools.mft.tutorials.TutorialSelectionException;
import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.steps.jsactions.BackToDetailsFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.BackToGalleryFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.DeleteProjectsFromWorkspaceFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.DeployBARFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.GetSelectedTutorialFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.ImportPIFileFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.OpenResourceEditorTutorialFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.OpenURLInExternalBrowserFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.OpenURLInHelpSystemFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.UnDeployResourcesFunction;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.OpenStrategy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;

/**
 * The view containing the 'Steps' for the currently selected tutorial
 */
public class TutorialStepsView extends ViewPart implements MouseTrackListener,ITutorialListListener {

	public static final String ID = "com.ibm.etools.mft.tutorials.views.TutorialStepsView";

	private Browser browser = null;
	private Composite main = null;
	/**
	 * Each callback is kept in a field so dispose can release it; all of them stay null when no
	 * browser was built.
	 */
	BrowserFunction backToGalleryFunction = null;
	BrowserFunction backToDetailsFunction = null;
	BrowserFunction openInExternalBrowserFunction = null;
	BrowserFunction openURLInHelpSystemFunction = null;
	BrowserFunction importPIFileFunction = null;
	BrowserFunction deployBARFunction = null;
	BrowserFunction unDeployResourcesFunction = null;
	BrowserFunction deleteProjectsFromWorkspace = null;
	BrowserFunction getSelectedTutorialFunction = null;
	BrowserFunction openResourceEditorTutorialFunction = null;
	/**
	 * Memento key under which saveState writes, and init reads, the selected tutorial's name.
	 */
	private final static String TUTORIAL_NAME = "TUTORIAL_NAME";

	public void createPartControl(Composite parent) {
		// tutSelected is set only when the connection test passes; showPatternsLink is cleared
		// only on a selection failure, which picks the gallery link below instead of the
		// preferences link.
		boolean tutSelected = false;
		boolean showPatternsLink = true;
		String errorMsg = "";
		try {
			Utils.getInstance().testSelectedTutorialConnection();
			tutSelected = true;
		} catch (TutorialConnectionException e2) {
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e2.getMessage()));
			errorMsg = e2.getMessage();
		} catch (TutorialSelectionException e) {
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
			showPatternsLink = false;

			errorMsg = e.getMessage();
		}
		main = new Composite(parent, SWT.NONE);
		main.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		GridLayout layout_1 = new GridLayout();
		main.setLayout(layout_1);
		GridData gridData_1 = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		main.setLayoutData(gridData_1);

		// Keeps browser null on the error path so refreshTutorialSteps and mouseEnter skip it.
		browser = null;
		if (tutSelected) {
			try {
				// The SWT Browser constructor throws SWTError when no native browser can be
				// created; the handler shows the error in a label and returns early, so no
				// callbacks are registered and the view is not added as a Utils listener.
				browser = new Browser(main, SWT.NONE);
			} catch (SWTError e1) {
				Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials",
						TutorialsMessages.Tutorial_browser_error_msg + e1.getMessage()));

				final CLabel warningLabel = new CLabel(main, SWT.FLAT);
				warningLabel.setLayoutData(new GridData());
				warningLabel.setImage(PlatformUI.getWorkbench().getSharedImages()
						.getImage(ISharedImages.IMG_DEC_FIELD_ERROR));
				warningLabel.setText(TutorialsMessages.Tutorial_browser_error_msg + e1.getMessage());

				return;
			}
			GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
					| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			browser.setLayoutData(gridData);
			
			// Each function publishes its name as a global JavaScript function in this browser, so
			// the steps page calls, for example, javaBackToGalleryFunction(); the page's scripts
			// must use these exact names.
			backToGalleryFunction = new BackToGalleryFunction(this, browser, "javaBackToGalleryFunction");
			backToDetailsFunction = new BackToDetailsFunction(this, browser, "javaBackToDetailsFunction");
			openInExternalBrowserFunction = new OpenURLInExternalBrowserFunction(browser, "javaOpenURLInExternalBrowserFunction");
			openURLInHelpSystemFunction = new OpenURLInHelpSystemFunction(browser, "javaOpenURLInHelpSystemFunction");
			importPIFileFunction = new ImportPIFileFunction(this, browser, "javaImportPIFileFunction");
			deployBARFunction = new DeployBARFunction(this, browser, "javaDeployBARFunction");
			unDeployResourcesFunction = new UnDeployResourcesFunction(this, browser, "javaUnDeployResourcesFunction");
			deleteProjectsFromWorkspace = new DeleteProjectsFromWorkspaceFunction(this, browser,
					"javaDeleteProjectsFromWorkspaceFunction");
			getSelectedTutorialFunction = new GetSelectedTutorialFunction(this, browser, "javaGetSelectedTutorialFunction");
			openResourceEditorTutorialFunction = new OpenResourceEditorTutorialFunction(this, browser, "javaOpenResourceEditorTutorialFunction");

			// Loads the steps page only after every callback is registered, so scripts on the page
			// can find them.
			this.refreshTutorialSteps();
		} else {
			// Display error message with a link to resolve the problem
			Link link = new Link(main, SWT.FLAT);
			link.setLayoutData(new GridData());

			// A connection failure offers the Patterns preferences page; a selection failure
			// offers a link back to the gallery.
			if (showPatternsLink){
				link.setText(TutorialsMessages.Tutorial_manager_error_message);
				link.addSelectionListener(new SelectionListener() {

					public void widgetSelected(SelectionEvent e) {
						// Builds a standalone preference dialog that holds only the Patterns page
						// rather than opening the full workbench preferences.
						IPreferencePage prefPage = new PatternsPreferencePage();
						PreferenceManager prefManager = new PreferenceManager();
						prefManager.addToRoot(new PreferenceNode("com.ibm.etools.mft.pattern.community.preference.basic",
								prefPage));

						PreferenceDialog prefDialog = new PreferenceDialog(main.getShell(), prefManager);
						prefDialog.create();
						prefDialog.setMessage(prefPage.getTitle());
						prefDialog.open();
					}

					public void widgetDefaultSelected(SelectionEvent e) {
					}
				});
			} else {
				link.setText(TutorialsMessages.Tutorial_steps_error_message);
				link.addSelectionListener(new SelectionListener() {

					public void widgetSelected(SelectionEvent e) {
						backToGallery();
					}

					public void widgetDefaultSelected(SelectionEvent e) {

					}

				});
			}
			
			
			// The exception's message is shown under the link, with the shared error decoration
			// image.
			final CLabel warningLabel = new CLabel(main, SWT.FLAT);
			warningLabel.setLayoutData(new GridData());
			warningLabel.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_DEC_FIELD_ERROR));
			warningLabel.setText(errorMsg);

		}

		// Reached on both the browser and the error-link paths; dispose removes the listener
		// again.
		Utils.getInstance().addListener(this);
	}

	/**
	 * Runs the import of the tutorial's project interchange file as a workspace operation and, on
	 * success, reveals the imported projects.
	 */
	public void importTutorialIntoWorkspace(String tutorialName, String piLocation, String[] projectNames) {


		ImportPIIntoWorkspaceOperation importOp = new ImportPIIntoWorkspaceOperation(
				tutorialName, piLocation, projectNames);
		boolean hasError = false;
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(Display
				.getDefault().getActiveShell());
		dialog.setCancelable(false);
		try {
			// Runs the operation forked off the UI thread; any exception it raises collapses into
			// one generic error dialog naming the tutorial, without the exception's detail.
			dialog.run(true, true, importOp);
		} catch (InvocationTargetException e) {
			hasError = true;
		} catch (InterruptedException e) {
			hasError = true;
		} catch (Exception e) {
			hasError = true;
		}

		if (hasError) {
			MessageDialog.openError(Display
					.getDefault().getActiveShell(), "Tutorial Import", "Error importing tutorial " + tutorialName);
		} else {
			// Reached only when run returned normally, so getImportedProjects reflects a finished
			// import.
			Utils.selectAndRevealIResourcesInNavigator(importOp.getImportedProjects());
		}
	}

	public void setFocus() {

	}

	/**
	 * Opens or activates the tutorial editor with an empty URL and the selected tutorial's name,
	 * which is null when nothing is selected, then sends that editor to its home page.
	 */
	public void backToGallery() {

		String tutorialID = null;
		if (Utils.getInstance().getSelectedTutorial() != null) {
			tutorialID = Utils.getInstance().getSelectedTutorial().getName();
		}
		TutorialManagerEditorInput input1 = new TutorialManagerEditorInput("", tutorialID);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart editorPart = null;

		try {
			editorPart = IDE.openEditor(page, input1, "com.ibm.etools.mft.tutorials.editor", OpenStrategy
					.activateOnOpen());
		} catch (Exception ex) {
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", ex.getMessage()));
		}
		// The editor opened under this id is cast to TutorialManager; editorPart stays null when
		// opening threw, and then nothing more happens.
		if (editorPart != null) {
			((TutorialManager) editorPart).goToHomeURL();
		}


	}

	/**
	 * Opens the tutorial editor for the selected tutorial and shows the details page at url; Utils
	 * must have a selected tutorial, since its name is read without a null check.
	 */
	public void backToDetails(String url) {
		TutorialManagerEditorInput input = new TutorialManagerEditorInput(url, Utils.getInstance()
				.getSelectedTutorial().getName());
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart editorPart = null;
		try {
			editorPart = IDE.openEditor(page, input, "com.ibm.etools.mft.tutorials.editor", OpenStrategy
					.activateOnOpen());
		} catch (Exception ex) {
			Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", ex.getMessage()));
		}
		if (editorPart != null) {
			TutorialManager editor = (TutorialManager) editorPart;
			editor.showTutorialDetails(url);
		}
	}



	/**
	 * Releases each registered browser function that was created, then stops listening to Utils
	 * before the part itself is disposed.
	 */
	public void dispose() {
		if (backToGalleryFunction != null)
			backToGalleryFunction.dispose();
		if (backToDetailsFunction != null)
			backToDetailsFunction.dispose();
		if (openInExternalBrowserFunction != null)
			openInExternalBrowserFunction.dispose();
		if (openURLInHelpSystemFunction != null)
			openURLInHelpSystemFunction.dispose();
		if (importPIFileFunction != null)
			importPIFileFunction.dispose();
		if (deployBARFunction != null)
			deployBARFunction.dispose();
		if (unDeployResourcesFunction != null)
			unDeployResourcesFunction.dispose();
		if (deleteProjectsFromWorkspace != null)
			deleteProjectsFromWorkspace.dispose();
		if (getSelectedTutorialFunction != null)
			getSelectedTutorialFunction.dispose();
		Utils.getInstance().removeListener(this);
		super.dispose();
	}

	public void minimize() {

		this.minimize();

	}

	/**
	 * Gives keyboard focus to the embedded page when the pointer enters, if a browser exists.
	 */
	public void mouseEnter(MouseEvent e) {
		if (browser != null)
			browser.setFocus();
	}

	public void mouseExit(MouseEvent e) {

	}

	public void mouseHover(MouseEvent e) {

	}

	/**
	 * refresh the webview with the tutorials's steps HTML content
	 */
	public void refreshTutorialSteps() {
		// Does nothing when no tutorial is selected or no browser exists; any exception is logged
		// only when it carries a message.
		try {
		    Tutorial tutorial = Utils.getInstance().getSelectedTutorial();
			if(tutorial != null && this.browser != null){
				browser.setUrl( tutorial.getStepsURL());
				this.browser.notify();
				this.browser.refresh();
			}
		} catch (Exception e) {
			if (e.getMessage() != null)
				Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
		}
	}

	
	/**
	 * Writes the tutorial name only when one is selected, so a restored memento may lack the key.
	 */
	public void saveState(IMemento memento) {
		super.saveState(memento);
		Tutorial selectedTutorial = Utils.getInstance().getSelectedTutorial();
		
		if (selectedTutorial != null){
			memento.putString(TUTORIAL_NAME, selectedTutorial.getName());
		}
	}
	
	/**
	 * Restores the saved name only when Utils has no selection yet, so a selection made earlier in
	 * this session wins; the name passed may be null when the memento held none.
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		if (memento != null) {
			String tutorialName = memento.getString(TUTORIAL_NAME);
			
			if (Utils.getInstance().getSelectedTutorial() == null){
				Utils.getInstance().setSelectedTutorial(tutorialName);
			}
			
		} 
	}
	
	/**
	 * Builds the tab icon from the plug-in's image descriptor and returns null when the descriptor
	 * cannot be found.
	 */
	public Image getTitleImage() {
        ImageDescriptor desc = Activator.getImageDescriptor("icons/Get_Started_16x16.gif");
        Image image = null;
        if (desc != null) {
            image = desc.createImage();
        }

        return image;
    }
}
