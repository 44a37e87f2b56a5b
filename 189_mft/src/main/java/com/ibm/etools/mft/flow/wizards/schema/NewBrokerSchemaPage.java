/*
 * Shows a wizard page where the user picks a message flow project and types a dotted broker schema
 * name, then creates that schema as a nested folder in the project. The project combo lists only
 * projects with the message flow nature and is preset from the workbench selection; its Add button
 * opens the new project wizard. Each edit to either field re-runs validation through modifyText.
 * The overridden setErrorMessage makes the page complete exactly when no error is shown.
 * createNewFolder is called once the page is finished; it builds the folder in a
 * WorkspaceModifyOperation and returns its namespace, or null after reporting a failure.
 */
package com.ibm.etools.mft.flow.wizards.schema;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.newproject.NewMessageFlowProjectWizard;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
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
import org.eclipse.ui.PlatformUI;

public class NewBrokerSchemaPage extends WizardPage implements SelectionListener, ModifyListener {

	public static final String copyright = "(c) Copyright Example Vendor Corp. - All Rights Reserved.";

	
	private IStructuredSelection fSelection; // initial workbench selection
	
	// widgets
	Combo fProjText;
	private Button fProjButton;

	private Text fNameText;

	// flags indicating whether individual text fields modified & force validations
	private boolean fProjModified = false;
	/**
	 * Each flag becomes true on the first modify event from its field and stays true. Until then,
	 * a failed check on that field clears the message instead of showing an error, so the page
	 * does not open with an error.
	 */
	private boolean fNameModified = false;


	private static final String PROPERTY_QUALIFIER = "NewBrokerSchemaWizard."; //$NON-NLS-1$
	private static final String PROPERTY_QUALIFIER2 = "MFTFileCreationWizardPage."; //$NON-NLS-1$

	/**
	 * Standard constructor for a broker schema creation page.
	 * 
	 * @param	name	String containing the name to assign to this page
	 * @param 	selection	The selection at the time this page is invoked
	 */
	public NewBrokerSchemaPage(String name, IStructuredSelection selection) {
		super(name);
		// Finish stays disabled until modifyText finds both fields valid.
		setPageComplete(false);
		fSelection = selection;
	}

	/**
	 * Creates the page controls.
	 *
	 * @param	parent	the parent container of this page.
	 */
	public void createControl(Composite parent) {
		//set the help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.flow.NewMessageFlowSchemaWizard");
		
		Composite pageArea = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		pageArea.setLayout(layout);

		pageArea.setLayoutData(
				new GridData(GridData.FILL_HORIZONTAL));

		// create header area
		Composite headerArea = new Composite(pageArea, SWT.NULL);
		headerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout headerAreaLayout = new GridLayout();
		headerAreaLayout.numColumns = 3;
		headerAreaLayout.marginHeight = 0;
		headerAreaLayout.marginWidth = 0;
		headerArea.setLayout(headerAreaLayout);
		
		// project
		Label projLabel = new Label(headerArea, SWT.NONE);
		projLabel.setText(MsgFlowToolingPlugin.getString("MFTFileCreationWizardPage.projectLabel")); //$NON-NLS-1$
		// The combo is read-only, so the project can only come from the listed names. Its modify
		// events share the name field's validation path.
		fProjText = new Combo(headerArea, SWT.BORDER | SWT.READ_ONLY);

		GridData projTextData = new GridData(GridData.FILL_HORIZONTAL);
		projTextData.widthHint = 200;
		fProjText.setLayoutData(projTextData);
		fProjText.addModifyListener(this);

		// The pixel conversions below depend on the dialog font metrics gathered here, so this
		// call must come before the button sizing.
		initializeDialogUnits(pageArea);
		
		fProjButton = new Button(headerArea, SWT.PUSH);
		fProjButton.setText(MsgFlowToolingPlugin.getString("MFTFileCreationWizardPage.projectButton")); //$NON-NLS-1$
		fProjButton.addSelectionListener(this);
		GridData data = new GridData();
		data.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
		data.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(data);

		// schema name
		Label nameLabel = new Label(headerArea, SWT.NONE);
		nameLabel.setText(MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.nameLabel")); //$NON-NLS-1$
		
		fNameText = new Text(headerArea, SWT.BORDER);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fNameText.addModifyListener(this);
		
		//Only list the projects that have the message flow nature in the project combo box
		IProject [] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i=0;i<projects.length;i++) {			
			// A project whose nature cannot be read raises CoreException; it is left out of the
			// list rather than ending the page build.
			try {
				if (projects[i].hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
					fProjText.add(projects[i].getName());
				}
			} catch (CoreException ex) {
				//Not much we can do here then.  Just add nothing to the combo box.
			}
		}


        // establish the default container
		IPath container = getProjectForSelection(fSelection);
      	if (container != null) {
        		fProjText.setText(container.makeRelative().toString());
        		fNameText.setFocus();
		}

		setControl(pageArea);
	}

	//----------------------------------------------------------------
	// event handling for text modify and select


	/**
	 * Process selection event for when the user presses a button.
	 * 
	 * Project button: opens the new message flow project wizard.
	 *
	 * @param	evt	the selection event
	 */
	public void widgetSelected(SelectionEvent evt) {

		// The anonymous wizard overrides selectAndReveal, which runs after the new project has
		// been created. It re-reads the workspace projects into the combo, then selects the new
		// project, and that selection fires modifyText to revalidate.
		if (evt.getSource().equals(fProjButton)){
			
			NewMessageFlowProjectWizard nwp = new NewMessageFlowProjectWizard() {
			
				protected void selectAndReveal(Object resource) {
					IProject [] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
					for (int i=0;i<projects.length;i++) {
						
						try {
							if (projects[i].hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
								fProjText.add(projects[i].getName());

							}
						} catch (CoreException ex) {
							//Not much we can do here then.  Just add nothing to the combo box.
						}
					}
				

					fProjText.setText(getNewProject().getName());
					super.selectAndReveal(getNewProject());
				}
				
			};
	
			if (nwp == null) {
				// cannot run wizard
			} else {
				// create wizard
				((INewWizard)nwp).init(PlatformUI.getWorkbench(), null);
				
				// open wizard
				WizardDialog dialog = new WizardDialog(getShell(), nwp);
				dialog.create();
				dialog.setBlockOnOpen(true);
				dialog.open();
				if (dialog.getReturnCode() == Window.CANCEL) { 
					// wizard cancelled
					return;
				}
				
			}
		} else {
			//Not our button.  Don't do anything.
		}
	}

	/**
	 * Process default selection event.
	 *
	 * @param	evt	the selection event
	 */
	public void widgetDefaultSelected(SelectionEvent evt) {
		// don't do anything here
	}

	/**
	 * Handle text modification events.
	 */
	public void modifyText(ModifyEvent event) {
				
		// Any source other than the project combo is taken to be the name field.
		if (event.getSource().equals(fProjText)){
			// project text field modified
			fProjModified = true;
		} else {
			// schema name text field modified			
			fNameModified = true;
		}
		
		// project
		if (!validateProject(fProjText.getText())) {
			// While the project is untouched, setErrorMessage(null) marks the page complete. The
			// setPageComplete(false) that follows undoes this, so the two calls must stay in this
			// order.
			if (fProjModified)
				setErrorMessage(MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.error.invalidProject"));
			else {
				setErrorMessage(null);
				setPageComplete(false);
			}
			// Only one error is shown at a time: the project is checked first, then the name, then
			// whether the schema already exists.
			return;
		}

		// schema name
		String error = NavigatorFlowUtils.validateSchemaName(fNameText.getText());
		if (error != null) {
			if (fNameModified)
				setErrorMessage(error);
			else {
				setErrorMessage(null);
				setPageComplete(false);
			}
			return;
		}
		
		// Dots in the schema name become folder levels: project "P" and name "a.b.c" give the path
		// P/a/b/c.
		IPath newFolderPath = new Path(fProjText.getText()).append(new Path(fNameText.getText().replace('.', '/')));
		// A non-null message also marks the page incomplete, through the overridden
		// setErrorMessage.
		if (ResourcesPlugin.getWorkspace().getRoot().exists(newFolderPath)) {
			setErrorMessage(MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.error.schemaExists"));
			return;
		}

		// Clearing the message marks the page complete.
		setErrorMessage(null);
	}
	

	//----------------------------------------------------------------
	// utility methods


	/**
	 * Creates the broker schema folder and returns its namespace, or null if it could not be created.
	 */
	public FlowNamespace createNewFolder() {
		
		// ensure all required fields are non-null
		if ((fProjText.getText() != null) && (fNameText.getText() != null) &&
			!(fProjText.getText().equals("")) && 
			!(fNameText.getText().equals(""))) 
		{
			
			// build the folder path
			IPath containerPath = new Path(fProjText.getText());
			IPath folderPath = new Path(fNameText.getText().replace('.','/'));
			IPath newFolderPath = containerPath.append(folderPath);
			// Only a handle is made here; the folder does not have to exist yet.
			final IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(newFolderPath);
			
			// The anonymous operation needs a final copy of the path.
			final IPath fportPath = newFolderPath;
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			
				public void execute(IProgressMonitor monitor) throws CoreException {
					try {
						int totalWork = 200;
						monitor.beginTask("",totalWork); //$NON-NLS-1$
	                    // create the parent folders
	                    ContainerGenerator containerGenerator = new ContainerGenerator(fportPath.removeLastSegments(1));
						containerGenerator.generateContainer(new SubProgressMonitor(monitor,100));
						createFolder(folder, new SubProgressMonitor(monitor,1000));
					} finally {
						monitor.done();
					}
				}
			};
			
			// run the WorkspaceModifyOperation
			try {
				// Runs in a forked, cancellable context. A cancel inside execute arrives here as
				// InterruptedException, and the method then returns null.
				getContainer().run(true, true, op);
			} catch (InterruptedException interruptedException) {
				return null;
			} catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
		
				if (invocationTargetException.getTargetException() instanceof CoreException) {
					IStatus status = ((CoreException)invocationTargetException.getTargetException()).getStatus();
					// Status code 272 is posted as error 813, with only the status message logged.
					// Any other CoreException is posted as error 814, with its class name logged
					// as well.
					if (status.getCode() == 272) {
						Object[] params = new Object[1];
						params[0] = folder.getName();
                        Object[] logParams = new Object[1];
                        logParams[0] = status.getMessage();
						UtilityPlugin.getInstance().postError(
								813,
								MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.exception.creating"), 	//$NON-NLS-1$
								params,
                                logParams,
								invocationTargetException,
								status);
					} else {
						Object[] params = new Object[1];
						params[0] = folder.getName();
                        Object[] logParams = new Object[2];
                        logParams[0] = ((CoreException) invocationTargetException.getTargetException()).getClass().getName();
                        logParams[1] = status.getMessage();
						UtilityPlugin.getInstance().postError(
								814,
								MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.exception.creating"), 	//$NON-NLS-1$
								params,
                                logParams,
								invocationTargetException,
								status);
					}
				} else {
					// For a failure that is not a CoreException, the message parameter is the
					// exception class name, not the folder name.
					Object[] params = new Object[1];
					params[0] = invocationTargetException.getTargetException().getClass().getName();
                    Object[] logParams = new Object[2];
                    logParams[0] = invocationTargetException.getTargetException().getClass().getName();
                    logParams[1] = invocationTargetException.getTargetException().getMessage();
					UtilityPlugin.getInstance().postError(
							800,
							MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.exception.creating"), 	//$NON-NLS-1$
							params,
                            logParams,
							invocationTargetException);
				}
				// Every failed run returns null, and performFinish then returns false, so the
				// wizard stays open.
				return null;
			}

			// The namespace keeps the project-relative slash form, for example "a/b/c".
			return new FlowNamespace(folder.getProject(), folderPath.toString());
		}
		
		// An empty project or name field also gives null.
		return null;
	}

	/**
	 * Creates the specified folder resource
	 */
	protected void createFolder(
		IFolder folderHandle,
		IProgressMonitor monitor)
		throws CoreException {

		try {
			// Creates only the last segment; the parents were made beforehand by
			// ContainerGenerator.
			folderHandle.create(false, true, new SubProgressMonitor(monitor,500));
		} catch (CoreException exception) {
			// If creation fails with PATH_OCCUPIED, the folder's tree is refreshed from disk
			// instead of the failure being passed on. Any other status is rethrown.
			if (exception.getStatus().getCode() == IResourceStatus.PATH_OCCUPIED) {
				folderHandle.refreshLocal(IResource.DEPTH_INFINITE,new SubProgressMonitor(monitor,500));
			} else {
				throw exception;
			}
		}

		// The cancel check runs after creation, so a cancel requested during creation leaves the
		// folder in place.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}
	
	//----------------------------------------------------------------
	// Validation of Name fields

	/**
	 * Validate the contents of the container name field.
	 */
	protected boolean validateProject(String projectName) {
		
		// An empty string or a lone "/" has no project name left after trimming.
		if (projectName == null || projectName.equals("") || projectName.equals("/"))
			return false;
		
		// One leading and one trailing slash are removed, so "/P/" becomes "P". An inner slash is
		// still rejected by validateName because it is checked as a project name.
		if (projectName.startsWith("/"))
			projectName = projectName.substring(1,projectName.length());
		if (projectName.endsWith("/"))
			projectName = projectName.substring(0,projectName.length()-1);
		
		IStatus result = ResourcesPlugin.getWorkspace().validateName(
			projectName,
			IResource.PROJECT);

		if (!result.isOK())
			return false;

		// must exist
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// A name that is valid but not present in the workspace fails the check.
		if (project == null || !project.exists())
			return false;
			
		return true;
	}


	/**
	 * Returns a message flow project for the specified selection.
	 * This is the message flow project for the first element in the specified selection.
	 */
	protected IPath getProjectForSelection(IStructuredSelection selection) {	
	
		if ((selection != null) && (selection.size() > 0)) {
			
			// The first element is read from the selection stored by the constructor. Each
			// navigator type below has its own way of reaching the project, and the generic
			// IAdaptable branch is tried last.
			Object obj = fSelection.getFirstElement();
			
			IProject project = null;
			if (obj instanceof FlowNamespace) {
				FlowNamespace namespace = (FlowNamespace)obj;
				Object parent = namespace.getParent();
				if (parent instanceof IProject) {
					project = (IProject)parent;
				} else if (parent instanceof AbstractVirtualFolder) {
					// The virtual folder's parent is cast straight to IProject.
					project = (IProject)((AbstractVirtualFolder)parent).getParent();
				}
			} else if (obj instanceof AbstractVirtualFolder) {
				AbstractVirtualFolder vf = (AbstractVirtualFolder) obj;
				project = (IProject)vf.getParent();
			} else if (obj instanceof ESQLModule) {
				ESQLModule folder = (ESQLModule)obj;
				Object parent = folder.getParent();
				if (parent instanceof ESQLFile) {
					// A module resolves its project through the adapted resource of its containing
					// ESQL file. A module with any other parent gives no project.
					project = NavigatorUtils.getAdaptedResource(parent).getProject();
				}
			} else if (obj instanceof IAdaptable) {
				IResource resource = NavigatorUtils.getAdaptedResource(obj);
				if (resource != null) {
					project = resource.getProject();
				}
			}
		
			if (project != null) {
				// Returns the full workspace path, for example "/P". createControl makes it
				// relative before selecting it in the combo.
				return project.getFullPath();
			}
		}
		return null;
	}

    
    /**
     * Page completeness follows the error state. A caller that wants no message shown but the page
     * kept incomplete must call setPageComplete(false) after this method, as modifyText does.
     */
    public void setErrorMessage(String errorMessage){
        super.setErrorMessage(errorMessage);
        
        if(errorMessage == null){
            setPageComplete(true);
        } else {
            setPageComplete(false);
        }
    }
    
	private int getButtonWidthHint (Button button) {
		int widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
		// Uses the larger of the standard dialog button width and the label's preferred width, so
		// a long translated label is not clipped.
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}
}
