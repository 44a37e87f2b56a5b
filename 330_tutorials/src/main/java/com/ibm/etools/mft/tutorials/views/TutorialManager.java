/*
 * Hosts the tutorials gallery as an editor whose body is an embedded SWT browser, with Java
 * callbacks exposed to the page's JavaScript. init takes the start URL and tutorial name from the
 * editor input. createPartControl then connects through the Utils singleton, builds the browser,
 * binds the browser functions, loads the saved URL or a gallery home page, and registers for list
 * changes. If the connection or browser creation fails, it shows a link (to preferences, or on
 * Linux to a help page) plus an error label instead. dispose releases each bound function and
 * unregisters, while openTutorialStepsView shows the steps view and then closes this editor from a
 * job.
 */
package com.ibm.etools.mft.tutorials.views;

import com.ibm.etools.mft.pattern.community.preferences.PatternsPreferencePage;
import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.TutorialConnectionException;
import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.jsactions.BackToGalleryFunction;
import com.ibm.etools.mft.tutorials.jsactions.GetSelectedTutorialFunction;
import com.ibm.etools.mft.tutorials.jsactions.GetTutorialsInfoFunction;
import com.ibm.etools.mft.tutorials.jsactions.OpenTutorialStepsFunction;
import com.ibm.etools.mft.tutorials.jsactions.SetSelectedTutorialFunction;
import com.ibm.etools.mft.tutorials.jsactions.ViewDetailsFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.OpenURLInExternalBrowserFunction;
import com.ibm.etools.mft.tutorials.steps.jsactions.OpenURLInHelpSystemFunction;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

public class TutorialManager extends EditorPart implements
		ITutorialListListener {

	/**
	 * Stays null when the connection or browser creation fails. refreshTutorialSteps checks for
	 * that, but goToHomeURL and showTutorialDetails only have their catch blocks, which log the
	 * resulting exception.
	 */
	private Browser browser = null;
	private Composite main = null;
	/**
	 * Each function is bound under a fixed JavaScript name in createPartControl and stays null
	 * until then; dispose skips the null ones.
	 */
	BrowserFunction viewDetailsFunction = null;
	BrowserFunction backToGalleryFunction = null;
	BrowserFunction openTutorialStepsFunction = null;
	BrowserFunction getTutorialsInfoFunction = null;
	BrowserFunction setSelectedTutorialFunction = null;
	BrowserFunction getSelectedTutorialFunction = null;
	/**
	 * Page to reopen, taken from the editor input in init. When it is empty, createPartControl
	 * loads the home page chosen by getTutorialManagerURL instead.
	 */
	private String savedURL = "";

	private OpenURLInHelpSystemFunction openURLInHelpSystemFunction;
	private OpenURLInExternalBrowserFunction openInExternalBrowserFunction;

	public TutorialManager() {
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		this.setSite(site);
		this.setInput(input);

		// Assumes the editor is only opened with a TutorialManagerEditorInput; any other input
		// type throws ClassCastException here.
		TutorialManagerEditorInput editorInput = (TutorialManagerEditorInput) input;
		this.savedURL = editorInput.getMainURL();

		// The restored name is used only when nothing is selected yet, so a selection already made
		// in this session takes precedence.
		if (Utils.getInstance().getSelectedTutorial() == null)
			Utils.getInstance().setSelectedTutorial(
					editorInput.getSelectedTutorialName());
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public Image getTitleImage() {
		ImageDescriptor icon = Activator
				.getImageDescriptor("icons/Get_Started_16x16.gif");
		// Stays null when the icon cannot be found, so the part then has no title image.
		Image image = null;
		if (icon != null) {
			image = icon.createImage();
		}
		return image;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void createPartControl(Composite parent) {

		// Either failure path sets errorMessage, and a non-empty message is what decides at the
		// end whether the error label is added.
		boolean connected = true;
		String errorMessage = "";

		try {
			Utils.getInstance().connect();
		} catch (TutorialConnectionException e) {
			Activator.getDefault().getLog()
					.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
			connected = false;
			errorMessage = e.getMessage();
		}

		// All later widgets go into this white, fill-both composite, stacked in its single-column
		// grid.
		main = new Composite(parent, SWT.NONE);
		main.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		GridLayout mainLayout = new GridLayout();
		main.setLayout(mainLayout);
		GridData gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		main.setLayoutData(gd);

		if (connected) {
			boolean browserSuccess = false;
			browser = null;
			// Creating a Browser throws SWTError when the platform cannot provide one. The branch
			// was already chosen by the connect result, so clearing connected here does not bring
			// up the preferences link: only the error label, and on Linux a help link, appear.
			try {
				browser = new Browser(main, SWT.NONE);
				browserSuccess = true;
			} catch (SWTError e) {
				Activator
						.getDefault()
						.getLog()
						.log(new Status(
								IStatus.ERROR,
								"com.ibm.etools.mft.tutorials",
								TutorialsMessages.Tutorial_browser_error_msg
										+ e.getMessage()));
				connected = false;
				errorMessage = e.getMessage();

				if (System.getProperty("os.name").startsWith("Linux")) {
					Link l = new Link(main, SWT.FLAT);
					l.setLayoutData(new GridData());
					l.setText(TutorialsMessages.Tutorial_manager_browser_error_message);
					l.addSelectionListener(new SelectionListener() {

						@Override
						public void widgetSelected(SelectionEvent e) {
							// The link opens a fixed support page in the external browser. If that
							// fails, the dialog shows the same address so the user can open it by
							// hand.
							try {
								PlatformUI
										.getWorkbench()
										.getBrowserSupport()
										.getExternalBrowser()
										.openURL(
												new URL(
														"http://www.vendor.example/support/docview?uid=tutorial-browser#TutorialManager"));
							} catch (PartInitException | MalformedURLException e1) {
								MessageDialog.openError(
										Display.getDefault().getActiveShell(),
										TutorialsMessages.BrowserSupport_Title,
										NLS.bind(
												TutorialsMessages.BrowserSupport_OpendefaultSystemBrowserError,
												"http://www.vendor.example/support/docview?uid=tutorial-browser#TutorialManager"));
							}
						}

						@Override
						public void widgetDefaultSelected(SelectionEvent e) {
						}
					});
				}
			}

			if(browserSuccess){
				GridData fillAllLayout = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL
						| GridData.GRAB_VERTICAL);
				browser.setLayoutData(fillAllLayout);

				// These names are the global JavaScript functions the gallery pages call, so
				// renaming one on either side breaks that call. Only the first three are given
				// this editor, which gives them access to its public methods.
				viewDetailsFunction = new ViewDetailsFunction(this, browser,
						"javaViewDetailsFunction");
				backToGalleryFunction = new BackToGalleryFunction(this, browser,
						"javaBackToGalleryFunction");
				openTutorialStepsFunction = new OpenTutorialStepsFunction(this,
						browser, "javaOpenTutorialStepsFunction");
				getTutorialsInfoFunction = new GetTutorialsInfoFunction(browser,
						"javaGetTutorialsInfoFunction");
				setSelectedTutorialFunction = new SetSelectedTutorialFunction(
						browser, "javaSetSelectedTutorialFunction");
				getSelectedTutorialFunction = new GetSelectedTutorialFunction(
						browser, "javaGetSelectedTutorialFunction");
				openInExternalBrowserFunction = new OpenURLInExternalBrowserFunction(
						browser, "javaOpenURLInExternalBrowserFunction");
				openURLInHelpSystemFunction = new OpenURLInHelpSystemFunction(
						browser, "javaOpenURLInHelpSystemFunction");

				// A non-empty savedURL (restored from the memento) resumes the last page;
				// otherwise the start page depends on the repository's connection URL.
				if (savedURL != null && savedURL.length() > 0) {
					browser.setUrl(savedURL);
				} else {
					browser.setUrl(getTutorialManagerURL(Utils.getInstance().getRepo().getConnectionURL()));
				}

				// Registered only once the browser exists, so refreshTutorialSteps never runs
				// against a missing browser. dispose removes the listener in every case.
				Utils.getInstance().addListener(this);
			}
		} else {
			Link l = new Link(main, SWT.FLAT);
			l.setLayoutData(new GridData());
			l.setText(TutorialsMessages.Tutorial_manager_error_message);
			l.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					// A one-node PreferenceManager makes the dialog show only this page. create()
					// must run before setMessage because the dialog's controls do not exist until
					// then.
					IPreferencePage page = new PatternsPreferencePage();
					PreferenceManager manager = new PreferenceManager();
					manager.addToRoot(new PreferenceNode(
							"com.ibm.etools.mft.pattern.community.preference.basic", //$NON-NLS-1$
							page));
					PreferenceDialog dialog = new PreferenceDialog(main
							.getShell(), manager);
					dialog.create();
					dialog.setMessage(page.getTitle());
					dialog.open();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					
				}

			});
		}
	
		// Added below whichever link was shown, with the exception's message as text.
		if (!errorMessage.isEmpty()) {
			CLabel errorLabel = new CLabel(main, SWT.FLAT);
			errorLabel.setLayoutData(new GridData());
			errorLabel.setImage(PlatformUI.getWorkbench().getSharedImages().getImage("IMG_DEC_FIELD_ERROR")); //$NON-NLS-1$
			errorLabel.setText(errorMessage);
		}
	}

	/**
	 * If the repository's connection URL equals the gallery metadata value, the configured gallery
	 * home is used; any other URL, for example a custom repository, gets the default gallery home.
	 */
	private String getTutorialManagerURL(String connectionURL) {
		if (connectionURL.equals(Utils.getInstance()
				.getGalleryMetadata())) {
			return Utils.getInstance().getGalleryHome();
		}
		return Utils.getInstance().getDefaultGalleryHome();
	}

	
	@Override
	public void setFocus() {
		if (main != null) {
			main.forceFocus();
		}
	}

	
	/**
	 * Puts every maximized or minimized editor on the page back to its restored state before this
	 * editor closes. It does nothing for a null page or a page with no editors.
	 */
	private void restoreEditorsToNormalStateIfNecessary(IWorkbenchPage page) {
		if (page == null)
			return;

		IEditorReference[] editorReferences = page.getEditorReferences();
		if (editorReferences == null || editorReferences.length <= 0)
			return;

		for (int i = 0; i < editorReferences.length; i++) {

			int partState = page.getPartState(editorReferences[i]);
			if (partState != IWorkbenchPage.STATE_RESTORED) {
				page.setPartState(editorReferences[i],
						IWorkbenchPage.STATE_RESTORED);
			}
		}
	}

	public void openTutorialStepsView() {
		// A failure to show the view is only logged; the gallery is still closed afterwards.
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView(
							"com.ibm.etools.mft.tutorials.views.TutorialStepsView");
		} catch (PartInitException e) {
			Activator
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
		}
		// Job.run executes off the UI thread, so the close is handed back to the display thread
		// with asyncExec, where workbench page calls must run. Passing false to closeEditor closes
		// without a save prompt.
		Job job = new Job("Close Tutorials Gallery") {
			@Override
			protected IStatus run(IProgressMonitor arg0) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						IWorkbenchPage page = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage();
						try {
							restoreEditorsToNormalStateIfNecessary(page);
							page.closeEditor(TutorialManager.this, false);
						} catch (Exception e) {
							Activator
									.getDefault()
									.getLog()
									.log(new Status(IStatus.ERROR,
											"com.ibm.etools.mft.tutorials", e.getMessage()));
						}
					};
				});
				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}

	/**
	 * Any failure, including a browser that was never created, is logged rather than thrown.
	 */
	public void goToHomeURL() {
		try {
			browser.setUrl(Utils.getInstance().getGalleryHome());
		} catch (Exception e) {
			Activator
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
		}
	}

	/**
	 * The argument is passed straight to setUrl, so callers must supply something the browser can
	 * load.
	 */
	public void showTutorialDetails(String tutorialName) {
		try {
			browser.setUrl(tutorialName);
		} catch (Exception e) {
			Activator
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
		}
	}

	@Override
	public void dispose() {
		// Each function is disposed only if it was created, then the listener is removed so Utils
		// stops calling into the closed editor.
		if (viewDetailsFunction != null) {
			viewDetailsFunction.dispose();
		}
		if (backToGalleryFunction != null) {
			backToGalleryFunction.dispose();
		}
		if (openTutorialStepsFunction != null) {
			openTutorialStepsFunction.dispose();
		}
		if (getTutorialsInfoFunction != null) {
			getTutorialsInfoFunction.dispose();
		}
		if (setSelectedTutorialFunction != null) {
			setSelectedTutorialFunction.dispose();
		}
		if (getSelectedTutorialFunction != null) {
			getSelectedTutorialFunction.dispose();
		}
		if (this.openInExternalBrowserFunction != null) {
			this.openInExternalBrowserFunction.dispose();
		}
		if (this.openURLInHelpSystemFunction != null) {
			this.openURLInHelpSystemFunction.dispose();
		}
		Utils.getInstance().removeListener(this);
		super.dispose();
	}

	public void minimize() {
		this.minimize();
	}

	public void maximize() {
		this.maximize();
	}

	/**
	 * Called through ITutorialListListener. It reloads the start page from getTutorialManagerURL,
	 * dropping any page reached since, then refreshes and redraws.
	 */
	@Override
	public void refreshTutorialSteps() {
		if (browser != null) {
			browser.setUrl(getTutorialManagerURL(Utils.getInstance().getRepo().getConnectionURL()));
			browser.refresh();
			browser.redraw();
		}
	}

}
