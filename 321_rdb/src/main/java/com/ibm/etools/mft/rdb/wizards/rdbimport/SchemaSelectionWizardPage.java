/*
 * Builds the wizard page where the user names a target project and a dotted schema name. From the
 * invoking selection, getResourceFromSelection, getFlowProjectForResource and
 * getSchemaNameForResource derive initial values for both fields. One ValidationModifyListener on
 * both text fields revalidates after every edit; it sets the page message, the page-complete flag,
 * the schema browse button's enabled state and the default-schema label. One
 * BrowseSelectionListener serves both browse buttons and fills the matching text field from a
 * container dialog. The widgets exist only after createControl, so getSelectedProject and
 * getSelectedSchema must not be called earlier.
 */
package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.rdb.plugin.Trace;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SchemaSelectionWizardPage extends WizardPage {
	private final ResourceBundle fBundle;

	/**
	 * May be null; it is used only in createControl to prefill the fields.
	 */
	private final IResource fInvocationResource;

	protected Text fProjText;

	protected Button fProjButton;

	protected Text fSchemaText;

	protected Label fDefaultLabel;

	protected Button fSchemaButton;

	private static final String PROPERTY_QUALIFIER = "RDBImportWizard."; //$NON-NLS-1$

	/**
	 * In dialog units; it is converted to pixels to set the wrap width of both warning labels.
	 */
	private static final int DEFAULT_WIDTH = 400;

	/**
	 * Only the first element counts. It is returned when it is a resource, or adapted when it is
	 * adaptable; an empty or non-structured selection gives null.
	 */
	private static final IResource getResourceFromSelection(ISelection selection) {
		if (selection instanceof StructuredSelection) {
			StructuredSelection structured = (StructuredSelection) selection;
			if (structured.size() < 1)
				return null;
			Object resource = structured.getFirstElement();
			if (resource instanceof IResource)
				return (IResource) resource;
			if (resource instanceof IAdaptable)
				return (IResource) ((IAdaptable) resource).getAdapter(IResource.class);
		}
		return null;
	}

	/**
	 * Gives null for a null resource, for a project without the message flow nature, and when the
	 * nature query throws (for example on a closed project).
	 */
	private static final IProject getFlowProjectForResource(IResource selectedResource) {
		if (selectedResource == null)
			return null;
		IProject project = selectedResource.getProject();
		try {
			if (!project.hasNature("com.ibm.etools.mft.flow.messageflownature")) //$NON-NLS-1$
				return null;
		} catch (CoreException ex) {
			Trace.trace("", ex); //$NON-NLS-1$
			return null;
		}
		return project;
	}

	/**
	 * Gives the resource's folder path inside its flow project as a dotted name. Example: file
	 * /P/a/b/f in flow project P matches 1 first segment, so removing it gives a/b/f, dropping the
	 * file name gives a/b, and the result is "a.b". Folder /P/a/b also gives "a.b". A project, a
	 * file at the project root, or a name rejected by isValidSchema gives null.
	 */
	private static final String getSchemaNameForResource(IResource selectedResource) {
		if (selectedResource == null)
			return null;
		IProject flowProject = getFlowProjectForResource(selectedResource);
		if (flowProject == null)
			return null;
		IPath flowProjectPath = flowProject.getFullPath();
		IPath relativeSchemaPath = null;
		if (selectedResource instanceof IFile) {
			IFile file = (IFile) selectedResource;
			int matchingCount = flowProjectPath.matchingFirstSegments(file.getFullPath());
			relativeSchemaPath = file.getFullPath().removeFirstSegments(matchingCount).removeLastSegments(1);
		} else if (selectedResource instanceof IFolder) {
			IFolder folder = (IFolder) selectedResource;
			int matchingCount = flowProjectPath.matchingFirstSegments(selectedResource.getFullPath());
			relativeSchemaPath = folder.getFullPath().removeFirstSegments(matchingCount);
		}
		if (relativeSchemaPath == null || relativeSchemaPath.isEmpty())
			return null;
		String schemaname = relativeSchemaPath.toString().replace('/', '.');
		if (NavigatorFlowUtils.isValidSchema(schemaname))
			return schemaname;
		else
			return null;
	}

	protected SchemaSelectionWizardPage(ISelection selectedResource) {
		this(getResourceFromSelection(selectedResource));
	}

	protected SchemaSelectionWizardPage(IResource selectedResource) {
		super(""); //$NON-NLS-1$
		ResourceBundle bundle = fBundle = RdbPlugin.getInstance().getResourceBundle();
		// Only ValidationModifyListener can mark the page complete.
		setPageComplete(false);
		fInvocationResource = selectedResource;
		setTitle(bundle.getString(PROPERTY_QUALIFIER + "header")); //$NON-NLS-1$
		setDescription(bundle.getString(PROPERTY_QUALIFIER + "description")); //$NON-NLS-1$
	}

	/**
	 * Lays out a single column: a warning, then a three-column grid of label, field and browse
	 * button for project and schema, then a second warning.
	 */
	public void createControl(Composite parent) {
		// initialize the dialog units
		initializeDialogUnits(parent);

		// create the composite to hold the widgets
		Composite composite = new Composite(parent, SWT.NONE);
		setControl(composite);
		GridLayout pageLayout = new GridLayout(1, false);
		pageLayout.marginWidth = 0;
		pageLayout.marginHeight = 0;
		pageLayout.verticalSpacing = 12;
		composite.setLayout(pageLayout);

		// create the warning label
		Label warning1Label = new Label(composite, SWT.WRAP);
		warning1Label.setText(fBundle.getString(PROPERTY_QUALIFIER + "warning1")); //$NON-NLS-1$
		GridData warning1Data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		warning1Data.widthHint = convertHorizontalDLUsToPixels(DEFAULT_WIDTH);
		warning1Label.setLayoutData(warning1Data);

		// create a composite with standard margins and spacing
		Composite container = new Composite(composite, SWT.NONE);
		container.setLayout(new GridLayout(3, false));
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// One instance serves both fields, so editing either field revalidates both.
		ModifyListener validationListener = new ValidationModifyListener();
		SelectionListener browseListener = new BrowseSelectionListener();

		Label projLabel = new Label(container, SWT.NONE);
		projLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "project")); //$NON-NLS-1$

		// Project entry field
		fProjText = new Text(container, SWT.BORDER);
		fProjText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fProjText.addModifyListener(validationListener);

		// Project browse button
		fProjButton = new Button(container, SWT.PUSH);
		fProjButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "browse")); //$NON-NLS-1$
		fProjButton.addSelectionListener(browseListener);
		GridData projButtonData = new GridData();
		projButtonData.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		fProjButton.setLayoutData(projButtonData);

		Label schemaLabel = new Label(container, SWT.NONE);
		schemaLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "schema")); //$NON-NLS-1$

		// Schema entry field
		Composite schemaContainer = new Composite(container, SWT.NONE);
		schemaContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout schemaLayout = new GridLayout();
		schemaLayout.numColumns = 2;
		schemaLayout.marginHeight = 0;
		schemaLayout.marginWidth = 0;
		schemaContainer.setLayout(schemaLayout);
		fSchemaText = new Text(schemaContainer, SWT.BORDER);
		fSchemaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fSchemaText.addModifyListener(validationListener);
		// Shown beside an empty schema field to tell the user a default applies.
		fDefaultLabel = new Label(schemaContainer, SWT.NONE);
		fDefaultLabel.setText(fBundle.getString(PROPERTY_QUALIFIER + "defaultSchema")); //$NON-NLS-1$

		// Schema browse button
		fSchemaButton = new Button(container, SWT.PUSH);
		fSchemaButton.setText(fBundle.getString(PROPERTY_QUALIFIER + "browse")); //$NON-NLS-1$
		fSchemaButton.addSelectionListener(browseListener);
		GridData schemaButtonData = new GridData();
		schemaButtonData.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		fSchemaButton.setLayoutData(schemaButtonData);

		Label warning2Label = new Label(composite, SWT.WRAP);
		warning2Label.setText(fBundle.getString(PROPERTY_QUALIFIER + "warning2")); //$NON-NLS-1$
		GridData warning2Data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		warning2Data.widthHint = convertHorizontalDLUsToPixels(DEFAULT_WIDTH);
		warning2Label.setLayoutData(warning2Data);

		// Setting text fires ModifyEvent, so prefilling runs the validation listener. That run
		// also re-enables the schema button for an existing project. With no flow project, the
		// schema button starts disabled.
		IProject flowProject = getFlowProjectForResource(fInvocationResource);
		if (flowProject != null) {
			fProjText.setText(flowProject.getName());
			String schemaName = getSchemaNameForResource(fInvocationResource);
			if (schemaName != null && schemaName.length() > 0) {
				fSchemaText.setText(schemaName);
				fDefaultLabel.setVisible(false);
			} else
				fDefaultLabel.setVisible(true);
		} else
			fSchemaButton.setEnabled(false);
	}

	// Is specified project name an already existing project in the workspace
	protected boolean isExistingProject(String projName) {
		boolean exists = false;
		// getProject only makes a handle; exists() checks whether the project is really in the
		// workspace.
		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		if (proj != null)
			exists = proj.exists();
		return exists;
	}

	// Validate project name
	protected String validateProject(String projName) {
		// Strip leading path separator
		if (projName != null && projName.startsWith("/")) //$NON-NLS-1$
			projName = projName.substring(1, projName.length());
		IStatus status = ResourcesPlugin.getWorkspace().validateName(projName, IResource.PROJECT);
		if (!status.isOK())
			return status.getMessage();
		else
			return null;
	}

	/**
	 * An empty name returns "", a non-null result that counts as an error, though the listener
	 * only calls this with non-empty text.
	 */
	protected String validateSchema(String schemaname) {
		if (schemaname == null || schemaname.equals("")) //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		return NavigatorFlowUtils.validateSchemaName(schemaname);
	}

	public String getSelectedProject() {
		return fProjText.getText();
	}

	public String getSelectedSchema() {
		return fSchemaText.getText();
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	private class ValidationModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			// Check that we have a valid project name
			String message = null;
			boolean textEmpty = false;
			// An empty project field gives no message but still blocks page completion.
			String projected = fProjText.getText();
			if (projected.length() == 0)
				textEmpty = true;
			else
				message = validateProject(projected);
			boolean alreadyExists = false;
			// Schema browsing is enabled only for a valid name of a project that already exists.
			if (!textEmpty && message == null && isExistingProject(projected))
				alreadyExists = true;
			if (fSchemaButton.getEnabled() != alreadyExists)
				fSchemaButton.setEnabled(alreadyExists);

			// Now do the schema check.
			if (message == null) {
				String schemaName = fSchemaText.getText();
				if (schemaName.length() > 0)
					message = validateSchema(schemaName);
			}

			if (message == null) {
				// Restore the page description
				if (getMessageType() != IMessageProvider.NONE)
					setMessage(fBundle.getString(PROPERTY_QUALIFIER + "description"), IMessageProvider.NONE); //$NON-NLS-1$
			} else if (!message.equals(getMessage()))
				setMessage(message, IMessageProvider.ERROR);

			// The project need not exist, because the wizard creates it on finish.
			boolean pageComplete = message == null && textEmpty == false;
			if (isPageComplete() != pageComplete)
				setPageComplete(pageComplete);

			// The default label stays visible exactly while the schema field is empty.
			boolean schemaEmpty = fSchemaText.getText().length() == 0;
			if (fDefaultLabel.getVisible() != schemaEmpty)
				fDefaultLabel.setVisible(schemaEmpty);
		}
	}

	private class BrowseSelectionListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent event) {
			Object source = event.getSource();
			if (source.equals(fProjButton)) {
				// Handle the project browse button
				IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();

				String descrip = fBundle.getString("ProjectSelection.title"); //$NON-NLS-1$
				String emptymess = fBundle.getString("ProjectSelection.label");; //$NON-NLS-1$
				// The chosen container's path is made relative, so the field gets for example "P"
				// rather than "/P".
				ResourceContainerSelectionDialog selection = new ResourceContainerSelectionDialog(getShell(), wsroot, true,
						new String[] { "com.ibm.etools.mft.flow.messageflownature" }, IResource.FOLDER, null, null, descrip, emptymess); //$NON-NLS-1$

				selection.open();
				if (selection.getReturnCode() == IDialogConstants.CANCEL_ID)
					return;
				Object[] result = selection.getResult();
				if (result == null || result.length <= 0)
					return;
				IContainer project = (IContainer) result[0];
				IPath projectPath = project.getFullPath().makeRelative();
				fProjText.setText(projectPath.toString());

			} else if (source.equals(fSchemaButton)) {
				// Handle the schema browse button
				// The initial selection is the resource named in the project text
				IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
				// The project text is read as a workspace path; findMember can return null if
				// nothing matches.
				IPath fullpath = new Path(fProjText.getText());
				IResource initialSelection = wsroot.findMember(fullpath);

				String descrip = fBundle.getString("SchemaSelection.title"); //$NON-NLS-1$
				String emptymess = fBundle.getString("SchemaSelection.label");; //$NON-NLS-1$
				ResourceContainerSelectionDialog selection = new ResourceContainerSelectionDialog(getShell(),
						initialSelection, IResource.FILE, null, descrip, emptymess);

				selection.open();
				if (selection.getReturnCode() == IDialogConstants.CANCEL_ID)
					return;
				Object[] result = selection.getResult();
				if (result == null || result.length <= 0)
					return;
				IPath projectPath = ((IContainer) result[0]).getFullPath();
				// Example: project text "P" and chosen container /P/a/b share 1 first segment, so
				// removing it leaves a/b, which becomes "a.b".
				IPath relPath = projectPath.removeFirstSegments(fullpath.matchingFirstSegments(projectPath));
				String schemaName = relPath.toString().replace('/', '.');
				fSchemaText.setText(schemaName);
			}
		}
	}

}
