/*
 * Shows and edits a project's Dojo setup as a property page. The page has a summary of the current
 * Dojo root, which is a workspace folder or a remote URL, with its version. It has a button that
 * opens the setup wizard and editable fields for the loader script and three CSS paths. The wizard
 * edits wizardDataModel, and after the wizard closes with OK or Cancel its state is copied into
 * propertiesPageModel, which performOk applies. Two flags decide what performOk does: a wizard OK
 * triggers an asynchronous apply under the workspace rule, and any edit to the four fields
 * triggers persisting them as Dojo settings.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupFacetInstallDelegate;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupModelUtil;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupPreferencesHelper;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.etools.webtools.dojo.core.internal.refactoring.DojoRootPropertyChangeDescriptor;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories.DojoSummaryCompositeFactory;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.ProjectSetupWizard;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.IThreadListener;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DojoProjectSetupPropertiesPage extends PropertyPage implements
		Listener {

	/**
	 * Receives the wizard model's state each time the wizard closes with OK or Cancel; performOk
	 * applies this model, never wizardDataModel directly.
	 */
	private IDataModel propertiesPageModel = null;
	/**
	 * Passed to every ProjectSetupWizard the change button opens, so choices from an earlier
	 * wizard run carry into the next one; also the source for the rebuilt summary.
	 */
	private IDataModel wizardDataModel = null;
	/**
	 * Filled lazily by getProject; createSummaryComposite reads this field directly, which works
	 * because it calls getProject first.
	 */
	private IProject project = null;

	private Text themeCssText = null;
	private Text loaderText = null;

	private Text dojoCssText = null;
	private Text dijitCssText = null;

	/**
	 * Set only when the wizard closes with OK; it makes performOk apply propertiesPageModel to the
	 * project.
	 */
	private boolean howAccessDojoChanged = false;
	/**
	 * Set by handleEvent on any Modify event from the four text fields; it makes performOk persist
	 * their contents.
	 */
	private boolean dojoResourceDetailsChanged = false;

	/**
	 * Holds the project's Dojo root before and after the apply; created in createContents and
	 * given its new root in performOk.
	 */
	private DojoRootPropertyChangeDescriptor rootChangeDescriptor = null;

	public DojoProjectSetupPropertiesPage() {
		super();
		propertiesPageModel = DataModelFactory
				.createDataModel(new ProjectSetupWizardModelProvider());
		wizardDataModel = DataModelFactory
				.createDataModel(new ProjectSetupWizardModelProvider());
		// With Restore Defaults and Apply removed, changes reach the project only through
		// performOk.
		noDefaultAndApplyButton();
	}

	protected Control createContents(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true,
				false));

		final StackLayout layout = new StackLayout();
		area.setLayout(layout);

		// Puts the project into the wizard model (the key is spelled as it stands) before the
		// summary is built, because building the summary passes this model to
		// canConfigureInstallation.
		wizardDataModel.setProperty("PropjectSetupProperties.existing.project", //$NON-NLS-1$
				getProject());

		// A null data model makes the summary show the project's saved settings rather than a
		// wizard result.
		Composite summary = createSummaryComposite(area, null, layout);
		layout.topControl = summary;

		Object oldRoot = null;

		try {
			// A MalformedURLException is only printed; oldRoot then stays null and the descriptor
			// starts with a null root.
			oldRoot = DojoSettings.getDojoRoot(getProject());
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		}

		String oldRootString = null;

		if (oldRoot != null) {
			oldRootString = oldRoot.toString();
		}

		// Old and new root start equal; performOk later replaces the new root with the one
		// calculated from the applied model.
		rootChangeDescriptor = new DojoRootPropertyChangeDescriptor(
				getProject(), oldRootString, oldRootString);

		return area;
	}

	/**
	 * Builds the summary plus a details group for the loader and CSS fields, and returns it as a
	 * child of the stacked parent. With dataModel null, every value comes from the project's saved
	 * DojoSettings. Otherwise values come from dataModel, the wizard's result, and the loader is
	 * compared with the saved one.
	 */
	private Composite createSummaryComposite(Composite parent,
			final IDataModel dataModel, final StackLayout layout) {

		Object root = null;
		try {
			root = DojoSettings.getDojoRoot(getProject());
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		}

		DojoSummaryCompositeFactory summary = null;
		if (dataModel == null) {
			summary = new DojoSummaryCompositeFactory();
			DojoVersion version = null;
			try {
				version = DojoSettings.getDojoVersion(getProject());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A path root gets headings chosen by whether the path exists in the workspace: an
			// existing root uses heading _0 with version heading _6, a missing one uses _1 with
			// _7.
			if (root != null && root instanceof IPath) {
				String rootString = root.toString();
				boolean exists = ResourcesPlugin.getWorkspace().getRoot().exists(
						new Path(rootString));
				if (exists) {
					summary.addHeadingValuePair(
							Messages.DojoProjectSetupPropertiesPage_0, rootString);
					if (version != null)
						summary.addHeadingValuePair(
								Messages.DojoProjectSetupPropertiesPage_6, version
										.toString());
				} else {
					summary.addHeadingValuePair(
							Messages.DojoProjectSetupPropertiesPage_1, rootString);
					if (version != null)
						summary.addHeadingValuePair(
								Messages.DojoProjectSetupPropertiesPage_7, version
										.toString());
				}
			} else if (root != null && root instanceof URL) {
				// The displayed URL is the root text with the loader path appended by plain
				// concatenation and no separator added, e.g. root "R/" and loader "dojo/dojo.js"
				// give "R/dojo/dojo.js".
				String fullCDNPath = root.toString();
				String loaderPathAsString = DojoSettings
						.getDojoLoaderJS(getProject());

				if (loaderPathAsString != null
						&& !loaderPathAsString.equals("")) { //$NON-NLS-1$
					IPath loaderPath = new Path(loaderPathAsString);
					fullCDNPath = fullCDNPath.concat(loaderPath.toString());
				}

				summary.addHeadingValuePair(
						Messages.DojoProjectSetupPropertiesPage_3, fullCDNPath);
				if (version != null)
					summary.addHeadingValuePair(
							Messages.DojoProjectSetupPropertiesPage_7, version
									.toString());
			}

			// Only the saved-settings summary sets this flag, from the wizard model that holds the
			// project.
			summary.setCanConfigureInstallation(ProjectSetupModelUtil
					.canConfigureInstallation(wizardDataModel));
		} else {
			summary = new DojoSummaryCompositeFactory(dataModel);
		}

		summary
				.setChangeButtonText(Messages.DojoProjectSetupPropertiesPage_4);
		// Each click runs a new wizard on the shared wizardDataModel. On OK the flag is set, the
		// state is copied, and a new summary built from the wizard model becomes the stack's top
		// control. Parent, grandparent and shell are then relaid out and packed so the new
		// content's size takes effect. On Cancel the state is still copied, but the flag is not
		// set, so performOk applies nothing unless an earlier run ended with OK.
		summary.setChangeButtonListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				final ProjectSetupWizard wiz = new ProjectSetupWizard(
						wizardDataModel);
				WizardDialog dialog = new WizardDialog(Display.getDefault()
						.getActiveShell(), wiz);
				dialog.setHelpAvailable(false);
				int result = dialog.open();
				if (result == Window.OK) {
					howAccessDojoChanged = true;
					ProjectSetupWizardModelProvider.transferDataModelState(
							wizardDataModel, propertiesPageModel);
					Composite newSummaryComposite = createSummaryComposite(
							parent, wizardDataModel, layout);
					layout.topControl = newSummaryComposite;
					parent.layout();
					parent.pack(true);
					parent.getParent().layout();
					parent.getParent().pack(true);
					getShell().layout();
					getShell().pack(true);
				} else if (result == Window.CANCEL) {
					ProjectSetupWizardModelProvider.transferDataModelState(
							wizardDataModel, propertiesPageModel);
				}
			};
		});

		Composite summaryComposite = summary
				.createDojoSummaryComposite(parent);

		final Group detailsGroup = new Group(summaryComposite, SWT.NONE);
		detailsGroup
				.setText(Messages.DojoProjectSetupPropertiesPage_5);
		// Three columns: each label takes one column and each text field spans the other two.
		detailsGroup.setLayout(new GridLayout(3, false));
		detailsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Created first so it sits at the top of the group; its text and layout are set at the end
		// of the method.
		Label rootExplainLabel = new Label(detailsGroup, SWT.WRAP);

		// Spans all three columns and stays hidden unless the wizard's loader differs from the
		// saved one.
		Composite warningComposite = new Composite(detailsGroup, SWT.NONE);
		warningComposite.setLayout(new GridLayout(2, false));

		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.horizontalSpan = 3;
		warningComposite.setLayoutData(gData);
		warningComposite.setVisible(false);

		Label bsLabel = new Label(detailsGroup, SWT.NONE);
		bsLabel.setText(Messages.DojoSettingsPropertiesPage_LoaderJS);
		loaderText = new Text(detailsGroup, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		loaderText.setLayoutData(gd);

		Label dojoCssLabel = new Label(detailsGroup, SWT.NONE);
		dojoCssLabel.setText(Messages.DojoSettingsPropertiesPage_DojoCSS);
		dojoCssText = new Text(detailsGroup, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		dojoCssText.setLayoutData(gd);

		Label dijitCssLabel = new Label(detailsGroup, SWT.NONE);
		dijitCssLabel
				.setText(Messages.DojoSettingsPropertiesPage_DijitCSS);
		dijitCssText = new Text(detailsGroup, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		dijitCssText.setLayoutData(gd);

		Label themeCssLabel = new Label(detailsGroup, SWT.NONE);
		themeCssLabel
				.setText(Messages.DojoSettingsPropertiesPage_ThemeCSS);
		themeCssText = new Text(detailsGroup, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		themeCssText.setLayoutData(gd);

		if (dataModel == null) {
			loaderText.setText(DojoSettings.getDojoLoaderJS(project));
			dojoCssText.setText(DojoSettings.getDojoCSS(project));
			dijitCssText.setText(DojoSettings.getDijitCSS(project));
			themeCssText.setText(DojoSettings.getThemeCSS(project));
		} else {
			// Compares the saved loader with the wizard's loader; if they differ, an info icon and
			// message are added and the warning row is shown.
			String oldLoader = DojoSettings.getDojoLoaderJS(project);
			String newLoader = dataModel
					.getStringProperty("ProjectSetupProperties.dojo.loader.js"); //$NON-NLS-1$
			if (!oldLoader.equals(newLoader)) {
				Label warningIcon = new Label(warningComposite, SWT.NONE);
				warningIcon.setImage(JFaceResources
						.getImage("dialog_messasge_info_image")); //$NON-NLS-1$
				Label warningMessage = new Label(warningComposite, SWT.NONE);
				warningMessage
						.setText(Messages.DojoProjectSetupPropertiesPage_dojo_loader_magically_updated);
				warningComposite.setVisible(true);
			}
			loaderText.setText(newLoader);
			dojoCssText
					.setText(dataModel
							.getStringProperty("ProjectSetupProperties.dojo.css")); //$NON-NLS-1$
			dijitCssText
					.setText(dataModel
							.getStringProperty("ProjectSetupProperties.dijit.css")); //$NON-NLS-1$
			themeCssText
					.setText(dataModel
							.getStringProperty("PropjectSetupProperties.theme.css")); //$NON-NLS-1$
		}

		// Listeners are added only after the initial setText calls, so filling the fields does not
		// count as a user change.
		loaderText.addListener(SWT.Modify, this);
		dojoCssText.addListener(SWT.Modify, this);
		dijitCssText.addListener(SWT.Modify, this);
		themeCssText.addListener(SWT.Modify, this);

		// Theme proposals come from project preferences for the saved state, and from the provided
		// Dojos when showing a wizard result.
		String[] cssProposals = null;
		if (dataModel == null) {
			cssProposals = ThemeCSSHelper
					.getThemeCSSFilesUsingProjectPreferences(getProject());
		} else {
			cssProposals = ThemeCSSHelper
					.getThemeCSSFilesFromProvidedDojos(getProject());
		}
		SimpleContentProposalProvider proposalProvider = new SimpleContentProposalProvider(
				cssProposals);

		// create the text content adapter to be used
		TextContentAdapter textContentAdapter = new TextContentAdapter();

		// instantiate the adapter
		ContentAssistCommandAdapter contentAssist = new ContentAssistCommandAdapter(
				themeCssText, textContentAdapter, proposalProvider, null, // Command
																			// id
				null, // keystroke
				true); // propagate keys

		// An accepted proposal replaces the field's content
		contentAssist
				.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);

		int width = summaryComposite.computeSize(-1, -1).y;
		// The explanation is set last and laid out across all three columns with a width hint, so
		// the wrapping label wraps instead of widening the group.
		rootExplainLabel
				.setText(Messages.DojoSettingsPropertiesPage_SelectStyleSheet_resource_explain);
		GridDataFactory.fillDefaults().span(3, 1).grab(true, false).hint(width,
				SWT.DEFAULT).applyTo(rootExplainLabel);

		return summaryComposite;
	}

	/**
	 * Resolves the page element to an IProject, either directly or through IAdaptable, and caches
	 * only a non-null result. It returns null when the element is null, not adaptable, or yields
	 * no project, so later calls retry.
	 */
	private IProject getProject() {
		if (project == null) {
			Object element = getElement();
			if (element == null) {
				return null;
			} else if (element instanceof IProject) {
				project = (IProject) element;
				return project;
			} else if (element instanceof IAdaptable) {
				Object p = ((IAdaptable) element).getAdapter(IProject.class);
				if (p != null) {
					project = (IProject) p;
					return project;
				} else {
					return null;
				}
			} else {
				return null;
			}
		}
		return project;

	}

	public void dispose() {
		super.dispose();
	}

	/**
	 * The two parts are independent. It returns false only when persisting the field values fails.
	 * The wizard apply runs asynchronously after this method has returned, so its failures are
	 * reported through StatusManager and not through the return value.
	 */
	public boolean performOk() {
		if (howAccessDojoChanged) {
			// update data model with new Dojo stuff
			final Thread displayThread = Thread.currentThread();

			// A one-element array lets the anonymous runnable record that it handed over the
			// workspace rule; the display-side finally ends the rule only then.
			final boolean[] didTransfer = new boolean[1];

			// Holds the workspace rule while applying, then hands it over to the display thread
			final IRunnableWithProgress runnable = new IRunnableWithProgress() {

				// Runs in the dialog's forked thread. It begins the workspace root rule, applies
				// propertiesPageModel with one of two progress units, and then records the
				// calculated new root and the remote flag in the descriptor. A CoreException is
				// logged and shown, and the method returns early without updating the descriptor.
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					// If beginRule throws, for example on cancellation, the try is never entered
					// and didTransfer stays false, so no rule is ended later.
					Job.getJobManager().beginRule(
							ResourcesPlugin.getWorkspace().getRoot(), monitor);
					try {
						SubMonitor sub = SubMonitor.convert(monitor, 2);
						ProjectSetupFacetInstallDelegate delegate = new ProjectSetupFacetInstallDelegate();
						try {
							delegate.applyPropertiesPage(getProject(), null,
									propertiesPageModel, sub.newChild(1), null);
						} catch (OperationCanceledException oce) {
							throw oce;
						} catch (CoreException coe) {
							Status status = new Status(IStatus.ERROR,
									"com.ibm.etools.webtools.dojo.ui", coe //$NON-NLS-1$
											.getLocalizedMessage(), coe);
							StatusManager.getManager()
									.handle(status, StatusManager.LOG | StatusManager.SHOW);
							return;
						}

						rootChangeDescriptor
								.setNewRoot(ProjectSetupPreferencesHelper
										.calculateDojoRoot(getProject(),
												propertiesPageModel));
						rootChangeDescriptor
								.setIsRemoteURI(propertiesPageModel
										.getBooleanProperty("ProjectSetupProperties.deploy.remote.and.is.remote.uri")); //$NON-NLS-1$

					} finally {
						// Runs on success, failure or cancellation, handing the rule from this
						// worker thread to the thread that called performOk, so that thread can
						// end it.
						Job.getJobManager().transferRule(
								ResourcesPlugin.getWorkspace().getRoot(),
								displayThread);
						didTransfer[0] = true;
					}

				}

			};

			// Runs later on the display's thread, after performOk has returned true.
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					ProgressMonitorDialog dialog = new ProgressMonitorDialog(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell());
					try {
						// Forked and cancelable; the call blocks until the runnable finishes, so
						// didTransfer is settled before the finally reads it.
						dialog.run(true, true, runnable);

						if (rootChangeDescriptor.hasRootChanged()) {
							IRunnableContext context = new IRunnableContext() {
								public void run(final boolean fork,
										final boolean cancelable,
										final IRunnableWithProgress runnable)
										throws InvocationTargetException,
										InterruptedException {

									// Passes the current scheduling rule on to the thread that runs the wrapped runnable
									class ChainedRunnableWithProgress implements
											IRunnableWithProgress,
											IThreadListener {

										private final IRunnableWithProgress other;

										public ChainedRunnableWithProgress(
												DojoProjectSetupPropertiesPage page,
												IRunnableWithProgress other) {
											super();
											this.other = other;
										}

										public void run(IProgressMonitor monitor)
												throws InvocationTargetException,
												InterruptedException {
											other.run(monitor);
										}

										public void threadChange(Thread thread) {
											ISchedulingRule r = Job
													.getJobManager()
													.currentRule();
											if (r != null) {
												Job.getJobManager()
														.transferRule(r, thread);
											}
										}
									}

									ChainedRunnableWithProgress chained = new ChainedRunnableWithProgress(
											DojoProjectSetupPropertiesPage.this,
											runnable);

									ProgressMonitorDialog dialog = new ProgressMonitorDialog(
											PlatformUI.getWorkbench()
													.getActiveWorkbenchWindow()
													.getShell());
									dialog.run(fork, true, chained);

								}

							};
						}
					} catch (OperationCanceledException oce) {
						// A cancellation returns quietly without showing a status.
						return;
					} catch (InterruptedException ie) {
						// Don't care
					} catch (Exception e) {
						// Any other failure, including an InvocationTargetException from the
						// runnable, is logged and shown to the user.
						Status status = new Status(IStatus.ERROR,
								"com.ibm.etools.webtools.dojo.ui", e.getLocalizedMessage(), e); //$NON-NLS-1$
						StatusManager.getManager()
								.handle(status, StatusManager.LOG | StatusManager.SHOW);
						return;
					} finally {
						// Ends the rule only when the worker handed it to this thread.
						if (didTransfer[0])
							Job.getJobManager().endRule(
									ResourcesPlugin.getWorkspace().getRoot());
					}
				}
			});

		}

		if (dojoResourceDetailsChanged) {
			// The four keys are written with the current field contents whenever any one field was
			// edited.
			Properties props = new Properties();
			props.put("dojo-bootstrap-js", loaderText.getText()); //$NON-NLS-1$
			props.put("dojo-css", dojoCssText.getText()); //$NON-NLS-1$
			props.put("dojo-dijit-css", dijitCssText.getText()); //$NON-NLS-1$
			props.put("dojo-theme-css", themeCssText.getText()); //$NON-NLS-1$

			try {
				DojoSettingsWriter.persistDojoSettings(project, props);
			} catch (CoreException e) {
				Status status = new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", //$NON-NLS-1$
						e.getLocalizedMessage(), e);
				StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
				// False keeps the property dialog open after the error is shown.
				return false;
			}
		}

		return true;
	}

	public void handleEvent(Event event) {
		dojoResourceDetailsChanged = true;
	}

}
