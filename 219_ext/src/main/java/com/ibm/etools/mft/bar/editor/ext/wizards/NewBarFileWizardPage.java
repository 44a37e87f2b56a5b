/*
 * Collects a project, an optional folder and a file name for a new broker archive (.bar) file,
 * checks them on every edit, and creates the file in a workspace operation. The widgets built in
 * createControl have listeners that call validatePage, which runs validateFile, validateFolder and
 * validateProject in that order and stops at the first failure, whose error message stays shown.
 * refreshInitialSelection fills in the project and folder from the first element of the selection
 * passed to the constructor. createNewFile builds a container path with
 * createContainerPathFromWidgets, creates any missing containers and then the file, and keeps the
 * result in newFile. The new-project and folder-browse dialogs send their results back through
 * refreshProjects and refreshFolder.
 */
package com.ibm.etools.mft.bar.editor.ext.wizards;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.ext.preference.BARPreferenceInitializer;
import com.ibm.etools.mft.bar.editor.internal.ui.EditorWidgetFactory;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.internal.wizards.NewMessageBrokerProjectWithoutReferencesWizard;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionValidator;

/**
 * Page of the New Broker Archive File Creation wizard.
 *
 * This page allows the user to select a location for a new .bar file. It also
 * allows the user to create a new message broker project.
 *
 */
public class NewBarFileWizardPage extends WizardPage implements Listener,
		SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	/**
	 * Selection given at construction; may be null, and only its first element is read, by
	 * refreshInitialSelection.
	 */
	private IStructuredSelection currentSelection;

	/**
	 * Shown in the folder field to mean the project root. The validators, the container-path
	 * builder and the project-change handler compare against it ignoring case, so it counts the
	 * same as an empty field.
	 */
	public static final String DEFAULT_LABEL = BAREditorMessages.NewBarFileWizard_folder_defaultLabel;

	// The new file that was created.
	private IFile newFile;

	// Widget factory.
	private EditorWidgetFactory fWidgetFactory;

	// Main widgets.
	private CCombo fProjectCombo;
	/**
	 * Accepts an empty value, the default label, a project-relative path such as "a/b", or an
	 * absolute path such as "/P/a/b" that starts with the project name.
	 */
	private Text fFolderText;
	private Text fFileNameText;
	private Button fNewProjectButton;
	private Button fBrowseFolderButton;

	/**
	 * Create a new BAR File Creation wizard page.
	 *
	 * @param pageName
	 */
	public NewBarFileWizardPage(String pageName,
			IStructuredSelection currentSelection) {
		super(pageName);
		// The page starts incomplete and only becomes complete through validatePage when a
		// listener fires.
		setPageComplete(false);
		this.currentSelection = currentSelection;

	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {

		// A failure to register context help is swallowed, so the page is still built.
		try {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
					"com.ibm.etools.mft.bar.editor.NewBrokerArchiveFileWizard"); //$NON-NLS-1$;
		} catch (Exception ex) {
			// Do nothing
		}

		EditorWidgetFactory widgetFactory = getWidgetFactory();

		Composite topLevel = widgetFactory.createComposite(parent, SWT.NONE);
		topLevel.setBackground(parent.getBackground());
		// Three columns: label, input and button. The file name row has no button, so the empty
		// label created later fills its third cell.
		GridLayout gl = new GridLayout(3, false);
		topLevel.setLayout(gl);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL);
		topLevel.setLayoutData(gd);

		// PROJECT
		Label label = widgetFactory.createLabel(topLevel,
				BAREditorMessages.NewBarFileWizard_project_label);
		label.setBackground(parent.getBackground());
		fProjectCombo = widgetFactory.createCombo(topLevel, SWT.READ_ONLY
				| SWT.BORDER | SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fProjectCombo.setLayoutData(gd);
		// The page's own widgetSelected handles project changes. It resets a folder that belongs
		// to another project and then revalidates.
		fProjectCombo.addSelectionListener(this);

		fNewProjectButton = new Button(topLevel, SWT.PUSH);
		fNewProjectButton
				.setText(BAREditorMessages.NewBarFileWizard_newProject_buttonLabel);
		// The page's widgetSelected opens the new-project dialog. The extra listener below
		// revalidates the page once more for the same press.
		fNewProjectButton.addSelectionListener(this);

		// Add selection listener to modify page completion
		fNewProjectButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				setPageComplete(validatePage());
			}
		});

		// FOLDER
		widgetFactory.createLabel(topLevel,
				BAREditorMessages.NewBarFileWizard_folder_label)
				.setBackground(parent.getBackground());
		fFolderText = widgetFactory.createText(topLevel, null, SWT.SINGLE
				| SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fFolderText.setLayoutData(gd);

		// Every folder edit revalidates the whole page, not just the folder.
		fFolderText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

		fBrowseFolderButton = new Button(topLevel, SWT.PUSH);
		fBrowseFolderButton
				.setText(BAREditorMessages.NewBarFileWizard_browseFolder_buttonLabel);
		fBrowseFolderButton.addSelectionListener(this);

		// FILENAME

		widgetFactory.createLabel(topLevel,
				BAREditorMessages.NewBarFileWizard_fileName_label)
				.setBackground(parent.getBackground());
		fFileNameText = widgetFactory.createText(topLevel, null, SWT.SINGLE
				| SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fFileNameText.setLayoutData(gd);
		fFileNameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});
		// The file name is the field the user is most likely to type first, so it gets the initial
		// focus.
		fFileNameText.setFocus();

		// Fills the third column of the file name row, so the working set control starts on a new
		// row.
		widgetFactory.createLabel(topLevel, ""); //$NON-NLS-1$

		// Working Sets Support
		final WorkingSetFilterToggleControl wsFilter = new WorkingSetFilterToggleControl();
		// Enabling the filter rebuilds the project list without all workspace projects; disabling
		// it rebuilds with all projects. refreshProjects clears the combo, so the current text is
		// saved first and put back afterwards.
		wsFilter.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
				String oldText = NewBarFileWizardPage.this.fProjectCombo
						.getText();
				NewBarFileWizardPage.this.refreshProjects(null, false, false);
				NewBarFileWizardPage.this.fProjectCombo.setText(oldText);
			}

			public void workingSetFilterDisabled() {
				String oldText = NewBarFileWizardPage.this.fProjectCombo
						.getText();
				NewBarFileWizardPage.this.refreshProjects(null, true, false);
				NewBarFileWizardPage.this.fProjectCombo.setText(oldText);
			}
		});

		fProjectCombo.addSelectionListener(
			new WorkingSetFilterToggleSelectionListener(wsFilter) {
				@Override
				public void widgetSelected(SelectionEvent event) {
					// Does nothing when no working set is enabled or filtering is on. Otherwise it
					// passes the project named in the combo to checkIResource.
					if (!WorkingSetUtil.getHelper().hasWorkingSetEnabled()
							|| wsFilter.isFilteringEnabled()) 						{
						return;
					}
					CCombo combo = (CCombo) event.getSource();
					checkIResource(ResourcesPlugin.getWorkspace().getRoot().getProject(combo.getText()));
				}
			}
		);
		// create may return null. The control spans all three columns only when one was made.
		Composite widget = wsFilter.create(topLevel);
		if (widget != null) {
			GridData spanData = new GridData(GridData.FILL_HORIZONTAL);
			spanData.horizontalSpan = 3;
			widget.setLayoutData(spanData);
		}

		// Update Project's label and the Combo
		NewWizardUtils.updateProjectTextBasedOnNavigatorMode(label, (CCombo) null);

		// Runs before the default-project check below, so that check can override a project taken
		// from the selection.
		refreshInitialSelection();

		// When the preference makes the default project the creation location, its name is added
		// and selected. The earlier refresh excluded it, so it appears in the list only once.
		if (BARPreferenceInitializer.isDefaultProjectTheCreationLocation()) {
			fProjectCombo.add(BARPreferenceInitializer.getBarFileProjectName());
			fProjectCombo.setText(BARPreferenceInitializer
					.getBarFileProjectName());
		}
		// Messages are cleared and the page is kept incomplete even when the prefilled fields are
		// valid. The first edit or selection triggers validation.
		setErrorMessage(null);
		setMessage(null);
		setPageComplete(false);
		setControl(topLevel);
	}

	/**
	 * Refreshes the project and folder fields based on the initial selection
	 */
	protected void refreshInitialSelection() {

		// Project combo
		boolean selectWorkingSet = WorkingSetUtil.getHelper()
				.hasWorkingSetEnabled() ? !WorkingSetUtil.getHelper()
				.hasPrefToFilterWS() : false;
		// selectWorkingSet is passed as allProjects. It is true only when a working set is enabled
		// and the preference to filter by working sets is off. For example, enabled with no filter
		// preference gives true; no working set gives false.
		refreshProjects(null, selectWorkingSet , true);
		refreshFolder(null);

		// With a null selection the page keeps the default folder label and the rebuilt project
		// list.
		if (currentSelection!= null) {
			IFolder destFolder = null;
			IProject destProject = null;
			// If we have a structured selection, populate the wizard from it
			Object selObject = currentSelection.getFirstElement();

			if (selObject != null) {
				// Select the Project
				if (selObject instanceof FlowNamespace) {
					// A flow namespace gives both a folder and a project. The other branches
					// usually give only a project, except an adaptable that resolves to an
					// IFolder.
					FlowNamespace flowFolder = (FlowNamespace) selObject;
					destFolder = (IFolder) flowFolder.getAdaptedResource();
					destProject = flowFolder.getProject();
				} else if (selObject instanceof AbstractVirtualFolder) {
					AbstractVirtualFolder vFolder = (AbstractVirtualFolder) selObject;
					// Virtual folders have no resource of their own, so the project is found by
					// walking up the parent chain.
					destProject = getProjectOfAbstractVirtualFolder(vFolder);
				} else if (selObject instanceof ESQLModule) {
					Object parent = ((ESQLModule) selObject).getParent();
					if (parent instanceof ESQLFile) {
						IResource tmp = NavigatorUtils
								.getAdaptedResource(parent);
						destProject = tmp.getProject();
					}
				} else if (selObject instanceof IAdaptable) {
					IResource resource = NavigatorUtils
							.getAdaptedResource(selObject);
					if (resource != null) {
						if (resource instanceof IFolder) {
							destFolder = (IFolder) resource;
						}
						destProject = resource.getProject();
					}
				}

				// The project is mapped to its logical container before its name goes into the
				// combo.
				if (destProject != null) {
					// Get logical container
					destProject = NewWizardUtils
							.getLogicalContainer(destProject);
				}

				if (destFolder != null) {
					// The folder is shown relative to its project. For example, the folder /P/a/b
					// is shown as "a/b".
					refreshFolder(destFolder.getProjectRelativePath()
							.toString());
				}
				if (destProject != null) {
					refreshProjects(destProject.getName());
				}

			}
		}
	}

	/*
	 * Returns the project of the virtual folder
	 */
	protected IProject getProjectOfAbstractVirtualFolder(
			AbstractVirtualFolder vFolder) {

		// Walks up through nested virtual folders until it reaches a message set folder, whose
		// parent is taken as the project, or a project itself. Any other parent gives null.
		Object parent = vFolder.getParent();

		if (parent instanceof AbstractVirtualFolder) {
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		} else if (parent instanceof MessageSetFolder) {
			MessageSetFolder messageSetFolder = (MessageSetFolder) parent;
			return (IProject) messageSetFolder.getParent();
		} else if (parent instanceof IProject) {
			return (IProject) parent;
		}

		return null;
	}

	/**
	 * Refreshes the Project Combo.
	 *
	 * @param projectName
	 */
	protected void refreshProjects(String projectName) {
		// The single-argument form keeps allProjects false and leaves the default BAR project out
		// of the list.
		refreshProjects(projectName, false, true);
	}

	/**
	 * Refreshes the Project Combo.
	 *
	 * @param projectName
	 */
	protected void refreshProjects(String projectName,
			boolean allProjects, boolean excludeDefaultProjectIfSpecified) {
		// A null name rebuilds the combo items. A non-null name refreshes the items and then sets
		// the combo text to that name.
		if (projectName == null) {
			fProjectCombo.removeAll();
			IProject[] iprojects = null;
			if (!allProjects) {
				iprojects = (IProject[]) WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet()
						.toArray(new IProject[0]);
			}
			else {
				iprojects = ResourcesPlugin.getWorkspace().getRoot()
					.getProjects();
			}
			// A null array counts as no projects. Projects that are not accessible are not added.
			for (int iCnt = 0; iCnt < (iprojects == null ? 0 : iprojects.length); iCnt++) {
				IProject project = iprojects[iCnt];
				if (project.isAccessible()) {
					fProjectCombo.add(project.getName());
				}
			}
			updateLabelAndCombo(null, fProjectCombo, excludeDefaultProjectIfSpecified);
		} else {
			updateLabelAndCombo(null, fProjectCombo, excludeDefaultProjectIfSpecified);
			fProjectCombo.setText(projectName);
		}
	}

	/**
	 * Update project label and combo box
	 */
	protected static void updateLabelAndCombo(Label label, CCombo fProjectCombo, boolean excludeDefaultProjectIfSpecified) {
		// Static, so the label and combo are passed in; either may be null and is then skipped.
		if (label != null) {
			label.setText(MFTUtilUIMessages.container);
		}
		if (fProjectCombo != null) {
			fProjectCombo.removeAll();

			// The unchecked cast through a raw List lets the result of getAllMBAppLibProjects be
			// read as projects.
			List<IProject> projNames = (List<IProject>) (List) NewWizardUtils.getAllMBAppLibProjects();
			for (IProject proj : projNames) {
				// The default project is left out only when the flag and the preference are both
				// true. The name check ignores case, so a default named "Files" also removes a
				// project named "files".
				if (excludeDefaultProjectIfSpecified 
						&& BARPreferenceInitializer.isDefaultProjectTheCreationLocation()) {
					if (!proj.getName().equalsIgnoreCase(BARPreferenceInitializer.getBarFileProjectName())) {
						fProjectCombo.add(proj.getName());
					}
				} else {
					fProjectCombo.add(proj.getName());
				}
			}
		}
	}

	/**
	 * Refreshes the folder Text.
	 *
	 * @param folderName
	 */
	protected void refreshFolder(String folderName) {
		if (folderName == null) {
			// A null folder shows the default label, which the validators and the container-path
			// builder read as the project root.
			folderName = DEFAULT_LABEL;
		}
		fFolderText.setText(folderName);
	}

	/**
	 * Creates the file.
	 *
	 * @param fileHandle
	 *            The file handle to create
	 * @param initialContents
	 *            The initial stream for the file
	 * @param monitor
	 *            The progress monitor
	 * @throws CoreException
	 *             An error has occurred during file creation.
	 * @throws OperationCanceledException
	 *             if the operation is canceled
	 */
	protected void createFile(IFile fileHandle, InputStream initialContents,
			IProgressMonitor monitor) throws CoreException {
		// create the new file and cleanup if not successful
		if (initialContents == null) {
			// A null stream becomes an empty one. Because getInitialContents returns null by
			// default, the new file is empty.
			initialContents = new ByteArrayInputStream(new byte[0]);
		}

		try {
			// Creation is not forced. PATH_OCCUPIED means a file already exists at that location
			// outside the workspace's knowledge. A depth-zero refresh brings it into the workspace
			// instead of failing; every other error is rethrown.
			fileHandle.create(initialContents, false, monitor);
		} catch (CoreException e) {
			// If the file already existed locally, just refresh to get contents
			if (e.getStatus().getCode() == IResourceStatus.PATH_OCCUPIED) {
				fileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
			} else {
				throw e;
			}
		}

		// Cancellation is checked only after creation, so a cancelled run may still leave the file
		// behind.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}

	}

	/**
	 * Creates a file resource handle for the file with the given workspace path.
	 * This method does not create the file resource; this is the responsibility
	 * of <code>createFile</code>.
	 *
	 * @param filePath
	 *            the path of the file resource to create a handle for
	 * @return the new file resource handle
	 * @see #createFile
	 */
	protected IFile createFileHandle(IPath filePath) {
		// Returns only a handle; the file does not have to exist until createFile makes it.
		return (IFile) ResourcesPlugin.getWorkspace().getRoot()
				.getFile(filePath);
	}

	/**
	 * Builds the container path from the selected project and folder.
	 *
	 * @return the container path
	 */
	protected String createContainerPathFromWidgets() {
		String logicalProjectName = null;
		// The combo name is resolved to its physical container, and that project's name is used as
		// the first path segment.
		IProject project = NewWizardUtils 
				.getPhysicalContainer(fProjectCombo.getText(), false);
		logicalProjectName = project.getName();

		String folderName = fFolderText.getText();
		String containerPath = null;
		// Root Directory
		if (folderName == null || folderName.trim().length() <= 0
				|| DEFAULT_LABEL.equalsIgnoreCase(folderName)) {
			// An empty folder or the default label gives the project name on its own, for example
			// "P".
			containerPath = logicalProjectName;
		} else {
			IPath path = new Path(folderName);
			// An absolute folder path that already starts with the project, such as "/P/out", is
			// used as it is. Otherwise the path is prefixed, so "out" becomes "/P/out".
			if (path.isAbsolute()
					&& path.segment(0).equals(logicalProjectName)) {
				containerPath = folderName;
			} else {
				containerPath = new StringBuilder("/").append(logicalProjectName) //$NON-NLS-1$
						.append("/").append(folderName).toString(); //$NON-NLS-1$
			}
		}
		return containerPath;
	}

	/**
	 * Creates a new file resource in the selected container and the chosen file name.
	 *
	 * @return the created file resource, or <code>null</code> if the file was not
	 *         created
	 */
	public IFile createNewFile() {

		// Once a file has been created, later calls return it without reading the widgets again.
		if (newFile != null) {
			return newFile;
		}

		final IPath containerPath = new Path(createContainerPathFromWidgets());

		// get the file name
		String fileName = fFileNameText.getText();
		// The suffix check is case-sensitive, so "app" becomes "app.bar" and "app.bar" is left
		// unchanged.
		if (!fileName.endsWith(".bar")) { //$NON-NLS-1$
			fileName += ".bar"; //$NON-NLS-1$ 
		}
		final IFile newFileHandle = createFileHandle(containerPath.append(fileName));

		final InputStream initialContents = getInitialContents();

		// Create a file creation operation
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			@Override
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InterruptedException {
				try {
					// The task has 2000 work units: 1000 for creating containers and 1000 for
					// creating the file.
					monitor.beginTask(BAREditorMessages.WizardNewFileCreationPage_progress,
							2000); // total work

					// Create a new container ...
					ContainerGenerator generator = new ContainerGenerator(containerPath);
					generator.generateContainer(new SubProgressMonitor(monitor, 1000));

					// The returned container is an IProject only when the path has a single
					// segment. In that case the project is given the broker project nature.
					IContainer logicalContainer = generator
							.generateContainer(new SubProgressMonitor(monitor, 1000));

					if (logicalContainer != null && logicalContainer instanceof IProject) {

						IProject project = (IProject) logicalContainer;
						String projectNature = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$
						WorkspaceHelper.addProjectNature(monitor, projectNature, project);

						monitor.worked(5);
					}

					// .. and the new file.
					createFile(newFileHandle, initialContents,
							new SubProgressMonitor(monitor, 1000));
				} finally {
					// Runs in finally, so the progress monitor is closed even when creation
					// throws.
					monitor.done();
				}
			}
		};

		// Run the operation.
		try {
			// Runs in a forked thread and can be cancelled; any exception from execute comes back
			// wrapped in InvocationTargetException.
			getContainer().run(true, true, operation);
		} catch (InterruptedException e) {
			// A cancelled run returns null and leaves newFile unset, so a later call tries again.
			return null;
		} catch (InvocationTargetException e) {
			// A CoreException is shown with its own status. Any other exception is shown as an
			// internal error, with its message passed through getNonNullString. In both cases the
			// method returns null.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(),
						BAREditorMessages.WizardNewFileCreationPage_errorTitle, null,
						((CoreException) e.getTargetException()).getStatus());
			} else {
				MessageDialog.openError(getContainer().getShell(), BAREditorMessages.WizardNewFileCreationPage_internalErrorTitle,
						NLS.bind(BAREditorMessages.WizardNewFileCreationPage_internalErrorMessage,
								BAREditorPlugin.getNonNullString(e
										.getTargetException().getMessage())));
			}
			return null;
		}

		// The handle is kept only after the operation succeeds.
		newFile = newFileHandle;
		return newFile;
	}

	/**
	 * Returns a stream containing the initial contents to be given to new file
	 * resource. Clients may override this method to provide a stream with
	 * initial contents for the new file. By default, the newly created file is
	 * empty.
	 *
	 * @return the initial contents of the file, or <code>null</code> if the
	 *         file should be empty
	 */
	protected InputStream getInitialContents() {
		// Null means an empty file, because createFile replaces it with an empty stream.
		return null;
	}

	/**
	 * Returns the label to display in the file name specification visual
	 * component group/
	 * <p>
	 * Subclasses may reimplement.
	 * </p>
	 *
	 * @return the file name label
	 */
	protected String getNewFileLabel() {
		return BAREditorMessages.WizardNewFileCreationPage_fileLabel;
	}

	/*
	 * (non-Javadoc) Method declared on Listener.
	 */
	@Override
	public void handleEvent(Event e) {
		setPageComplete(validatePage());
	}

	/**
	 * Returns whether the specified folder (that may be empty) is acceptable.
	 */
	protected boolean validateFolder() {
		// An empty folder or the default label means the project root, so it is accepted and
		// messages are cleared.
		String folderName = fFolderText.getText();
		String projectName = fProjectCombo.getText();
		String containerPath = folderName;
		if (folderName == null || folderName.trim().length() <= 0
				|| DEFAULT_LABEL.equalsIgnoreCase(folderName)) {
			setMessage(null);
			setErrorMessage(null);
			return true;
		}

		IPath path = new Path(folderName);
		// A relative path, or an absolute one under a different first segment, gets "/<combo
		// text>/" in front. For example, project P with folder "a/b" is checked as "/P/a/b". This
		// uses the raw combo text, not the physical container used by
		// createContainerPathFromWidgets.
		if (!path.isAbsolute() || !path.segment(0).equals(projectName)) {
			containerPath = new StringBuilder("/").append(fProjectCombo.getText()) //$NON-NLS-1$
							.append("/").append(folderName).toString(); //$NON-NLS-1$
		}

		// validatePath with the FOLDER type needs at least a project segment and a folder segment,
		// and checks that each segment is a legal name.
		final IStatus result = ResourcesPlugin.getWorkspace().validatePath(containerPath,
				IResource.FOLDER);
		if (!result.isOK()) {
			setErrorMessage(result.getMessage());
			return false;
		}
		setMessage(null);
		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns whether the specified project is acceptable.
	 */
	protected boolean validateProject() {
		String projectName = null;
		// The combo is null if this runs before createControl; the name then stays null and fails
		// the empty check below.
		if (fProjectCombo != null) {
			projectName = fProjectCombo.getText();
		}
		// When the preference is set, the default BAR project is accepted, ignoring case, before
		// any existence check. createNewFile's container generation can then create it.
		if (BARPreferenceInitializer.isDefaultProjectTheCreationLocation() &&
				BARPreferenceInitializer.getBarFileProjectName().equalsIgnoreCase(projectName)) {
			return true;
		}
		// An empty name or a lone "/" is rejected before any slash stripping.
		if (projectName == null || projectName.equals("") || projectName.equals("/")) { //$NON-NLS-1$
			setErrorMessage(BAREditorMessages.NewBarFileWizard_error_invalidProjectPath);
			return false;
		}

		// One leading slash and one trailing slash are removed, so "/P/" is checked as "P".
		if (projectName.startsWith("/")) { //$NON-NLS-1$
			projectName = projectName.substring(1, projectName.length());
		}
		if (projectName.endsWith("/")) { //$NON-NLS-1$
			projectName = projectName.substring(0, projectName.length() - 1);
		}

		// Validate the project name
		String fullNameToValidate = projectName;
		final IStatus result = ResourcesPlugin.getWorkspace().validateName(fullNameToValidate,
				IResource.PROJECT);
		if (!result.isOK()) {
			setErrorMessage(result.getMessage());
			return false;
		}

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// The project must already exist in the workspace. A legal name that no project uses is
		// rejected.
		if (project == null || !project.exists()) {
			setErrorMessage(BAREditorMessages.NewBarFileWizard_error_invalidProjectPath);
			return false;
		}

		setMessage(null);
		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns whether the specified file name is acceptable.
	 */
	protected boolean validateFile() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String fileName = fFileNameText.getText();

		boolean valid = false;
		if (fileName != null || fileName.trim().length() > 0) {
			IPath path = new Path(fileName);
			String extension = path.getFileExtension();
			// Accepted when there is no extension or the extension is exactly "bar", and the name
			// does not start with a dot. For example, "app" and "app.bar" pass, while "app.zip"
			// and ".bar" fail.
			valid = (extension == null || extension
					.equals("bar")) //$NON-NLS-1$
					&& !fileName.startsWith("."); //$NON-NLS-1$ 
		}

		if (!valid) {
			setErrorMessage(BAREditorMessages.NewBarFileWizard_enterFileNameExt_Msg);
			return false;
		}

		// Validate filename
		IStatus nameStatus = workspace.validateName(fileName, IResource.FILE);
		if (!nameStatus.isOK()) {
			setErrorMessage(nameStatus.getMessage());
			return false;
		}

		String projectName = fProjectCombo.getText();
		// With no project chosen the page stays incomplete but shows no error, so the user is not
		// warned before picking one.
		if (projectName == null || "".equals(projectName)) //$NON-NLS-1$
		{
			setMessage(null);
			setErrorMessage(null);
			return false;
		}

		// Check if file already exists
		IPath containerPath = workspace.getRoot().getLocation()
				.append(createContainerPathFromWidgets());
		// Uses the same suffix rule as createNewFile, so both check the same final name.
		String objectName = fileName + ".bar"; //$NON-NLS-1$
		if (fileName.endsWith(".bar")) { //$NON-NLS-1$
			objectName = fileName;
		}
		File f = new File(containerPath.toOSString(), objectName);
		if (f.exists()) {
			setErrorMessage(NLS.bind(BAREditorMessages.WizardNewFileCreationPage_fileExistsMessage,
					new Object[] { fileName }));
			return false;
		}

		setMessage(null);
		setErrorMessage(null);

		return true;
	}

	/**
	 * Returns whether this page is valid.
	 */
	protected boolean validatePage() {
		boolean valid = true;

		// Only the first failing check runs to completion and sets its message; the later checks
		// are skipped.
		if (!validateFile()) {
			valid = false;
		} else if (!validateFolder()) {
			valid = false;
		} else if (!validateProject()) {
			valid = false;
		}

		// All checks passed, so any message left over from an earlier failure is cleared.
		if (valid) {
			setMessage(null);
			setErrorMessage(null);
		}

		return valid;
	}

	public EditorWidgetFactory getWidgetFactory() {
		// Created lazily on first use and then reused for the life of the page.
		if (fWidgetFactory == null) {
			fWidgetFactory = new EditorWidgetFactory();
		}
		return fWidgetFactory;
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		// Pressing Enter on a control is handled the same way as a click.
		widgetSelected(e);
	}

	/**
	 * @return Returns the NewProject Wizard Dialog.
	 */
	public WizardDialog getBasicNewProjectResourceWizardDialog() {
		NewMessageBrokerProjectWithoutReferencesWizard basicNewProjectResourceWizard = null;
		WizardDialog dialog = null;

		// After a successful finish, the combo is rebuilt and the new project is selected.
		// Returning false from performFinish leaves the wizard dialog open.
		basicNewProjectResourceWizard = new NewMessageBrokerProjectWithoutReferencesWizard() {
			@Override
			public boolean performFinish() {
				boolean finish = super.performFinish();
				if (finish) {
					NewBarFileWizardPage.this.refreshProjects(getNewProject().getName(), false, false);
					return true;
				}
				return false;
			}
		};

		((INewWizard) basicNewProjectResourceWizard).init(PlatformUI.getWorkbench(), null);

		dialog = new WizardDialog(getShell(),
				basicNewProjectResourceWizard);
		return dialog;
	}

	/**
	 * @return Returns the ContainerSelectionDialog
	 */
	public ContainerSelectionDialog getContainerSelectionDialog(IProject proj) {
		// The dialog is rooted at the given project, and the true flag lets the user type a folder
		// name that does not exist yet.
		final ContainerSelectionDialog dialog = new ContainerSelectionDialog(
				getShell(), proj, true,	BAREditorMessages.NewBarFileWizard_createOrEnterFolder_Msg) {

			@Override
			protected void okPressed() {
				// super.okPressed runs first so that getResult holds the chosen paths.
				super.okPressed();
				Object[] results = getResult();
				for (int i = 0; i < (results == null ? 0 : results.length); i++) {
					Object object = results[i];
					if (object instanceof IPath) {
						IPath path = (IPath) object;
						IFolder intermediateFolder = ResourcesPlugin.getWorkspace().getRoot()
								.getFolder(path);

						try {
							// Creates the chosen folder if needed. Any failure is ignored, and the
							// fields are still updated below.
							WorkbenchUtil.createEmptyNewFolder(null, intermediateFolder);
						} catch (Exception e) {
							// Ignored
						}

						// Update the folder text and the project combo
						NewBarFileWizardPage.this
								.refreshFolder(intermediateFolder.getProjectRelativePath().toString());
						// The combo is rebuilt and shows the logical container of the folder's
						// project, matching refreshInitialSelection.
						NewBarFileWizardPage.this
								.refreshProjects(NewWizardUtils.getLogicalContainer(
										intermediateFolder.getProject()).getName(), false, false);	
					}
				}
			}
		};

		dialog.setValidator(new ISelectionValidator() {
			@Override
			public String isValid(Object selection) {
				// A non-null return is shown as the error and blocks OK; null accepts the
				// selection. A project root on its own has one segment, so it fails folder
				// validation.
				if (selection instanceof IPath) {
					IPath path = (IPath) selection;
					IStatus result = ResourcesPlugin.getWorkspace().validatePath(
							path.toOSString(), IResource.FOLDER);
					if (!result.isOK()) {
						return BAREditorMessages.NewBarFileWizard_createOrEnterFolder_Msg;
					}
				}
				return null;
			}
		});

		return dialog;
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		Object src = e.getSource();

		// Events are sent on by their source: the two buttons open dialogs, and the project combo
		// may reset the folder field.
		if (src instanceof Button) {
			Button btn = (Button) src;
			if (btn == fNewProjectButton) {
				// Use the BasicNewProjectResourceWizard
				WizardDialog dialog = getBasicNewProjectResourceWizardDialog();
				if (dialog != null) {
					dialog.open();
				}
			} else if (btn == fBrowseFolderButton) {
				// Launch Folder Selection dialog
				IProject proj = NewWizardUtils.getPhysicalContainer(
						ResourcesPlugin.getWorkspace().getRoot().getProject(
								fProjectCombo.getText()), false);
				if (proj != null) {
					getContainerSelectionDialog(proj).open();
				}
			}
		} else if (src instanceof CCombo) {
			CCombo combo = (CCombo) src;

			if (combo == fProjectCombo) {
				String folder = fFolderText.getText();
				// On a project change, the folder is reset to the default label when its first
				// path segment is not the newly selected project. For example, "/P/out" stays
				// while P is selected but is reset when Q is chosen.
				if (folder != null && folder.trim().length() > 0
						&& !folder.equalsIgnoreCase(DEFAULT_LABEL)) {
					IPath path = Path.fromPortableString(folder);
					IResource res = ResourcesPlugin.getWorkspace().getRoot().getFolder(path);
					if (res.getProject() != ResourcesPlugin.getWorkspace().getRoot().getProject(fProjectCombo.getText())) {
						refreshFolder(null);
					}
				}
			}
		}
		// Every handled selection ends with a full revalidation, including after the dialogs
		// close.
		setPageComplete(validatePage());
	}

}
