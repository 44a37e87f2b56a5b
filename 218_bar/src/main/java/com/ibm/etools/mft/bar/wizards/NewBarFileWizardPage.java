package com.ibm.etools.mft.bar.wizards;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.EditorWidgetFactory;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class NewBarFileWizardPage extends WizardPage implements Listener, SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)" + "Copyright Example Vendor Corp. 2002, 2008"  //$NON-NLS-1$ //$NON-NLS-2$
			+ " - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with" //$NON-NLS-1$
			+ " Example Vendor Corp."; //$NON-NLS-1$

	private IStructuredSelection currentSelection;

	public static final String DEFAULT_LABEL = BAREditorMessages.NewBarFileWizard_folder_defaultLabel;

	private IFile newFile;

	private EditorWidgetFactory fWidgetFactory;

	private CCombo fProjectCombo;

	private Text fFolderText;

	private Text fFileNameText;

	private Button fNewProjectButton;

	private Button fBrowseFolderButton;

	public NewBarFileWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		setPageComplete(false);
		currentSelection = selection;
	}

	public void createControl(Composite parent) {

		// setup the help context for the wizard page
		try {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.bar.editor.NewBrokerArchiveFileWizard"); //$NON-NLS-1$
		} catch (Exception ex) {
		}

		EditorWidgetFactory factory = getWidgetFactory();
		Composite composite = factory.createComposite(parent, SWT.NONE);
		composite.setBackground(parent.getBackground());
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		// Set up the source elements
		factory.createLabel(composite, BAREditorMessages.NewBarFileWizard_project_label).setBackground(parent.getBackground());
		fProjectCombo = factory.createCombo(composite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		fProjectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// This page's own widgetSelected is one of several selection listeners on the combo; the
		// working-set listener added below is another.
		fProjectCombo.addSelectionListener(this);

		fNewProjectButton = factory.createButton(composite, BAREditorMessages.NewBarFileWizard_newProject_buttonLabel, SWT.PUSH);
		fNewProjectButton.addSelectionListener(this);
		// The page is validated again after the new-project button is pressed, once the project
		// dialog opens from the listener added above.
		fNewProjectButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				setPageComplete(validatePage());
			}
		});

		// Destination elements
		factory.createLabel(composite, BAREditorMessages.NewBarFileWizard_folder_label).setBackground(parent.getBackground());
		fFolderText = factory.createText(composite, null, SWT.SINGLE | SWT.BORDER);
		fFolderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFolderText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				setPageComplete(validatePage());
			}
		});

		fBrowseFolderButton = factory.createButton(composite, BAREditorMessages.NewBarFileWizard_browseFolder_buttonLabel, SWT.PUSH);
		fBrowseFolderButton.addSelectionListener(this);

		factory.createLabel(composite, BAREditorMessages.NewBarFileWizard_fileName_label).setBackground(parent.getBackground());
		fFileNameText = factory.createText(composite, null, SWT.SINGLE | SWT.BORDER);
		fFileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				setPageComplete(validatePage());
			}
		});

		factory.createLabel(composite, ""); //$NON-NLS-1$

		WorkingSetFilterToggleControl workingSetFilterControl = new WorkingSetFilterToggleControl();

		// When the working-set filter is switched, the combo is refilled from the active working
		// set or from all projects, and the earlier project text is put back so the selection
		// survives if possible.
		workingSetFilterControl.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
				// Remember Project selection
				String currSelection = fProjectCombo.getText();
				refreshProjects(null, false);
				// Stay on the same Project if possible
				fProjectCombo.setText(currSelection);
			}

			public void workingSetFilterDisabled() {
				// Remember Project selection
				String currSelection = fProjectCombo.getText();
				refreshProjects(null, true);
				// Stay on the same Project if possible
				fProjectCombo.setText(currSelection);
			}
		});

		fProjectCombo.addSelectionListener(new WorkingSetFilterToggleSelectionListener(workingSetFilterControl) {
			public void widgetSelected(SelectionEvent event) {

				// A project picked while the filter is off but a working set is enabled is passed
				// to checkIResource, which can handle projects that lie outside the working set.
				if (WorkingSetUtil.getHelper().hasWorkingSetEnabled() && !workingSetFilterControl.isFilteringEnabled()) {
					CCombo combo = (CCombo) event.getSource();
					IProject selectedProject = ResourcesPlugin.getWorkspace().getRoot().getProject(combo.getText());

					checkIResource(selectedProject);
				}
			}
		});

		Composite workingSetFilterComposite = workingSetFilterControl.create(composite);

		// The filter control can return null, so layout data is set only when a composite exists;
		// it spans all 3 grid columns.
		if (workingSetFilterComposite != null) {
			GridData workingSetFilter_GridData = new GridData(GridData.FILL_HORIZONTAL);
			workingSetFilter_GridData.horizontalSpan = 3;
			workingSetFilterComposite.setLayoutData(workingSetFilter_GridData);
		}

		refreshInitialSelection();

		setErrorMessage(null);
		setMessage(null);
		// The page is marked incomplete even after the initial selection has been filled in, so
		// Finish stays disabled until the user edits a field.
		setPageComplete(false);
		setControl(composite);
	}

	protected void refreshInitialSelection() {
		// Setup the initial Project and folder
		refreshProjects(null, WorkingSetUtil.getHelper().hasWorkingSetEnabled() == true ? !WorkingSetUtil.getHelper().hasPrefToFilterWS() : false);
		refreshFolder(null);

		// If we have a selection that can give us a default project/folder
		// use those as the initial selection
		if (currentSelection != null) {
			IResource newFileResource = null;

			Object currentElem = currentSelection.getFirstElement();

			if (currentElem != null) {
				IProject defaultProject = null;
				IFolder defaultFolder = null;

				if (currentElem instanceof FlowNamespace) {
					Object parent = ((FlowNamespace) currentElem).getParent();
					if (parent instanceof IProject) {
						defaultProject = (IProject) parent;
					} else if (parent instanceof AbstractVirtualFolder) {
						// A namespace inside a virtual folder takes that folder's direct parent as
						// its project; the cast fails if that parent is not an IProject.
						defaultProject = (IProject) ((AbstractVirtualFolder) parent).getParent();
					}
				} else if (currentElem instanceof AbstractVirtualFolder) {
					defaultProject = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) currentElem);

				} else if (currentElem instanceof ESQLModule) {
					Object esqlFile = ((ESQLModule) currentElem).getParent();

					if (esqlFile instanceof ESQLFile) {
						defaultProject = NavigatorUtils.getAdaptedResource(esqlFile).getProject();
					}
				} else if (currentElem instanceof IAdaptable) {
					newFileResource = NavigatorUtils.getAdaptedResource(currentElem);

					if (newFileResource != null) {
						if (newFileResource instanceof IFolder) {
							defaultFolder = (IFolder) newFileResource;
						}

						defaultProject = newFileResource.getProject();
					}
				}

				// The folder is set before the project so that later project handling sees the
				// chosen folder text.
				if (defaultFolder != null) {
					refreshFolder(defaultFolder.getFullPath().toString());
				}

				if (defaultProject != null) {
					refreshProjects(defaultProject.getName());
				}
			}
		}
	}

	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder aFolder) {
		Object folderParent = aFolder.getParent();
		IProject project = null;

		// Nested virtual folders are climbed until a non-virtual parent is found; only a
		// message-set folder or a project yields a project, and anything else gives null.
		while (folderParent instanceof AbstractVirtualFolder) {
			folderParent = ((AbstractVirtualFolder) folderParent).getParent();
		}

		if (folderParent instanceof MessageSetFolder) {
			project = (IProject) (((MessageSetFolder) folderParent).getParent());
		} else if (folderParent instanceof IProject) {
			project = (IProject) folderParent;
		}

		return project;
	}

	/**
	 * Selects the given project name in the project combo. When the name is
	 * null, the combo is repopulated from the active working set instead.
	 */
	protected void refreshProjects(String projNameToSelect) {
		refreshProjects(projNameToSelect, false);
	}

	protected void refreshProjects(String projNameToSelect, boolean forceChange) {
		if (projNameToSelect == null) {
			fProjectCombo.removeAll();
			IProject[] projectArray = null;

			if (forceChange == false) {
				// A null array of projects is treated as empty, and only projects that are
				// accessible (open) are listed.
				projectArray = (IProject[]) WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet().toArray(new IProject[] {});
			} else {
				projectArray = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			}

			int length = projectArray != null ? projectArray.length : 0;
			for (int i = 0; i < length; i++) {
				if (projectArray[i].isAccessible()) {
					fProjectCombo.add(projectArray[i].getName());
				}
			}
		} else {
			// With a name given, the text is set without repopulating the combo, so the name
			// appears even if it is not in the list.
			fProjectCombo.setText(projNameToSelect);
		}
	}

	protected void refreshFolder(String folderName) {
		if (folderName == null) {
			folderName = DEFAULT_LABEL;
		}

		fFolderText.setText(folderName);
	}

	/**
	 * Creates the file resource with the given contents (an empty stream when
	 * null). A file that already occupies the path is refreshed instead.
	 */
	protected void createFile(IFile fileHandle, InputStream contents, IProgressMonitor monitor) throws CoreException {
		if (contents == null) {
			contents = new ByteArrayInputStream(new byte[0]);
		}

		try {
			fileHandle.create(contents, false, monitor);
		} catch (CoreException e) {
			// 374: the resource already exists
			if (e.getStatus().getCode() != 374) {
				throw e;
			}
			fileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
		}

		// Cancellation is checked only after creation finishes, so a cancelled run can still leave
		// the file on disk before OperationCanceledException reaches the caller.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}

	/**
	 * Creates a file resource handle for the file with the given workspace
	 * path. This method does not create the file resource; this is the
	 * responsibility of <code>createFile</code>.
	 * 
	 * @param filePath
	 *            the path of the file resource to create a handle for
	 * @return the new file resource handle
	 * @see #createFile
	 */
	protected IFile createFileHandle(IPath filePath) {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
	}

	/**
	 * Creates a new file resource in the selected container and with the
	 * selected name. Creates any missing resource containers along the path; does
	 * nothing if the container resource already exists.
	 * <p>
	 * In normal usage, this method is invoked after the user has pressed Finish
	 * on the wizard; the enablement of the Finish button implies that all
	 * controls on the page currently contain valid values.
	 * </p>
	 * <p>
	 * Note that this page caches the new file once it has been successfully
	 * created; subsequent invocations of this method will answer the same file
	 * resource without attempting to create it again.
	 * </p>
	 * 
	 * @return the created file resource, or <code>null</code> if the file was
	 *         not created
	 */
	public IFile createNewFile() {
		// Once a file has been created it is cached and returned again, so pressing Finish a
		// second time never creates a second file or reports that it already exists.
		if (newFile != null) {
			return newFile;
		}

		// create the new file and cache it if successful

		final IPath containerPath = new Path(createContainerPathFromWidgets());
		String fileName = fFileNameText.getText();
		// The ".bar" extension is appended only when missing, which matches the name that
		// validateFile checks, so "a" and "a.bar" both resolve to "a.bar".
		if (!fileName.endsWith(".bar")) { //$NON-NLS-1$
			fileName = fileName + ".bar"; //$NON-NLS-1$
		}

		final IFile newFileHandle = createFileHandle(containerPath.append(fileName));
		final InputStream initialContents = getInitialContents();

		// Create a runnable (to be passed to an
		// ExecutionOperation) for creating a
		// a new file resource in the workspace
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				try {
					monitor.beginTask(BAREditorMessages.WizardNewFileCreationPage_progress, 2000);
					// The container path is generated before the file is created because create()
					// fails on a missing parent; each step gets half of the 2000 work units.
					ContainerGenerator generator = new ContainerGenerator(containerPath);
					generator.generateContainer(new SubProgressMonitor(monitor, 1000));
					createFile(newFileHandle, initialContents, new SubProgressMonitor(monitor, 1000));
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// Runs forked and cancellable; an InterruptedException means the user cancelled, so
			// null is returned without showing an error dialog.
			getContainer().run(true, true, op);
		} catch (InterruptedException e) {
			return null;
		} catch (InvocationTargetException e) {
			// A CoreException carries a status that ErrorDialog can show in full; any other
			// failure is shown as an internal error with its message, or an empty string when the
			// message is null.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(), BAREditorMessages.WizardNewFileCreationPage_errorTitle, null, ((CoreException) e.getTargetException()).getStatus());
			} else {
				MessageDialog.openError(getContainer().getShell(), BAREditorMessages.WizardNewFileCreationPage_internalErrorTitle, NLS.bind(
						BAREditorMessages.WizardNewFileCreationPage_internalErrorMessage, new Object[] { BAREditorPlugin.getNonNullString(e.getTargetException().getMessage()) }));
			}
			return null;
		}

		newFile = newFileHandle;

		return newFile;
	}

	/**
	 * Returns a stream (or null) that will provide the initial contents of the
	 * file.
	 * 
	 * @return java.io.InputStream
	 */
	protected InputStream getInitialContents() {
		return null;
	}

	/**
	 * Returns the label to display in the file name specification visual
	 * component group when a valid resource name has not been specified.
	 * <p>
	 * The default implementation of this framework method returns a well known
	 * common label.
	 * </p>
	 * 
	 * @return the label to display when a valid resource name has not been
	 *         specified
	 */
	protected String getNewFileLabel() {
		return BAREditorMessages.WizardNewFileCreationPage_fileLabel;
	}

	public void handleEvent(Event event) {
		setPageComplete(validatePage());
	}

	protected boolean validateFolder() {
		// Target folder should be either 1) empty or the default label,
		// 2) an absolute name with parent==selected workbench project, or
		// 3) a relative path name
		String projName = fProjectCombo.getText();
		String folderName = fFolderText.getText();

		// An empty folder field or the default label means the file goes directly into the
		// project, so there is nothing to validate here.
		if (folderName == null || folderName.trim().length() <= 0 || DEFAULT_LABEL.equalsIgnoreCase(folderName)) {
			/* empty op */
		} else {
			IPath folderPath = new Path(folderName);

			// A path counts as already absolute only when its first segment is the selected
			// project; otherwise the project is put in front, so "/other/x" with project "p"
			// becomes "/p//other/x".
			if (folderPath.isAbsolute() == false || folderPath.segment(0).equals(projName) == false) {
				// 3) a relative path name that needs the
				// workbench project
				// path appended to it to make an
				// absolute name
				folderName = "/" + fProjectCombo.getText() + "/" + folderName; //$NON-NLS-1$ //$NON-NLS-2$
			}

			// validatePath checks only the syntax of the path; the folder itself does not have to
			// exist.
			IStatus status = ResourcesPlugin.getWorkspace().validatePath(folderName, IResource.FOLDER);

			// The folder need not exist yet, since it is created on finish
			if (status.isOK() == false) {
				setErrorMessage(status.getMessage());
				return false;
			}

		}

		// If we make it this far the folder path refers to existing folder or a
		// new folder
		setMessage(null);
		setErrorMessage(null);
		return true;
	}

	protected boolean validateProject() {
		// Check to see if a project is selected.  If one IS selected,
		// check to see if the name is valid
		String curStr = null;
		if (fProjectCombo != null) {
			curStr = fProjectCombo.getText();
		}

		// No project has been selected.  This will prihibit the user from finish.
		if (curStr == null || curStr.equals("") || curStr.equals("/")) { //$NON-NLS-1$ //$NON-NLS-2$
			setErrorMessage(BAREditorMessages.NewBarFileWizard_error_invalidProjectPath);
			return false;
		}

		// See if the name is valid by stripping leading and trailing slashes and passing the string on to
		// the API.
		if (curStr.startsWith("/")) { //$NON-NLS-1$
			curStr = curStr.substring(1, curStr.length());
		}
		if (curStr.endsWith("/")) { //$NON-NLS-1$
			curStr = curStr.substring(0, curStr.length() - 1);
		}

		IStatus val = ResourcesPlugin.getWorkspace().validateName(curStr, IResource.PROJECT);
		if (val.isOK()) {

			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(curStr);

			// A name can be valid and still not belong to any project, so existence is checked as
			// well; a project that is closed but exists still passes.
			if (project != null && project.exists()) {
				// if the name is valid, make sure that the project exists
				setMessage(null);
				setErrorMessage(null);
				return true;
			}

			// The project name was not a valid existing project in the
			// workspace, this will prohibit the user from finishing.
			setErrorMessage(BAREditorMessages.NewBarFileWizard_error_invalidProjectPath);
			return false;
		}

		// The project name was not valid.  Yell at the user...
		setErrorMessage(val.getMessage());
		return false;
	}

	protected boolean validateFile() {
		IStatus val;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// Check to see if a valid name has been entered into
		// the file text field.  If it has, set the page complete flag
		// accordingly...
		String fileName = fFileNameText.getText();

		boolean extIsCorrect = false;
		if (fileName != null && fileName.trim().length() > 0) {
			String ext = new Path(fileName).getFileExtension();
			// A name with no extension is accepted and gets ".bar" appended later; a name starting
			// with "." is rejected because Path would treat the whole of it as an extension.
			if ((ext == null || ext.equals("bar")) && !fileName.startsWith(".")) { //$NON-NLS-1$ //$NON-NLS-2$
				extIsCorrect = true;

			}
		}

		if (!extIsCorrect) {
			// they forgot to enter a filename
			setErrorMessage(BAREditorMessages.NewBarFileWizard_enterFileNameExt_Msg);
			return false;
		}

		// If we make it this far, the name has the correct extension
		// Need to validate that string is a valid IResource name before comitting
		val = workspace.validateName(fileName, IResource.FILE);
		if (!val.isOK()) {
			setErrorMessage(val.getMessage());
			return false;
		}

		// First, check to see if the project is selected
		String containerPath;
		String projectString = fProjectCombo.getText();

		// With no project selected the page stays incomplete but no error text is shown here;
		// validateProject reports it only if the earlier checks pass.
		if (projectString == null || projectString.equals("")) { //$NON-NLS-1$
			// no project has been chosen in the workbench
			// project combo
			setMessage(null);
			setErrorMessage(null);
			return false;
		}

		// Pull out the filename and extension
		String newFileName = fileName.endsWith(".bar") ? fileName : (fileName + ".bar"); //$NON-NLS-1$ //$NON-NLS-2$
		containerPath = createContainerPathFromWidgets();

		// Construct the whole path...
		if (containerPath != null) {
			Path fileFullPath = new Path(containerPath);
			IFile fileTest = ResourcesPlugin.getWorkspace().getRoot().getFile(fileFullPath.append(newFileName));

			// Check to see if the file exists
			if (fileTest.exists()) {
				String errorMessage = NLS.bind(BAREditorMessages.WizardNewFileCreationPage_fileExistsMessage, new Object[] { BAREditorPlugin.getNonNullString(fileTest.getFullPath().toString()) });
				setErrorMessage(errorMessage);
				return false;
			}
		}

		setMessage(null);
		setErrorMessage(null);
		return true;
	}

	/* Validate the page.  Ensure that the fields on the page are setup correctly.  This will generally be that
	 * a select project is selected, a valid name is entered for a file that doesn't exist, etc.
	 */
	protected boolean validatePage() {
		// The checks run in a fixed order: file, then folder, then project. The first one that
		// fails sets the error message, so a project error is seen only after the file and folder
		// are valid.
		boolean result = true;

		// 
		// Validate the file name & destination
		result = validateFile();

		if (result == false) {
			return false;
		}

		// 
		// Validate the target folder
		result = validateFolder();

		if (result == false) {
			return false;
		}

		// 
		// Validate the source project
		result = validateProject();

		////
		//// If we have made it this far, turn off error message and exit.
		if (result == true) {
			setMessage(null);
			setErrorMessage(null);
		}

		return result;
	}

	public EditorWidgetFactory getWidgetFactory() {
		if (fWidgetFactory == null) {
			fWidgetFactory = new EditorWidgetFactory();
		}

		return fWidgetFactory;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	protected String createContainerPathFromWidgets() {
		// Build the container path for the new file from the Project / Folder fields
		String retValue;
		String projectString = fProjectCombo.getText();
		String fileNameFieldValue = fFolderText.getText();

		// These rules must stay the same as validateFolder: empty or default label means the
		// project root, an absolute path that starts with the project is used as it is, and
		// anything else is made relative to the project.
		if (fileNameFieldValue == null || fileNameFieldValue.trim().length() <= 0 || DEFAULT_LABEL.equalsIgnoreCase(fileNameFieldValue)) {
			retValue = projectString;
		} else {
			// Turn into an eclipse path var
			IPath pathFromSrc = new Path(fileNameFieldValue);

			if (pathFromSrc.isAbsolute() && pathFromSrc.segment(0).equals(projectString)) {
				retValue = fileNameFieldValue;
			} else {
				retValue = "/" + projectString + "/" + fileNameFieldValue; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		return retValue;
	}

	public WizardDialog getBasicNewProjectResourceWizardDialog() {
		BasicNewProjectResourceWizard basicNewProjectResourceWizard = new BasicNewProjectResourceWizard() {
			public boolean performFinish() {
				boolean returnValue = super.performFinish();
				if (returnValue) {
					refreshProjects(getNewProject().getName());
					return true;
				}
				return false;
			}
		};
		basicNewProjectResourceWizard.init(PlatformUI.getWorkbench(), null);

		return new WizardDialog(getShell(), basicNewProjectResourceWizard);
	}

	public ContainerSelectionDialog getContainerSelectionDialog(IProject project) {
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), project, true, BAREditorMessages.NewBarFileWizard_createOrEnterFolder_Msg) {
			protected void okPressed() {
				super.okPressed();

				Object[] result = getResult();
				// Each chosen path is created as an empty folder if needed; failures are ignored
				// so that the folder field and project combo are still updated.
				for (int i = 0, length = result != null ? result.length : 0; i < length; ++i) {
					if (result[i] instanceof IPath) {
						IPath path = (IPath) result[i];
						IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(path);

						try {
							WorkbenchUtil.createEmptyNewFolder(null, folder);
						} catch (Exception e) { /* ignore */
						}

						refreshFolder(path.toPortableString());

						// Update the projects in case it was selected
						refreshProjects(folder.getProject().getName());
					}
				}
			}
		};
		dialog.setValidator(new ISelectionValidator() {
			public String isValid(Object selection) {
				String message = null;
				if (selection instanceof IPath) {
					IPath path = (IPath) selection;

					if (!ResourcesPlugin.getWorkspace().validatePath(path.toOSString(), IResource.FOLDER).isOK()) {
						message = BAREditorMessages.NewBarFileWizard_createOrEnterFolder_Msg;
					}
				}

				return message;
			}
		});

		return dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source instanceof Button) {
			Button button = (Button) source;
			if (button == fNewProjectButton) {
				WizardDialog projectDialog = getBasicNewProjectResourceWizardDialog();
				projectDialog.open();
			} else if (button == fBrowseFolderButton) {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(fProjectCombo.getText());
				// getProject never returns null for a name, so this check always passes; an empty
				// combo still gives a handle for the dialog.
				if (project != null) {
					getContainerSelectionDialog(project).open();
				}
			}
		} else if (source instanceof CCombo) {
			CCombo combo = (CCombo) source;
			if (combo == fProjectCombo) {
				String textStr = fFolderText.getText();
				// When the project changes, a folder whose first segment names a different project
				// is reset to the default label; an empty field or the default label is left
				// unchanged.
				if (textStr != null && textStr.trim().length() > 0 && !textStr.equalsIgnoreCase(DEFAULT_LABEL)) {
					// Has the folder had its project changed
					IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFolder(Path.fromPortableString(textStr));

					IProject selectedProject = ResourcesPlugin.getWorkspace().getRoot().getProject(fProjectCombo.getText());

					if (resource.getProject() != selectedProject) {
						refreshFolder(null);
					}
				}
			}
		}

		setPageComplete(validatePage());
	}
}
