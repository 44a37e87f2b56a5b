/*
 * Wizard page that collects a project, an optional dot-separated schema and a file name, and
 * creates an empty ".sfesql" file in the folder the schema maps to. createControl builds the form
 * and pre-fills project and schema from the first selected navigator element. The browse buttons
 * fill the text fields from container pickers, and every edit runs modifyText, which checks
 * project, then schema, then name, and stops at the first error. The overridden setErrorMessage
 * ties page completion to the message, so a null message marks the page complete. createNewFile
 * resolves the container from the current text through getSelectedContainer, creates missing
 * folders and the file in a workspace operation, and caches the file so later calls return the
 * same one.
 */
package com.ibm.etools.mft.esql.editor.wizards;

import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Wizard page which allows user to specify name of the
 * file to be created.
 */
public class NewEsqlPage extends WizardPage implements SelectionListener, ModifyListener, WMQIConstants {
	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Selection given at construction; createControl uses its first element to pre-fill the
	 * project and schema fields.
	 */
	private IStructuredSelection fSelection;
	/**
	 * Every label, dialog text and error message on this page is looked up here under a key that
	 * starts with PROPERTY_QUALIFIER.
	 */
	protected ResourceBundle fBundle;
	/**
	 * Result of a successful createNewFile; once set, later calls return it without reading the
	 * fields again.
	 */
	private IFile fNewFile = null;

	private Text fProjText;
	private Button fProjButton;
	private Text fSchemaText;
	private Label fDefaultLabel;
	private Button fSchemaButton;
	private Text fNameText;

	/**
	 * Each flag turns true on the first edit of its field; until then modifyText marks the page
	 * incomplete for that field without showing its error.
	 */
	private boolean fProjModified = false;
	private boolean fSchemaModified = false;
	private boolean fNameModified = false;

	/**
	 * Prefix for every bundle key used here, e.g. "MFTFileCreationWizardPage.projectLabel".
	 */
	private static final String PROPERTY_QUALIFIER = "MFTFileCreationWizardPage."; //$NON-NLS-1$

	protected NewEsqlPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		// Starts incomplete, so Finish stays disabled until modifyText has accepted every field.
		setPageComplete(false);
		fSelection = selection;

		fBundle = EsqlEditorPlugin.getInstance().getResourceBundle();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Three columns per row: label, input and button; the name row uses a spacer for its third
		// cell.
		layout.numColumns = 3;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label srcLabel = new Label(comp, SWT.NONE);
		srcLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "projectLabel")); //$NON-NLS-1$

		fProjText = new Text(comp, SWT.BORDER);
		fProjText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fProjText.addModifyListener(this);

		// Must run before the DLU and character-width conversions below, which depend on the font
		// metrics it records.
		initializeDialogUnits(comp);

		fProjButton = new Button(comp, SWT.PUSH);
		fProjButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "projectButton")); //$NON-NLS-1$
		fProjButton.addSelectionListener(this);

		GridData projButtonGD = new GridData();
		projButtonGD.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		projButtonGD.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(projButtonGD);

		// label for schema
		Label schemaLabel = new Label(comp, SWT.NONE);
		schemaLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "schemaLabel")); //$NON-NLS-1$

		// Nested two-column composite so the schema text and the default label share the middle
		// cell; zero margins keep it aligned with the other rows.
		Composite schemaComp = new Composite(comp, SWT.NONE);
		schemaComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout schemaCompLayout = new GridLayout();
		schemaCompLayout.numColumns = 2;
		schemaCompLayout.marginHeight = 0;
		schemaCompLayout.marginWidth = 0;
		schemaComp.setLayout(schemaCompLayout);

		fSchemaText = new Text(schemaComp, SWT.BORDER);
		fSchemaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fSchemaText.addModifyListener(this);

		// Shows the "defaultSchema" bundle text whenever the schema field is empty, and is blank
		// otherwise (see modifyText).
		fDefaultLabel = new Label(schemaComp, SWT.NONE);

		GridData defLabelGD = new GridData();
		// Reserves room for the full default text in characters, so setting or clearing the label
		// does not change the layout.
		int width = convertWidthInCharsToPixels(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema").length());
		defLabelGD.widthHint = width;
		fDefaultLabel.setLayoutData(defLabelGD);

		fSchemaButton = new Button(comp, SWT.PUSH);
		fSchemaButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "schemaButton")); //$NON-NLS-1$
		fSchemaButton.addSelectionListener(this);

		GridData schemaButtonGD = new GridData();
		schemaButtonGD.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		schemaButtonGD.widthHint = getButtonWidthHint(fSchemaButton);
		fSchemaButton.setLayoutData(schemaButtonGD);

		// label for Name
		Label nameLabel = new Label(comp, SWT.NONE);
		nameLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "nameLabel")); //$NON-NLS-1$

		fNameText = new Text(comp, SWT.BORDER);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fNameText.addModifyListener(this);

		Label spacer = new Label(comp, SWT.NONE);
		GridData spacerGD = new GridData();
		spacerGD.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		spacer.setLayoutData(spacerGD);

		IPath initialProjFolder = getProjectForSelection(fSelection);

		if (initialProjFolder != null) {
			// makeRelative drops the leading separator, e.g. "/Proj" becomes "Proj"; setText fires
			// modifyText, which validates the pre-filled values.
			fProjText.setText(initialProjFolder.makeRelative().toString());
			String initialSchema = getSchemaNameForSelection(initialProjFolder, fSelection);

			if (initialSchema != null)
				fSchemaText.setText(initialSchema);
			else
				fDefaultLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$

			fNameText.setFocus();
		} else {
			// With no project known, the schema picker has no root, so its button stays off until
			// a project validates.
			fSchemaButton.setEnabled(false);
		}

		setControl(comp);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		Object source = e.getSource();

		if (source.equals(fProjButton)) {

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

			ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(getShell(), root, true,
					new String[] { "com.ibm.etools.sfm.mft.flow.messageflownature" }, 2, null, null, fBundle //$NON-NLS-1$
							.getString(PROPERTY_QUALIFIER + "projectDialog.title"), fBundle
							.getString(PROPERTY_QUALIFIER + "projectDialog.message")); //$NON-NLS-1$

			dialog.open();

			// Cancel leaves the field unchanged.
			if (dialog.getReturnCode() == Window.CANCEL)
				return;

			Object[] result = dialog.getResult();

			if (result != null && result.length > 0) {
				// Only the first selected container is used; its full path keeps the leading "/",
				// which validateProject strips.
				IPath projectPath = ((IContainer) result[0]).getFullPath();
				fProjText.setText(projectPath.toString());
			}
		} else if (source.equals(fSchemaButton)) {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// The schema picker is rooted at the resource the project text names; the button is
			// enabled only after modifyText has accepted the project.
			IPath projectPath = new Path(fProjText.getText());
			IResource prj = root.findMember(projectPath);

			Object treeRoot = prj;

			ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(getShell(), treeRoot, 1, null, fBundle.getString(PROPERTY_QUALIFIER + "schemaDialog.title"), //$NON-NLS-1$
					fBundle.getString(PROPERTY_QUALIFIER + "schemaDialog.message")); //$NON-NLS-1$

			dialog.open();

			if (dialog.getReturnCode() == Window.CANCEL)
				return;

			Object[] result = dialog.getResult();

			if (result != null && result.length > 0) {
				IPath schema = ((IContainer) result[0]).getFullPath();
				// The project's segments are cut from the picked folder's path and "/" becomes
				// ".", e.g. project "Proj" and folder "/Proj/a/b" give "a/b", then "a.b".
				int matchingSegments = projectPath.matchingFirstSegments(schema);
				String schemaName = schema.removeFirstSegments(matchingSegments).toString().replace('/', '.');
				fSchemaText.setText(schemaName);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Records which field changed, so only edited fields report their errors.
		if (e.getSource().equals(fProjText)) {
			fProjModified = true;
		} else if (e.getSource().equals(fSchemaText)) {
			fSchemaModified = true;

			// An empty schema means the default schema, so the hint label is shown next to the
			// field.
			if (fSchemaText.getText().equals(EsqlUtil.EMPTY_STRING))
				fDefaultLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$
			else
				fDefaultLabel.setText(EsqlUtil.EMPTY_STRING);

		} else {
			fNameModified = true;
		}

		// Checks run project, schema, name; each failure returns at once, so later fields are not
		// checked until earlier ones pass.
		String prj = fProjText.getText();
		String sourceError = validateProject(prj);
		if (sourceError != null) {
			if (fProjModified) {
				setErrorMessage(sourceError);
				fSchemaButton.setEnabled(false);
			} else {
				// setErrorMessage(null) marks the page complete through the override, so
				// setPageComplete(false) must come after it.
				setErrorMessage(null);
				setPageComplete(false);
				fSchemaButton.setEnabled(false);
			}
			return;
		}

		// Reached only with a valid project, which the schema picker needs as its root.
		fSchemaButton.setEnabled(true);

		String schema = fSchemaText.getText();
		String schemaError = validateSchema(schema);
		if (schemaError != null) {
			if (fSchemaModified) {
				setErrorMessage(schemaError);
			} else {
				setErrorMessage(null);
				setPageComplete(false);
			}
			return;
		}

		String name = fNameText.getText();
		if (name == null || name.equals(EsqlUtil.EMPTY_STRING)) {
			if (fNameModified) {
				setErrorMessage(fBundle.getString(PROPERTY_QUALIFIER + "error.emptyName")); //$NON-NLS-1$
			} else {
				setErrorMessage(null);
				setPageComplete(false);
			}
			return;
		}

		String errorMessage = validateName(name);
		if (errorMessage != null) {
			if (fNameModified)
				setErrorMessage(errorMessage);
			else {
				setErrorMessage(null);
				setPageComplete(false);
			}
			return;
		}

		// All fields passed; the override turns this null message into a complete page.
		setErrorMessage(null);

	}

	/**
	 * Returns null for an existing project and an error message otherwise; one leading and one
	 * trailing "/" are ignored, so "/Proj/" is checked as "Proj".
	 */
	protected String validateProject(String prj) {
		String pathSeparator = "/"; //$NON-NLS-1$

		// if is Empty Return an error
		if (prj == null || prj.equals(EsqlUtil.EMPTY_STRING) || prj.equals(pathSeparator))
			return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidProjectPath"); //$NON-NLS-1$

		// Remove a leading and a trailing "/"
		if (prj.startsWith(pathSeparator))
			prj = prj.substring(1, prj.length());

		if (prj.endsWith(pathSeparator))
			prj = prj.substring(0, prj.length() - 1);

		// Validate the name
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// A path with more than one segment, such as "Proj/sub", fails here, and the workspace's
		// own message is returned.
		IStatus nameStatus = workspace.validateName(prj, IResource.PROJECT);

		if (!nameStatus.isOK()) {
			return nameStatus.getMessage();
		}

		// Check if a Project already exists
		IProject projHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(prj);
		// A well-formed name is not enough: a project that does not exist gets the
		// invalidProjectPath message.
		if (projHandle != null && projHandle.exists())
			return null;

		return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidProjectPath"); //$NON-NLS-1$
	}

	/**
	 * Empty or null means the default schema and always passes; any other value is judged by
	 * NavigatorFlowUtils.validateSchemaName.
	 */
	protected String validateSchema(String schema) {
		// null namespace is allowed
		if (schema != null && !schema.equals(EsqlUtil.EMPTY_STRING)) {
			String nsError = NavigatorFlowUtils.validateSchemaName(schema);
			if (nsError != null)
				return nsError;
		}

		return null;
	}

	protected String validateName(String name) {
		// Remove extension from name, if there is one
		String extension = getExtension();

		// The extension is optional in the field: "Calc.sfesql" is checked as "Calc", and the
		// extension is added back below either way.
		if (name.endsWith(extension))
			name = name.substring(0, name.indexOf(extension));

		// Check if name is Java Identifier compliant
		for (int i = 0; i < name.length(); i++) {
			if (i == 0) {
				if (!Character.isJavaIdentifierStart(name.charAt(0)))
					return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidName"); //$NON-NLS-1$
			} else {
				if (!Character.isJavaIdentifierPart(name.charAt(i)))
					return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidName"); //$NON-NLS-1$
			}
		}

		// Put extension back into the name 
		name += extension;

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = workspace.validateName(name, IResource.FILE);

		if (!status.isOK()) {
			return status.getMessage();
		}

		// A container that does not exist yet, such as a new schema folder, cannot hold a
		// duplicate, so the name is accepted.
		IContainer container = getSelectedContainer();
		if (!container.exists())
			return null;

		if (container == null)
			return null;

		IResource[] members = null;
		// If the members cannot be listed, no duplicate is reported.
		try {
			members = container.members();
		} catch (Exception e) {
			return null;
		}

		// Only files are compared, and compareTo makes the match case-sensitive; the name fills
		// the message's first MessageFormat argument.
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IFile) {
				if (members[i].getName().compareTo(name) == 0) {
					Object[] arguments = { name };
					String error = MessageFormat.format(fBundle.getString(PROPERTY_QUALIFIER + "error.duplicateName"), arguments); //$NON-NLS-1$
					return error;
				}
			}
		}
		return null;
	}

	/**
	 * Creates a new file resource in the selected container and with the
	 * selected name. Creates any missing resource containers along the path;
	 * does nothing if the container resources already exist.
	 */

	public IFile createNewFile() {
		// Return the cached file if it has already been created
		if (fNewFile != null)
			return fNewFile;

		// The extension is appended only when missing, e.g. "Calc" becomes "Calc.sfesql".
		String extension = getExtension();

		String fileName = fNameText.getText();

		if (!fileName.endsWith(extension)) {
			fileName += extension;
		}

		// getSelectedContainer returns null unless the project and schema text pass validation.
		final IPath containerPath = getSelectedContainer().getFullPath();
		IPath filePath = containerPath.append(fileName);

		// getFile only builds a handle; nothing exists on disk until the operation runs.
		final IFile newFileHandle = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);

		// 2000 work units, split evenly between creating missing folders along containerPath and
		// creating the file.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				try {
					monitor.beginTask(fBundle.getString(PROPERTY_QUALIFIER + "progress"), 2000); //$NON-NLS-1$
					ContainerGenerator generator = new ContainerGenerator(containerPath);
					generator.generateContainer(new SubProgressMonitor(monitor, 1000));
					createFile(newFileHandle, new SubProgressMonitor(monitor, 1000));
				} finally {
					monitor.done();
				}
			}
		};

		try {
			// Runs in a forked thread and can be cancelled; cancellation arrives as
			// InterruptedException and returns null without caching.
			getContainer().run(true, true, op);
		} catch (InterruptedException e) {
			return null;
		} catch (InvocationTargetException e) {
			// CoreException failures are posted through UtilityPlugin with the file name; status
			// code 272 uses a different message number and argument list from other codes.
			if (e.getTargetException() instanceof CoreException) {
				IStatus status = ((CoreException) e.getTargetException()).getStatus();
				if (status.getCode() == 272) {
					Object[] sParms = { newFileHandle.getName() };
					Object[] rParms = { status.getMessage() };
					UtilityPlugin.getInstance().postError(813, fBundle.getString(PROPERTY_QUALIFIER + "exception.creating"), sParms, rParms, e, status); //$NON-NLS-1$
				} else {
					Object[] sParms = { newFileHandle.getName() };
					Object[] rParms = { e.getTargetException().getClass().getName(), status.getMessage() };
					UtilityPlugin.getInstance().postError(814, fBundle.getString(PROPERTY_QUALIFIER + "exception.creating"), sParms, rParms, e, status); //$NON-NLS-1$
				}
			} else {
				// Any other exception is reported by its class name and message.
				Object[] sParms = { e.getTargetException().getClass().getName() };
				Object[] rParms = { e.getTargetException().getClass().getName(), e.getTargetException().getMessage() };
				UtilityPlugin.getInstance().postError(800, fBundle.getString(PROPERTY_QUALIFIER + "exception.creating"), sParms, rParms, e); //$NON-NLS-1$
			}

			// fNewFile stays unset on failure, so a later call tries again.
			return null;
		}

		fNewFile = newFileHandle;

		return fNewFile;
	}

	/**
	 * Creates an empty file in the given handle.
	 */

	protected void createFile(IFile fileHandle, IProgressMonitor monitor) throws CoreException {
		try {
			// Creates the file with no content and force set to false.
			fileHandle.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		} catch (CoreException e) {
			// For status code 374 the existing file is refreshed and the
			// given handle is kept; any other failure is rethrown.
			if (e.getStatus().getCode() == 374) {
				fileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
			} else {
				throw e; // rethrow the exception
			}
		}
		// A cancel after creation throws OperationCanceledException, which
		// WorkspaceModifyOperation reports to createNewFile as an InterruptedException.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}

	/* Must always be a project */

	protected IPath getProjectForSelection(IStructuredSelection selection) {
		// find the project of the first selected element, if any
		if (selection != null && selection.size() > 0) {
			// Only the first element counts: a default namespace gives its parent project, an ESQL
			// module gives the project of its parent file, and any other adaptable gives the
			// project of its adapted resource; the result is the project's full path, e.g.
			// "/Proj", or null.
			Object selectedResource = fSelection.getFirstElement();
			IProject selectedProject = null;

			if (selectedResource instanceof com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace) {
				Object parent = ((com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace) selectedResource).getParent();

				if (parent instanceof IProject)
					selectedProject = (IProject) parent;
			} else if (selectedResource instanceof com.ibm.etools.mft.navigator.resource.element.ESQLModule) {
				Object parent = ((com.ibm.etools.mft.navigator.resource.element.ESQLModule) selectedResource).getParent();

				if (parent instanceof com.ibm.etools.mft.navigator.resource.element.ESQLFile) {
					selectedProject = NavigatorUtils.getAdaptedResource(parent).getProject();
				}
			} else if (selectedResource instanceof IAdaptable) {
				IResource res = NavigatorUtils.getAdaptedResource(selectedResource);
				if (res != null)
					selectedProject = res.getProject();
			}

			if (selectedProject != null)
				return selectedProject.getFullPath();
			else
				return null;
		}

		return null;
	}

	/* Returns a schema name  which value is null or is a valid Schema */

	protected String getSchemaNameForSelection(IPath project, IStructuredSelection selection) {
		// find the schema of the first selected element, if any
		if (selection != null && selection.size() > 0 && project != null) {
			// A default namespace yields null, so the default-schema hint is shown; an ESQL module
			// is replaced by its parent file before the checks below.
			Object selectedResource = fSelection.getFirstElement();

			if (selectedResource instanceof com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace) {
				return null;
			} else if (selectedResource instanceof com.ibm.etools.mft.navigator.resource.element.ESQLModule) {
				Object parent = ((com.ibm.etools.mft.navigator.resource.element.ESQLModule) selectedResource).getParent();

				if (parent instanceof com.ibm.etools.mft.navigator.resource.element.ESQLFile) {
					selectedResource = parent;
				}
			}

			if (selectedResource instanceof IAdaptable) {
				IResource res = NavigatorUtils.getAdaptedResource(selectedResource);
				if (res instanceof IFile) {
					IFile file = (IFile) res;
					// Folders between the project and the file form the schema, e.g.
					// "/Proj/a/b/X.sfesql" gives "a/b/X.sfesql", then "a/b", then "a.b"; a file
					// directly in the project leaves an empty path and yields null.
					int matchingSegs = project.matchingFirstSegments(file.getFullPath());
					IPath schemaPath = file.getFullPath().removeFirstSegments(matchingSegs);

					// remove last segment
					schemaPath = schemaPath.removeLastSegments(1);

					if (!schemaPath.isEmpty()) {
						String schemaName = schemaPath.toString().replace('/', '.');

						if (NavigatorFlowUtils.isValidSchema(schemaName)) {
							return schemaName;
						} else {
							return null;
						}
					}
				} else if (res instanceof IFolder) {
					IFolder folder = (IFolder) res;

					// For a folder the whole path below the project is used, e.g. "/Proj/a/b"
					// gives "a.b"; names that NavigatorFlowUtils.isValidSchema rejects yield null.
					int matchingSegs = project.matchingFirstSegments(res.getFullPath());
					IPath schemaPath = folder.getFullPath().removeFirstSegments(matchingSegs);

					if (!schemaPath.isEmpty()) {
						String schemaName = schemaPath.toString().replace('/', '.');

						if (NavigatorFlowUtils.isValidSchema(schemaName)) {
							return schemaName;
						} else {
							return null;
						}
					}
				}
			}

			return null;
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardPage#setErrorMessage(java.lang.String)
	 */
	public void setErrorMessage(String newMessage) {
		// Page completion always follows this message: null completes the page and any text makes
		// it incomplete, so callers needing an incomplete page with no message call
		// setPageComplete(false) afterwards.
		super.setErrorMessage(newMessage);

		if (newMessage == null)
			setPageComplete(true);
		else
			setPageComplete(false);
	}

	protected IContainer getSelectedContainer() {

		// Returns null when the project or schema text fails validation.
		String projString = fProjText.getText();

		String sourceError = validateProject(projString);
		if (sourceError != null) {
			return null;
		}

		String schemaString = fSchemaText.getText();
		String schemaError = validateSchema(schemaString);

		if (schemaError != null) {
			return null;
		}

		try {
			IPath projPath = new Path(projString);
			// Schema dots become folders: "Proj" and "a.b" give "Proj/a/b", a folder handle; an
			// empty schema leaves one segment and gives the project. The returned handle may not
			// exist yet.
			IPath containerPath = projPath.append(schemaString.replace('.', '/'));

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

			if (containerPath.segmentCount() > 1) {
				return root.getFolder(containerPath);
			} else {
				return root.getProject(containerPath.segments()[0]);
			}
		} catch (Exception e) {
			return null;
		}

	}

	/*
	 * Returns a width hint for a button control.
	 */
	private int getButtonWidthHint(Button button) {
		// At least the standard dialog button width, and wider when the label needs more room.
		int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}

	protected String getExtension() {
		// Used by both validateName and createNewFile, so the two agree on the suffix they add and
		// strip.
		return ".sfesql"; //$NON-NLS-1$ 
	}

}
