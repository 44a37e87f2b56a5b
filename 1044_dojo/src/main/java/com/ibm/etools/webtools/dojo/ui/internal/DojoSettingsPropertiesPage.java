/*
 * A project property page for editing a project's Dojo settings: the Dojo root folder, plus the
 * loader script and the Dojo, Dijit and theme CSS paths relative to it, which performOk writes
 * through DojoSettingsWriter. The fields are filled from DojoSettings, and the root text is copied
 * into a data model and a root-change descriptor that keeps the saved root next to the typed one.
 * Each optional path is checked against the typed root, and the resulting error message also sets
 * page validity. Editing the root cancels and reschedules a shared background job whose listener
 * shows the detected version on the UI thread. When the root differs from the saved one, a ticked
 * refactor box makes OK run a rename refactoring wizard before saving, and cancelling that wizard
 * aborts the save.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.facet.DojoFacetInstallModelProvider;
import com.ibm.etools.webtools.dojo.core.facet.DojoThemeCSSFilter;
import com.ibm.etools.webtools.dojo.core.facet.IDojoFacetInstallDataModelProperties;
import com.ibm.etools.webtools.dojo.core.internal.DojoCoreUtil;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;
import com.ibm.etools.webtools.dojo.core.internal.refactoring.DojoRootPropertyChangeDescriptor;
import com.ibm.etools.webtools.dojo.core.internal.refactoring.DojoRootRenameProcessor;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.refactoring.DojoRootRefactoringWizard;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.statushandlers.StatusAdapter;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * DojoSettingsPropertiesPage is the property page for the Dojo Settings menu
 * item in the context menu for each project. Sets the Dojo source on the
 * project as well as the custom Dojo package locations
 * 
 * @deprecated
 * 
 */
@Deprecated
public class DojoSettingsPropertiesPage extends ProgressMonitorPropertyPage implements IWorkbenchPropertyPage,
		Listener, IDataModelListener, IDojoFacetInstallDataModelProperties {

	/**
	 * Resolved lazily by getProject from the page element and cached; it stays null while the
	 * element is neither a project nor adapts to one.
	 */
	private IProject project;

	private Text dojorootText;
	private Button browseSource;
	private Text bsText;
	private Text dojoCssText;
	private Text dijitCssText;
	private Text themeCssText;
	private Link verText;

	/**
	 * Content assist source for the theme CSS field; filtering narrows the proposals to those
	 * matching the typed text, and the list is refilled whenever the model reports new valid theme
	 * CSS values.
	 */
	private SimpleContentProposalProvider proposalProvider;

	/**
	 * Built in the constructor with this page as a listener, so theme CSS valid-value changes
	 * reach propertyChanged even before the widgets exist.
	 */
	private IDataModel _model;
	/**
	 * Checked in handleEvent before the optional paths are revalidated.
	 */
	private boolean validRoot = true;
	/**
	 * Holds the saved root and the root now typed; initializeContents creates it before setting
	 * the root text, because that setText fires the root listener, which calls into this
	 * descriptor.
	 */
	private DojoRootPropertyChangeDescriptor rootChangeDescriptor;
	/**
	 * Enabled and ticked only through setRefactorButton; when ticked at OK time, the rename
	 * refactoring runs before the settings are saved.
	 */
	private Button refactor;

	private Button customizeDojo;

	/**
	 * Job change listener that shows the fetched Dojo version once the
	 * version job is done
	 * 
	 */
	private class JobChangeListener extends JobChangeAdapter {
		/**
		 * Runs on the job's thread, so the label update is posted to the display thread; inside,
		 * the root is read again and compared with the one the job evaluated, so a result for a
		 * root the user has since replaced is dropped.
		 */
		@Override
		public void done(IJobChangeEvent event) {
			FetchDojoVersionJob job = (FetchDojoVersionJob) event.getJob();
			final DojoRootVersion rootVersion = job.getDojoRootVersion();
			// The disposal check is repeated inside the runnable because the page can be closed
			// between posting and running.
			if (verText != null && !verText.isDisposed()) {
				verText.getDisplay().asyncExec(new Runnable() {
					public void run() {
						String currentRoot = _model.getStringProperty("IDojoFacetInstallDataModelProperties.source"); //$NON-NLS-1$
						if (verText != null && !verText.isDisposed() && currentRoot != null
								&& currentRoot.equals(rootVersion.getDojoRoot())) {
							DojoVersion version = rootVersion.getVersion();
							// A null version means detection failed, so the failure message
							// replaces the evaluating text.
							if (version != null) {
								verText.setText(version.toString());
							} else {
								verText.setText(Messages.DojoFacetInstallWizardPage_failedVersion);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Created once by getJobChangeListener, so every reschedule adds the same listener object to
	 * the shared job rather than a new one.
	 */
	JobChangeListener jobChangeListener;

	private JobChangeListener getJobChangeListener() {
		if (jobChangeListener == null) {
			jobChangeListener = new JobChangeListener();
		}
		return jobChangeListener;
	}

	private void updateDojoVersion() {
		// Set "evaluating" first:
		verText.setText(Messages.DojoSettingsPropertiesPage_Evaluating);

		// Now schedule the evaluation job:
		String source = dojorootText.getText();

		// For a source that fails the check, no job is scheduled and the label keeps the
		// evaluating text.
		if (DojoCoreUtil.isValidDojoSource(source)) {
			// schedule a job to fetch the dojo version
			FetchDojoVersionJob job = FetchDojoVersionJob.getDefault();
			// in case a job is already running:
			job.cancel();
			// The shared job is cancelled before the new source is set, so the next run evaluates
			// the text now in the field.
			job.setDojoSource(source);
			// DECORATE is the lowest job priority, so the version lookup yields to interactive
			// work.
			job.setPriority(Job.DECORATE);
			job.addJobChangeListener(getJobChangeListener());
			job.schedule();
		}
	}

	public DojoSettingsPropertiesPage() {
		super();
		_model = DataModelFactory.createDataModel(new DojoFacetInstallModelProvider());
		_model.addListener(this);
		// Starts with no proposals; createBody fills it once the model can supply valid theme CSS
		// values.
		proposalProvider = new SimpleContentProposalProvider(new String[0]);
		proposalProvider.setFiltering(true);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.dojo.ui.ProgressMonitorPropertyPage#createBody(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createBody(Composite parent) {
		// The project name goes into the model before any widget starts feeding it other values.
		if (getProject() != null) {
			_model.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, project.getName());
		}
		Composite top = new Composite(parent, SWT.NULL);
		GridLayoutFactory.swtDefaults().applyTo(top);
		top.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite composite = new Composite(top, SWT.NULL);
		// Three columns: label, field, and a browse button; rows without a button span their field
		// over the last two columns.
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(composite);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label rootLabel = new Label(composite, SWT.NONE);
		rootLabel.setText(Messages.DojoSettingsPropertiesPage_DojoRoot);

		dojorootText = new Text(composite, SWT.BORDER);
		dojorootText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Order matters here: the model and descriptor take the new root first, so the
				// path checks, the refactor state and the version job below all see it.
				_model.setProperty("IDojoFacetInstallDataModelProperties.source", dojorootText.getText()); //$NON-NLS-1$
				rootChangeDescriptor.setNewRoot(dojorootText.getText());
				verText.setText("");//$NON-NLS-1$
				// setValue here to fire the data model provider to validate
				// again
				String theme = themeCssText.getText();
				if (theme != null && !theme.equals("")) //$NON-NLS-1$
					themeCssText.setText(theme);
				// The result is not used here; validatePath sets the error message, and the
				// overridden setErrorMessage sets page validity from it.
				validateOptionalValues();
				// Enables and ticks the refactor box whenever the descriptor reports a changed
				// root, and otherwise disables and clears it.
				setRefactorButton(rootChangeDescriptor.hasRootChanged());
				updateDojoVersion();
			}
		});
		GridDataFactory.fillDefaults().grab(true, false).applyTo(dojorootText);

		browseSource = new Button(composite, SWT.NONE);
		GridDataFactory.defaultsFor(browseSource).applyTo(browseSource);
		browseSource.setText(Messages.DojoSettingsPropertiesPage_Browse);
		browseSource.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ViewerFilter filter = new DojoContainerViewFilter();
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider,
						contentProvider);
				dialog.setTitle(Messages.DojoFacetInstallWizardPage_WorkspaceDialogTitle);
				dialog.setMessage(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
				dialog.addFilter(filter);
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());

				if (dialog.open() == ElementTreeSelectionDialog.OK) {
					Object element = dialog.getFirstResult();
					// Only a container is accepted; its full workspace path, such as
					// "/P/WebContent/dojo", becomes the root text, which fires the root listener
					// above.
					if (element instanceof IContainer) {
						IContainer container = (IContainer) element;
						String newContainerPathString = container.getFullPath().toString();
						dojorootText.setText(newContainerPathString);
					}
				}
			}
		});

		Label verLabel = new Label(composite, SWT.NONE);
		verLabel.setText(Messages.DojoSettingsPropertiesPage_Version);

		// A Link rather than a label, so its selection events reach handleEvent, which opens an
		// error dialog for an exception stored on this widget under the "ver.exception" data key.
		verText = new Link(composite, SWT.NULL);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(verText);
		verText.addListener(SWT.Selection, this);

		// Checkbox - "Refactor existing links"
		new Label(composite, SWT.NONE); // spacer
		refactor = new Button(composite, SWT.CHECK);
		refactor.setText(Messages.DojoSettingsPropertiesPage_refactor_existing_links);
		// Stays disabled until the root listener reports a changed root.
		refactor.setEnabled(false);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(refactor);

		// Bootstrap
		Label bsLabel = new Label(composite, SWT.NONE);
		bsLabel.setText(Messages.DojoSettingsPropertiesPage_LoaderJS);

		bsText = new Text(composite, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(bsText);
		// Modify events from this and the other path fields go to handleEvent, which revalidates
		// all four paths.
		bsText.addListener(SWT.Modify, this);

		Label dojoCssLabel = new Label(composite, SWT.NONE);
		dojoCssLabel.setText(Messages.DojoSettingsPropertiesPage_DojoCSS);
		dojoCssText = new Text(composite, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(dojoCssText);
		dojoCssText.addListener(SWT.Modify, this);

		Label dijitCssLabel = new Label(composite, SWT.NONE);
		dijitCssLabel.setText(Messages.DojoSettingsPropertiesPage_DijitCSS);
		dijitCssText = new Text(composite, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(dijitCssText);
		dijitCssText.addListener(SWT.Modify, this);

		Label themeCssLabel = new Label(composite, SWT.NONE);
		themeCssLabel.setText(Messages.DojoSettingsPropertiesPage_ThemeCSS);
		themeCssText = new Text(composite, SWT.BORDER);
		// No column span here, unlike the other path fields: the theme browse button, added later
		// to the same grid, fills the third column of this row.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(themeCssText);
		themeCssText.addListener(SWT.Modify, this);

		Composite composite1 = new Composite(top, SWT.NULL);
		GridLayoutFactory.swtDefaults().applyTo(composite1);
		composite1.setLayoutData(new GridData(GridData.FILL_BOTH));

		customizeDojo = new Button(composite1, SWT.NONE);
		customizeDojo.setText(Messages.DojoSettingsPropertiesPage_CustomizeDojo);
		customizeDojo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				ImportDLD imp = new ImportDLD();
				IProject prj = getProject();
				imp.init(prj);

				WizardDialog wd = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						imp);
				wd.open();

			}

		});

		// PROPOSAL_REPLACE makes an accepted proposal replace the whole field text instead of
		// being inserted at the cursor.
		proposalProvider.setProposals(getCSSProposals());
		ContentAssistCommandAdapter contentAssist = new ContentAssistCommandAdapter(themeCssText,
				new TextContentAdapter(), proposalProvider, null, null, true);
		contentAssist.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);

		// Although created after composite1, this button is the last child of the three-column
		// grid, so it lands beside the theme CSS field.
		Button browseThemeButton = new Button(composite, SWT.PUSH);
		browseThemeButton.setText(Messages.DojoSettingsPropertiesPage_Browse);
		browseThemeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The model holds the root last typed, because the root listener copies the text
				// there on every edit.
				String dojoRootString = _model.getStringProperty("IDojoFacetInstallDataModelProperties.source"); //$NON-NLS-1$
				IPath dojoRootPath = new Path(dojoRootString);
				ViewerFilter filter = new DojoRootResourceFilter(dojoRootPath, new String[] { "css" }); //$NON-NLS-1$

				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider,
						contentProvider);

				dialog.setTitle(Messages.DojoFacetInstallWizardPage_WorkspaceDialogTitle);
				dialog.setMessage(Messages.DojoFacetInstallWizardPage_WorkspaceDialogMsg);
				dialog.addFilter(filter);
				dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());

				dialog.setValidator(new ISelectionStatusValidator() {
					public IStatus validate(Object[] selection) {
						// Returning an error status for a folder keeps the dialog from accepting
						// it, so only a file can be chosen.
						if (selection != null && selection.length > 0 && selection[0] instanceof IContainer) {
							return new Status(IStatus.ERROR,
									"com.ibm.etools.webtools.dojo.ui", Messages.DojoSettingsPropertiesPage_SelectStyleSheet); //$NON-NLS-1$
						}
						return new Status(IStatus.OK, "com.ibm.etools.webtools.dojo.ui", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
				});
				// Preselects the current theme file when it exists under the root; otherwise the
				// root folder, if it exists; otherwise nothing.
				IPath currentCSSPath = dojoRootPath.append(themeCssText.getText());
				if (ResourcesPlugin.getWorkspace().getRoot().exists(currentCSSPath)) {
					dialog.setInitialSelection(ResourcesPlugin.getWorkspace().getRoot().findMember(currentCSSPath));
				} else if (ResourcesPlugin.getWorkspace().getRoot().exists(dojoRootPath)) {
					dialog.setInitialSelection(ResourcesPlugin.getWorkspace().getRoot().findMember(dojoRootPath));
				}

				if (dialog.open() == ElementTreeSelectionDialog.OK) {
					Object element = dialog.getFirstResult();
					if (element instanceof IFile) {
						IFile file = (IFile) element;
						IPath filePath = file.getFullPath();
						// Stripping the root's segments makes the path root-relative: root
						// "/P/WebContent/dojo" has 3 segments, so
						// "/P/WebContent/dojo/dijit/themes/x/x.css" becomes
						// "dijit/themes/x/x.css".
						filePath = filePath.removeFirstSegments(dojoRootPath.segmentCount());

						themeCssText.setText(filePath.makeRelative().toString());
					}
				}
			}
		});
		GridDataFactory.defaultsFor(browseThemeButton).applyTo(browseThemeButton);

		// Called last because setting the root text fires the root listener, which uses the
		// version link, the refactor box and the theme field created above.
		initializeContents();
		return top;
	}

	@Override
	protected void performDefaults() {
		// Reloads the values stored for the project and rebuilds the descriptor, discarding
		// unsaved edits rather than applying fixed defaults.
		initializeContents();

		super.performDefaults();
	}

	private void initializeContents() {
		if (getProject() != null) {
			try {
				// Old and new root start equal, so hasRootChanged stays false until the user edits
				// the root.
				String oldDojoRoot = DojoSettings.getDojoRoot(getProject()).toString();
				rootChangeDescriptor = new DojoRootPropertyChangeDescriptor(getProject(), oldDojoRoot, oldDojoRoot);
				dojorootText.setText(rootChangeDescriptor.getNewRoot());
				bsText.setText(DojoSettings.getDojoLoaderJS(getProject()));
				dojoCssText.setText(DojoSettings.getDojoCSS(getProject()));
				dijitCssText.setText(DojoSettings.getDijitCSS(getProject()));
				themeCssText.setText(DojoSettings.getThemeCSS(getProject()));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when loading failed, evaluating whatever root text the field holds.
			updateDojoVersion();
		}
	}

	private IProject getProject() {
		if (project == null) {
			Object element = getElement();

			if (element == null) {
				return null;
			}
			if (element instanceof IProject) {
				project = (IProject) element;
				return project;
			}
			// Elements such as a Java project or a resource in a view reach the project through
			// adaptation; a null adapter leaves the cache empty so the next call tries again.
			if (element instanceof IAdaptable) {
				Object adapted = ((IAdaptable) element).getAdapter(IProject.class);
				if (adapted != null) {
					project = (IProject) adapted;
					return project;
				}
			}
			return null;
		}
		return project;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.webtools.dojo.ui.ProgressMonitorPropertyPage#performApply
	 * ()
	 */
	@Override
	public void performApply() {
		// Reloading after the parent's apply step rebuilds the descriptor from the settings stored
		// at that point, so that root becomes the old root for the next edit.
		super.performApply();
		initializeContents();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.webtools.dojo.ui.ProgressMonitorPropertyPage#performOk()
	 */
	@Override
	public boolean performOk() {
		// The refactoring runs before anything is persisted; a cancel, a failed initial check or
		// an interruption returns false with the settings unsaved.
		if (refactor.getSelection()) {
			RenameRefactoring refactoring = new RenameRefactoring(new DojoRootRenameProcessor(rootChangeDescriptor));
			DojoRootRefactoringWizard wizard = new DojoRootRefactoringWizard(refactoring, rootChangeDescriptor);

			RefactoringWizardOpenOperation operation = new RefactoringWizardOpenOperation(wizard);

			try {
				int result = operation.run(getShell(), ""); //$NON-NLS-1$

				// Any other result, such as finishing the wizard, falls through to saving the
				// properties.
				if (result == WizardDialog.CANCEL || result == RefactoringWizardOpenOperation.INITIAL_CONDITION_CHECKING_FAILED) {
					// Cancelled or initial check failed - throw away changes
					return false;
				}
			} catch (InterruptedException e) {
				return false; // Job was interrupted
			}
		}
		Properties properties = getPropertiesFromForm();
		try {
			DojoSettingsWriter.persistDojoSettings(getProject(), properties);
		} catch (CoreException e) {
			// A write failure is reported through the status manager and false is returned, so the
			// page does not accept the OK.
			StatusAdapter adapter = new StatusAdapter(e.getStatus());
			StatusManager.getManager().handle(adapter);
			return false;
		}
		// After a save, the refactor box is cleared and disabled.
		setRefactorButton(false);
		return super.performOk();
	}

	/**
	 * Get the values as defined on the form.
	 * 
	 * @return the field values as entered to this wizard
	 */
	private Properties getPropertiesFromForm() {
		Properties properties = new Properties();

		// The root comes from the descriptor, which the root listener keeps equal to the root
		// text.
		addProperty(properties, rootChangeDescriptor.getNewRoot(), "dojo-root"); //$NON-NLS-1$

		addProperty(properties, bsText.getText(), "dojo-bootstrap-js"); //$NON-NLS-1$
		addProperty(properties, dojoCssText.getText(), "dojo-css"); //$NON-NLS-1$
		addProperty(properties, dijitCssText.getText(), "dojo-dijit-css"); //$NON-NLS-1$
		addProperty(properties, themeCssText.getText(), "dojo-theme-css"); //$NON-NLS-1$
		return properties;
	}

	/**
	 * Add a field to the properties
	 * 
	 * @param properties
	 * @param value
	 * @param key
	 */
	private void addProperty(Properties properties, String value, String key) {
		// Properties rejects null values with a NullPointerException, so a missing value is stored
		// as an empty string.
		if (value == null) {
			value = ""; //$NON-NLS-1$
		}
		properties.put(key, value);
	}

	/**
	 * Each path field revalidates all four paths, not only its own, so an error in another field
	 * still shows while this one is edited.
	 */
	public void handleEvent(Event event) {
		if (event.widget == bsText) {
			if (validRoot) {
				setValid(validateOptionalValues());
			}
		} else if (event.widget == dijitCssText) {
			if (validRoot) {
				setValid(validateOptionalValues());

			}
		} else if (event.widget == dojoCssText) {
			if (validRoot) {
				setValid(validateOptionalValues());
			}
		} else if (event.widget == themeCssText) {
			if (validRoot) {
				setValid(validateOptionalValues());
			}
		} else if (event.widget.equals(verText)) {
			if (event.type == SWT.Selection) {
				Exception exception = (Exception) verText.getData("ver.exception");//$NON-NLS-1$
				if (exception != null) {
					MessageDialog.openError(getShell(), Messages.DojoFacetInstallWizardPage_error, exception.getMessage());
				}
			}

		}
	}

	private void setRefactorButton(boolean value) {
		refactor.setEnabled(value);
		// Selection follows enablement, so a disabled box is never left ticked for performOk.
		refactor.setSelection(value);
	}

	/**
	 * Stops at the first invalid path; because each validatePath call sets or clears the error
	 * message, the message shown belongs to that first failing field, and a fully valid run ends
	 * with it cleared.
	 */
	private boolean validateOptionalValues() {
		boolean valid = false;
		valid = validatePath(bsText.getText(), Messages.DojoSettingsPropertiesPage_loader_js_invalid);

		if (valid) {
			valid = validatePath(dojoCssText.getText(), Messages.DojoSettingsPropertiesPage_dojo_css_invalid);

			if (valid) {
				valid = validatePath(dijitCssText.getText(), Messages.DojoSettingsPropertiesPage_dijit_css_invalid);

				if (valid) {
					valid = validatePath(themeCssText.getText(), Messages.DojoSettingsPropertiesPage_theme_css_invalid);
				}
			}
		}
		return valid;
	}

	public boolean okToLeave() {
		// Leaving is allowed only while no error message is shown.
		if (getErrorMessage() == null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isValid() {
		return super.isValid();
	}

	@Override
	public void setValid(boolean valid) {
		super.setValid(valid);
	}

	@Override
	public void setErrorMessage(String newMessage) {
		// Ties validity to the message: null makes the page valid, and any message makes it
		// invalid.
		super.setErrorMessage(newMessage);
		setValid(newMessage == null);
	}

	private boolean validatePath(String location, String errorMessage) {
		// An empty or null path counts as valid and clears any earlier message.
		if (location != null && !location.equals("")) { //$NON-NLS-1$
			String root;
			String error = null;

			root = rootChangeDescriptor.getNewRoot();
			// Only a local root is checked: root "/P/WebContent/dojo" with "dojo/dojo.js" must
			// exist as workspace file "/P/WebContent/dojo/dojo/dojo.js"; a root that is not local
			// is accepted without any check.
			if (rootChangeDescriptor.isNewRootLocal()) {
				IResource resource = getProject().getWorkspace().getRoot().getFile(new Path(root).append(location));
				if (!resource.exists()) {
					error = errorMessage;
				} else
					error = null;
			} else
				error = null;
			setErrorMessage(error);
			if (error == null)
				return true;
		} else {
			setErrorMessage(null);
			return true;
		}
		return false;
	}

	public void propertyChanged(DataModelEvent event) {
		if (event.getPropertyName() != null) {
			if (event.getPropertyName().equals("IDojoFacetInstallDataModelProperties.theme.css")) { //$NON-NLS-1$
				// Only a change to the set of valid theme CSS values matters; the proposal update
				// is posted to the display thread with asyncExec.
				if (event.getFlag() == DataModelEvent.VALID_VALUES_CHG) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							proposalProvider.setProposals(getCSSProposals());
						}
					});
				}
			}
		}
	}

	private String[] getCSSProposals() {
		List<String> proposals = new ArrayList<String>();
		DataModelPropertyDescriptor[] validCSSFiles = _model.getValidPropertyDescriptors("IDojoFacetInstallDataModelProperties.theme.css"); //$NON-NLS-1$
		DojoThemeCSSFilter themeCSSFilter = new DojoThemeCSSFilter();
		// Each valid model value is turned into a string and kept only if DojoThemeCSSFilter
		// selects it, and the order of the model's values is preserved.
		for (DataModelPropertyDescriptor currentDescriptor : validCSSFiles) {
			String potentialProposal = currentDescriptor.getPropertyValue().toString();
			if (themeCSSFilter.select(potentialProposal)) {
				proposals.add(potentialProposal);
			}
		}
		return proposals.toArray(new String[proposals.size()]);
	}

}
