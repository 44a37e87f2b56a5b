/*
 * Wizard page that collects a connector, a library project and a service name, then creates a
 * ".service" file in that project. createControl builds the form, fills the connector and project
 * drop-downs, and seeds the name field; each edit of the name or project field runs validatePage,
 * which turns Finish on or off. createNewFile runs when the user finishes: it creates the target
 * folder and writes the file in a workspace operation. Any error from that write is stored in
 * fErrorMsg and shown by the next validatePage call, which then clears it.
 */
package com.ibm.etools.mft.connector.ui.editor.wizards;

import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.connector.ui.editor.controller.ConnectorDescriptorObject;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class DiscoverServiceWizardPage extends WizardPage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	//$NON-NLS-1$

	private static final String UNSTRUCTURED = "unstructured"; //$NON-NLS-1$

	// The current selection when the wizard was launched
	private IStructuredSelection fSelection;
	/**
	 * Holds the page description; the setDescription override below only stores into this field,
	 * so the constructor's default text ends up here when null is passed.
	 */
	private String fDescription;
	private String fTitle;
	/**
	 * Qualified name of the chosen connector; when a value is passed to the constructor, the
	 * connector drop-down is not built.
	 */
	private String fConnectorQName;
	/**
	 * Only the connector combo's selection listener assigns this, so it stays null when the
	 * qualified name comes from the constructor.
	 */
	private String fConnectorVersion;
	/**
	 * Maps a connector's display name, as shown in the combo, to its descriptor; filled once and
	 * reused on later calls.
	 */
	private Map<String, ConnectorDescriptorObject> fDispNameToConfigObject;

	/**
	 * One-shot error from file creation: validatePage shows it once, marks the page incomplete and
	 * resets it to null.
	 */
	private String fErrorMsg = null;
	// Cached handle on the created file; once set, createNewFile() returns it.
	protected IFile fNewFile = null;

	// Various widgets
	protected Combo fConnectorsCombo;
	protected Combo fProjText;
	protected Button fProjButton;
	protected Text fNameText;

	// Status variables for page completion
	protected boolean fProjModified = false;
	protected boolean fNameModified = false;
	private String fDefaultServiceName;

	/**
	 * The title and description fall back to MessageResource defaults when null; the page starts
	 * incomplete until validatePage accepts both fields.
	 */
	protected DiscoverServiceWizardPage(String pageName, IStructuredSelection selection, String title,
			String description, String connectorQName) {
		super(pageName);
		fSelection = selection;
		fConnectorQName = connectorQName;
		fDescription = description;
		fTitle = title;
		if (fTitle == null) {
			setTitle(MessageResource.DISCOVER_SERVICE_DIALOG_TITLE);
		}
		else {
			setTitle(fTitle);
		}
		if (fDescription == null) {
			setDescription(MessageResource.DISCOVER_SERVICE_DIALOG_MSG);
		}
		else {
			setDescription(fDescription);
		}
		setPageComplete(false);
	}

	/**
	 * The form uses a three-column grid, so each row must add exactly three cells: label, field,
	 * and a button or filler. The order of steps matters: projects are loaded before initialize()
	 * picks one, and the project modify listener is attached only after that first pick. Setting
	 * the default name at the end fires the name listener, so validation runs once the form is
	 * filled.
	 */
	public void createControl(Composite parent) {
		final Composite outer = new Composite(parent, SWT.NONE);
		GridLayout outerLayout = new GridLayout();
		outerLayout.numColumns = 1;
		outer.setLayout(outerLayout);
		outer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite generalGroup = new Composite(outer, SWT.NULL);
		generalGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout inner = new GridLayout();
		inner.numColumns = 3;
		inner.marginHeight = 0;
		inner.marginWidth = 0;
		generalGroup.setLayout(inner);


		// The connector row is shown only when no connector was given in advance.
		if (fConnectorQName==null) {
			// Connection Definition
			Label connectorLabel = new Label(generalGroup, SWT.NULL);
			connectorLabel.setText(MessageResource.CONNECTOR_COMBO_TITLE + ":"); //$NON-NLS-1$

			fConnectorsCombo = new Combo(generalGroup, SWT.READ_ONLY | SWT.BORDER);
			GridData gd_conn = new GridData(GridData.FILL_HORIZONTAL);
			gd_conn.widthHint = 200;
			fConnectorsCombo.setLayoutData(gd_conn);
			populateRegisteredConnectors();
			fConnectorsCombo.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					// Looks up the descriptor by the combo's visible text; both the qualified name
					// and the version come from the same map entry.
					fConnectorQName = fDispNameToConfigObject.get(((Combo)e.getSource()).getText()).getConQName();
					fConnectorVersion = fDispNameToConfigObject.get(((Combo)e.getSource()).getText()).getVersion();
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			// Empty filler label taking the third grid column so the next label starts a new row.
			Label dummy = new Label(generalGroup, SWT.NULL);
			dummy.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		// Project Label
		Label projectLabel = new Label(generalGroup, SWT.NULL);
		projectLabel.setText(MessageResource.LIBRARY_TITLE + ":"); //$NON-NLS-1$

		// Project Drop-down
		fProjText = new Combo(generalGroup, SWT.READ_ONLY | SWT.BORDER);
		GridData gd_lib = new GridData(GridData.FILL_HORIZONTAL);
		gd_lib.widthHint = 200;
		fProjText.setLayoutData(gd_lib);
		// Must run before getButtonWidthHint, which converts dialog units to pixels.
		initializeDialogUnits(generalGroup);//inject default values to DLU units
		fProjButton = new Button(generalGroup, SWT.PUSH);
		fProjButton.setText(MessageResource.NEW_BUTTON_LBL);
		fProjButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// The nested new-library wizard calls selectAndReveal with the new project, which
				// lets this page add it to the drop-down and select it.
				NewLibraryProjectWizard wiz = new NewLibraryProjectWizard() {
					protected void selectAndReveal(Object resource) {
						DiscoverServiceWizardPage.this.updateProjectCombo(resource);
						super.selectAndReveal(getNewProject());

					}

				};

				if (wiz == null)
					return;

				((INewWizard)wiz).init(PlatformUI.getWorkbench(), null);
				WizardDialog dlg = new WizardDialog(getShell(), wiz);
				dlg.create();
				dlg.setBlockOnOpen(true);
				dlg.open();
				if (dlg.getReturnCode() == Window.CANCEL)
					return;
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});

		GridData gd1 = new GridData();
		gd1.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(gd1);

		// Name Label
		Label nameLabel = new Label(generalGroup, SWT.NULL);
		nameLabel.setText(MessageResource.NAME_LBL + ":");//$NON-NLS-1$

		// Name Text
		fNameText = new Text(generalGroup, SWT.BORDER);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Fills the project drop-down before initialize(), whose fallback selects item 0 and needs
		// the list to hold items.
		refreshProjects();

		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}

		});

		initialize();

		// Attached after initialize(), so the first project selection does not trigger validation.
		fProjText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}

		});

		setControl(outer);

		// When the chosen project exists, the default name is passed to ConnectorFileUtil with
		// that project and the "service" extension to get the name to show; otherwise the default
		// is shown unchanged.
		if (fProjText.getText() != null && fProjText.getText().length() > 0 && fDefaultServiceName != null) {
			IProject p = getProject(fProjText.getText());
			if (p != null && p.exists()) {
				String fileName = ConnectorFileUtil.getNextAvailableFileName(null, p, 1,
						fDefaultServiceName, "service");//$NON-NLS-1$
				fNameText.setText(fileName);
			}
			else {
				fNameText.setText(fDefaultServiceName);
			}
		}
		else if (fDefaultServiceName != null) {
			fNameText.setText(fDefaultServiceName);
		}
	}

	/**
	 * Builds the display-name map only on the first call and rebuilds the combo items on every
	 * call. Combo order follows HashMap key order, not registry order; if two connectors share a
	 * display name, the later one replaces the earlier.
	 */
	private void populateRegisteredConnectors() {
		/*
		 * Create a Map which has display name for HashKey and respective object
		 * value
		 */
		if (fDispNameToConfigObject==null) {
			fDispNameToConfigObject = new HashMap<String, ConnectorDescriptorObject>();
		}
		if (fDispNameToConfigObject.isEmpty()) {
			ConnectorRegObject[] connectors = ConnectorDiscoveryRegistry.getRegistry().getRegisteredConnectors();
			for (int i = 0; i < connectors.length; i++) {
				ConnectorRegObject obj = connectors[i];
				ConnectorDescriptorObject dcObj = ConnectorDescriptorObject.createInstance(obj);

				// remove unstructured connectors
				if (!obj.getDiscovery().getType().equals(UNSTRUCTURED)) {
					// Connectors whose discovery type is "unstructured" are left out of the map
					// and never reach the combo.
					fDispNameToConfigObject.put(obj.getDiscovery().getDisplayName(), dcObj);
				}
			}
		}
		fConnectorsCombo.removeAll();
		for (Iterator<String> conlist = fDispNameToConfigObject.keySet().iterator(); conlist.hasNext();) {
			fConnectorsCombo.add(conlist.next());
		}
	}

	/*
	 * Initializes the project selection based on the currently selected
	 * element in the workbench, if there is one.
	 */
	protected void initialize() {
		// A selected library project wins; otherwise the first listed library is chosen, and the
		// field stays empty if there are none.
		IProject proj = getSelectedProject(fSelection);
		if (isValidProject(proj))
			fProjText.setText(proj.getName());
		else {
			if (fProjText.getItemCount() > 0)
				fProjText.select(0);
		}
	}

	protected IProject getProject(String projName) {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		return ws.getRoot().getProject(projName);
	}

	/**
	 * Works out a project from the first selected element: a namespace's parent (the project
	 * itself or a virtual folder under it), a virtual folder's ancestors, or any adaptable that
	 * resolves to a resource. Other element types give null.
	 */
	protected IProject getSelectedProject(IStructuredSelection sel) {
		if (sel == null || sel.size() <= 0)
			return null;

		IProject proj = null;

		// Get the first element in selection
		Object obj = fSelection.getFirstElement();
		if (obj instanceof FlowNamespace) {
			Object parent = ((FlowNamespace)obj).getParent();
			if (parent instanceof IProject) {
				proj = (IProject)parent;
			}
			else if (parent instanceof AbstractVirtualFolder) {
				AbstractVirtualFolder folder = (AbstractVirtualFolder)parent;
				proj = (IProject)folder.getParent();
			}
		}
		else if (obj instanceof AbstractVirtualFolder) {
			// Virtual folders may nest, so the recursive helper climbs until it reaches a project
			// or a message set folder.
			AbstractVirtualFolder folder = (AbstractVirtualFolder)obj;
			proj = getProjectOfAbstractVirtualFolder(folder);
		}
		else if (obj instanceof IAdaptable) {
			IResource res = NavigatorUtils.getAdaptedResource(obj);
			if (res != null)
				proj = res.getProject();
		}

		return proj;
	}

	/**
	 * Recurses up nested virtual folders; a parent that is none of the three handled types gives
	 * null.
	 */
	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder folder) {
		IProject proj = null;
		Object parent = folder.getParent();
		if (parent instanceof AbstractVirtualFolder) {
			proj = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)parent);
		}
		else if (parent instanceof MessageSetFolder) {
			proj = (IProject)((MessageSetFolder)parent).getParent();

		}
		else if (parent instanceof IProject) {
			proj = (IProject)parent;
		}
		return proj;
	}

	/**
	 * Width is at least 61 horizontal dialog units, or wider if the button's own label needs more
	 * pixels.
	 */
	private int getButtonWidthHint(Button button) {
		int widthHint = convertHorizontalDLUsToPixels(61);
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}

	/*
	 * Adds the names of all library projects to the project drop-down.
	 */
	protected void refreshProjects() {
		// Appends names without clearing the combo first; a null array from getLibProjects adds
		// nothing.
		IProject[] arrayOfProjects = NewWizardUtils.getLibProjects();
		if (arrayOfProjects != null) {
			for (int index = 0; index < arrayOfProjects.length; index++) {
				fProjText.add(arrayOfProjects[index].getName());
			}
		}
	}

	/**
	 * Called from the new-library wizard's selectAndReveal; the argument is cast straight to
	 * IProject, so it must be a project.
	 */
	protected void updateProjectCombo(Object resource) {
		refreshProjects();
		IProject project = (IProject)resource;
		fProjText.setText(project.getName());

	}

	protected boolean isValidProject(IProject project) {
		return WorkspaceHelper.isLibraryProject(project);
	}

	/**
	 * Validate the page.
	 */
	protected void validatePage() {

		// A pending creation error takes priority over field checks and is shown once, then
		// cleared so the next edit validates normally.
		if (fErrorMsg != null) {
			setErrorMessage(fErrorMsg);
			this.setPageComplete(false);
			fErrorMsg = null;
			return;
		}

		if (fProjText.getText() != null && !("".equals(fProjText.getText())) && fNameText.getText() != null //$NON-NLS-1$
				&& !("".equals(fNameText.getText()))) { //$NON-NLS-1$
			// Rejects names containing any of ' " / \ ? < | * : > &; for example "my/service"
			// shows INVALID_FILE_NAME and keeps Finish disabled.
			if (fNameText.getText().indexOf("'") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf("\"") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf("/") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf("\\") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf("?") != -1 //$NON-NLS-1$ 
					|| fNameText.getText().indexOf("<") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf("|") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf("*") != -1 //$NON-NLS-1$ 
					|| fNameText.getText().indexOf(":") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf(">") != -1 //$NON-NLS-1$
					|| fNameText.getText().indexOf("&") != -1) { //$NON-NLS-1$
				setErrorMessage(MessageResource.INVALID_FILE_NAME);
				this.setPageComplete(false);
				return;
			}
			fErrorMsg = null;
			setErrorMessage(null);
			this.setPageComplete(true);
		}
		else {
			setErrorMessage(MessageResource.EMPTY_PROJECT_OR_SERVICE_MSG);
			this.setPageComplete(false);
		}
	}

	/**
	 * Creates a new file resource in the selected container and with the
	 * selected name. Creates any missing resource containers along the path; does
	 * nothing if the container resources already exist.
	 * 
	 * In normal usage, this method is invoked after the user has pressed Finish
	 * on the wizard; the enablement of the Finish button implies that all
	 * controls on the pages currently contain valid values.
	 * 
	 * @return the created file resource, or <code>null</code> if the file was
	 * not created
	 */
	public IFile createNewFile() {
		// Returns the cached file, so repeated Finish calls after a success do not write the file
		// again.
		if (fNewFile != null) {
			return fNewFile;
		}

		String directName = fNameText.getText();
		final String finalFileName = directName;

		// create the new file and cache it if successful
		final IPath containerPath = getSelectedContainer().getFullPath();
		// The name gets the "service" extension; for example "Orders" in the selected container
		// becomes Orders.service under that container's path.
		IPath newFilePath = containerPath.append(directName).addFileExtension("service");//$NON-NLS-1$

		final IFile newFileHandle = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
		final String projectName = fProjText.getText();

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				try {
					// Of 2000 work units, 1000 go to creating the folders; the rest go to
					// writeFile through the same monitor.
					monitor.beginTask(MessageResource.CREATE_RESOURCE_TASK_LBL, 2000);

					ContainerGenerator generator = new ContainerGenerator(containerPath);
					generator.generateContainer(new SubProgressMonitor(monitor, 1000));
					// writeFile receives the name and project name, not the IFile handle; its
					// ConnectorException is caught here and not passed on as an
					// InvocationTargetException.
					ConnectorFileUtil.writeFile(monitor, finalFileName, projectName, fConnectorQName,fConnectorVersion, "service"); //$NON-NLS-1$

				} catch (ConnectorException ce) {
					ILog l = ConnectorEditorPlugin.getDefault().getLog();
					IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", ce.getMessage(), (Throwable)ce); //$NON-NLS-1$
					l.log(s);
					fErrorMsg = ce.getMessage();
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// Runs in a forked, cancelable context; cancelling raises InterruptedException, and
			// the method then returns null without caching.
			getContainer().run(true, true, op);
		} catch (InterruptedException e) {
			return null;
		} catch (InvocationTargetException e) {
			// Failures not handled inside the operation are logged, and validatePage shows the
			// message right away.
			ILog l = ConnectorEditorPlugin.getDefault().getLog();
			IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), (Throwable)e); //$NON-NLS-1$
			l.log(s);
			fErrorMsg = e.getMessage();
			validatePage();
			return null;
		}
		// Catches errors that the operation recorded itself, because those do not make run throw.
		if (fErrorMsg != null) {
			validatePage();
			return null;
		}
		// Cached only on success, so after a failure a later call tries again.
		fNewFile = newFileHandle;
		return fNewFile;
	}

	/**
	 * Creates the given file resource with empty contents. If the file
	 * already exists locally, it is refreshed instead.
	 * 
	 * @param newFileHandle the file to create
	 * @param monitor the progress monitor to show visual progress, or
	 * <code>null</code> if no progress monitor is to be provided
	 * @exception CoreException if the operation fails
	 * @exception OperationCanceledException if the operation is canceled
	 */
	protected void createFile(IFile newFileHandle, IProgressMonitor monitor) throws CoreException {
		// Creates the file with empty contents; if the path is already occupied locally, it
		// refreshes the existing file instead, and any other failure is rethrown.
		try {
			newFileHandle.create(new ByteArrayInputStream(new byte[]{}), false, monitor);
		} catch (CoreException e) {
			// If the file already existed locally, just refresh to get
			// contents
			if (e.getStatus().getCode() == IResourceStatus.PATH_OCCUPIED) {
				newFileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
			}
			else {
				throw e;
			}
		}

		// Cancellation is checked only after the create or refresh has finished.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}

	protected IContainer getSelectedContainer() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String projName = fProjText.getText();
		IProject newProject = workspace.getRoot().getProject(projName);
		// The container comes from NewWizardUtils for the project named in the drop-down;
		// createNewFile builds the new file path under it.
		return NewWizardUtils.getPhysicalContainer(newProject, false);
	}

	/**
	 * Returns the stored field; the overridden setter below stores only into that field.
	 */
	public String getDescription() {
		return fDescription;
	}

	public void setDescription(String description) {
		fDescription = description;
	}

	public String getTitle() {
		return fTitle;
	}

	public void setTitle(String title) {
		fTitle = title;
	}

	public String getConnectorQName() {
		return fConnectorQName;
	}

	public void setConnectorQName(String connectorQName) {
		fConnectorQName = connectorQName;
	}

	/**
	 * Must be set before createControl runs, since the name field is seeded from it there.
	 */
	public void setDefaultServiceName(String defaultServiceName) {
		this.fDefaultServiceName = defaultServiceName;
	}

}
