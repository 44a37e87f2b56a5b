/*
 * Builds a wizard page where the user picks a library project from a read-only combo, or creates
 * one with a nested new-library-project wizard, while a disabled text field shows the default
 * service name. The constructor stores the title and description, and createControl builds the
 * widgets, fills the combo with the workspace's library projects and preselects the project found
 * from the incoming navigator selection. Later edits to the combo run validatePage, which sets the
 * error message and page completion. The owning wizard then reads the choice through
 * getProjectName and getSelectedContainer. setDefaultServiceName has to be called before
 * createControl runs.
 */
package com.ibm.etools.mft.connector.ui.editor.wizards;

import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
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

/*
 * Wizard page to select the library project for a new service.
 *
 */
public class GetLibraryWizardPage extends WizardPage {
	
	public static final String copyright = "Licensed Material - Property of Example Corporation - All Rights Reserved."; //$NON-NLS-1$
	
    private IStructuredSelection fSelection;
    private String fDescription;
    private String fTitle;
    private String fConnectorQName;
    protected IFile fNewFile = null;
    protected Combo fConnectorsCombo;
    protected Combo fProjText;
    private String fDefaultServiceName;
    protected Button fProjButton;
    protected Text fNameText;
    protected boolean fProjModified = false;
    protected boolean fNameModified = false;
    /**
     * validatePage shows a pending message once and then resets this field to null.
     */
    private String fErrorMsg = null; // setting this field to a non-null value indicates that errors have occurred
    private GetLibraryWizard owner;

	protected GetLibraryWizardPage(String pageName, IStructuredSelection selection, 
			String title, String description, GetLibraryWizard parent) {
		super(pageName);
		
		this.fSelection = selection;
		this.fDescription = description;
		this.fTitle = title;
		this.owner = parent;
        
        // setTitle and setDescription are overridden below to only store into fTitle and
        // fDescription, and the overridden getters return those fields, so these branches replace
        // a null argument with the default discovery dialog text.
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
        
        // The page starts incomplete; createControl marks it complete once a project is
        // preselected.
        setPageComplete(false);

        // Resets the owning wizard's result to an empty string whenever a page is constructed.
        owner.setResult("");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		container.setLayout(gridLayout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// container for the selection of the project and service name
		Composite derContainer = new Composite(container, SWT.NONE);
		derContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout derGridLayout = new GridLayout();
		derGridLayout.numColumns = 3;
		derGridLayout.marginHeight = 0;
		derGridLayout.marginWidth = 0;
		derContainer.setLayout(derGridLayout);
		
		// create the labels, text fields and other components
		
		// top part 
		Label projLabel = new Label(derContainer, SWT.NONE);
		projLabel.setText(MessageResource.LIBRARY_TITLE + ":");
		
		// project
		fProjText = new Combo(derContainer,SWT.BORDER | SWT.READ_ONLY);
		GridData projTextGrid = new GridData(GridData.FILL_HORIZONTAL);
		projTextGrid.widthHint = 200;
		fProjText.setLayoutData(projTextGrid);
		
		// Must run before getButtonWidthHint, which converts dialog units to pixels using the font
		// metrics computed here.
		initializeDialogUnits(derContainer);
		
		// button
		fProjButton = new Button(derContainer, SWT.PUSH);
		fProjButton.setText(MessageResource.NEW_BUTTON_LBL);
		fProjButton.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                //no-op
            }
            public void widgetSelected(SelectionEvent e) {
                // once the new library project is revealed, select it in the project combo
                NewLibraryProjectWizard newProjWiz = new NewLibraryProjectWizard() {
                    @Override
                    protected void selectAndReveal(Object newResource) {
                        updateProjectCombo(newResource);
                        super.selectAndReveal(getNewProject());
                    }
                };
                if (null == newProjWiz){
                	return;
                }
                ((INewWizard)newProjWiz).init(PlatformUI.getWorkbench(), null); // Initialize the wizard without a selection
                WizardDialog dialog = new WizardDialog(getShell(), newProjWiz);
                dialog.create();
                dialog.setBlockOnOpen(true);
                // Blocks until the nested wizard closes; if a project was created the combo has
                // already been updated by then, so cancel needs no extra handling.
                dialog.open();
                //Check if user has canceled
                if (dialog.getReturnCode() == Window.CANCEL)
                    return;//User has canceled, so return
            }
        });
		
		GridData data = new GridData();
		data.widthHint = getButtonWidthHint(fProjButton);
		fProjButton.setLayoutData(data);
        
        // new service name label
        Label nameLabel = new Label(derContainer, SWT.NONE);
        nameLabel.setText(MessageResource.NAME_LBL + ":");        
        
        // new service name text field
        fNameText = new Text(derContainer, SWT.BORDER);
        fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Shows fDefaultServiceName; it changes only through setServiceName.
        fNameText.setEnabled(false); // disabled; it shows the default service name
        
        refreshProjects();

		// Runs after refreshProjects so the combo already has items to select from.
		initialize();
		
		// Added after initialize, so the initial preselection does not run validatePage; only
		// later changes do.
		fProjText.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent e) {
                validatePage();
            }
			
		});
			
        setControl(container);
        
        // SWT Text rejects null text, so setDefaultServiceName must have been called before this
        // page's control is created.
        fNameText.setText(fDefaultServiceName);
        
        // Completeness here depends only on whether a project ended up selected; the name checks
        // wait for the first combo change.
        if ((fProjText.getText() == null) || fProjText.getText().equals("")) {
        	// no action
        }
        else {
            setPageComplete(true);	
        }
	}
	
	/**
	 * Prefers the project of the incoming selection when it is a library project, otherwise falls
	 * back to the first combo item; with an empty combo and no usable selection nothing is
	 * selected. On a read-only combo, setText only takes effect for a name already among its
	 * items.
	 */
	protected void initialize() {
		  IProject project = getSelectedProject(fSelection);
		  if (isValidProject(project)){
		   fProjText.setText(project.getName());
		  }
		  else if(fProjText.getItemCount() > 0) {
		   fProjText.select(0);
          
		  }
	}
	
	/**
	 * Returns a workspace handle for the named project; a handle is returned whether or not such a
	 * project exists.
	 */
	protected IProject getProject(String text){
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
	    IWorkspaceRoot root = workspace.getRoot();
	    IProject project = root.getProject(text);
	    return project;
	}
	
	/**
	 * Resolves a project from the first selected element: a flow namespace through its parent,
	 * which is either a project or a virtual folder directly under one; a virtual folder by
	 * walking up its parents; and any other adaptable through its adapted resource. Returns null
	 * for a null or empty selection or for an element that none of these paths resolve.
	 */
	protected IProject getSelectedProject(IStructuredSelection structured){
		    if (structured != null && structured.size() > 0)
		    {
		      Object obj = fSelection.getFirstElement();
		      IProject project = null;
		      if (obj instanceof FlowNamespace)
		      {
		        FlowNamespace pkg = (FlowNamespace) obj;
		        Object containedParent = pkg.getParent();
		        if (containedParent instanceof IProject)
		        {
		          project = (IProject) containedParent;
		        }
		        else if (containedParent instanceof AbstractVirtualFolder)
		        {
		          // Relies on the namespace's virtual folder sitting directly under the project,
		          // since its parent is cast straight to IProject.
		          project = (IProject) ((AbstractVirtualFolder) containedParent).getParent();
		        }
		      }
		      else if (obj instanceof AbstractVirtualFolder)
		      {
                project = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)obj);
		      }
		      else if (obj instanceof IAdaptable)
		      {
              	   IResource resource = NavigatorUtils.getAdaptedResource(obj);
              	   if (null != resource){
              		   project =  resource.getProject();
              	   }
              }
		      return project;
		    }
		    return null;
  }
  
	/**
	 * Retrieve the project of the specified abstract virtual folder
	 * @param folder
	 * @return 
	 */
    protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder folder)
    {
      // Recurses up through nested virtual folders until it meets a message-set folder, whose
      // parent is taken as the project, or the project itself; any other parent yields null.
      // Example: a folder inside a folder inside project P resolves to P after two recursive
      // calls.
      Object containedFolderParent = folder.getParent();
      if (containedFolderParent instanceof AbstractVirtualFolder)
      {
        return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)containedFolderParent);
      }
      else if (containedFolderParent instanceof MessageSetFolder)
      {
        return (IProject) ((MessageSetFolder) containedFolderParent).getParent();
      }
      else if (containedFolderParent instanceof IProject)
      {
        return (IProject) containedFolderParent;
      }
      return null;
  }
  
	private int getButtonWidthHint(Button button) {
	      // Uses the larger of the standard dialog button width and the button's preferred width,
	      // so a long label is not clipped.
	      return Math.max(convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH), button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}
  
  /**
   * Reloads the combo with the library project names; when the helper returns null, the existing
   * items are kept unchanged.
   */
  protected void refreshProjects(){
	 
      IProject[] projects = NewWizardUtils.getLibProjects();
      if (projects != null)
      {
        fProjText.removeAll();
        for (int i = 0; i < projects.length; i++)
        {
          IProject project = (IProject) projects[i];
          String projectName = project.getName();
          fProjText.add(projectName);
        }
      }
  }

  /**
   * Reloads first so the new project's name is among the read-only combo's items, then selects it
   * by name.
   */
  protected void updateProjectCombo(Object newResource){
      refreshProjects();
      IProject newProject = (IProject)newResource;
      fProjText.setText(newProject.getName());
  }
  
  protected boolean isValidProject(IProject project){
      return WorkspaceHelper.isLibraryProject(project);
  }
  
  /**
   * Checks run in order and the first failure wins: a pending fErrorMsg, then an empty project or
   * service name, then forbidden characters in the name. Example: the name a/b passes the empty
   * check but contains a slash, so INVALID_FILE_NAME is shown and the page stays incomplete.
   */
  protected void validatePage() {
    	
        // a pending error message always takes precedence.
        if (fErrorMsg != null) {
            setErrorMessage(fErrorMsg);
            setPageComplete(false);
            // Cleared after being shown so the next call goes through the normal checks.
            fErrorMsg = null;
            return;
        }
        
        if (fProjText.getText() == null || 
            "".equals(fProjText.getText()) || 
            fNameText.getText() == null ||
            "".equals(fNameText.getText())) {
        	setErrorMessage(MessageResource.EMPTY_PROJECT_OR_SERVICE_MSG);
        	setPageComplete(false);
        	return;
        }
        
        // Rejects names containing any of eleven characters: single quote, double quote, slash,
        // backslash, question mark, less-than, pipe, asterisk, colon, greater-than or ampersand.
        if (fNameText.getText().indexOf("\'") != -1 ||
			fNameText.getText().indexOf("\"") != -1 ||
			fNameText.getText().indexOf("/") != -1 ||
			fNameText.getText().indexOf("\\") != -1 ||
			fNameText.getText().indexOf("?") != -1 ||
			fNameText.getText().indexOf("<") != -1 ||
			fNameText.getText().indexOf("|") != -1 ||
			fNameText.getText().indexOf("*") != -1 ||
			fNameText.getText().indexOf(":") != -1 ||
			fNameText.getText().indexOf(">") != -1 ||
			fNameText.getText().indexOf("&") != -1) {
			setErrorMessage(MessageResource.INVALID_FILE_NAME);
			setPageComplete(false);
            return;
		}

        // finally, clear the error message
        fErrorMsg = null;
        setErrorMessage(null);
        // The page becomes complete only when every check above passes.
        setPageComplete(true);
	}
  
 
  public String getProjectName(){
	  return fProjText.getText();
  }
  
  /**
   * Gets the physical container of the project selected in the project combo.
   * @return the container
   */
  protected IContainer getSelectedContainer() {
	  // Looks up the project named in the combo and returns its physical container as computed by
	  // NewWizardUtils.
	  IWorkspace workspace = ResourcesPlugin.getWorkspace();
	  IWorkspaceRoot root = workspace.getRoot();
	  String containerPath = fProjText.getText();

	  IProject project = root.getProject(containerPath);
	  
	  return NewWizardUtils.getPhysicalContainer(project,false);
	  
  }

	public String getDescription() {
		return fDescription;
	}

	/**
	 * Only stores the value; the dialog reads it back through getDescription.
	 */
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

	public void setDefaultServiceName(String serviceName) {
		fDefaultServiceName = serviceName;
	}

	/**
	 * Writes straight into the name field, so it can only be called after createControl; it does
	 * not run validatePage.
	 */
	public void setServiceName(String serviceName) {
		fNameText.setText(serviceName);
	}
	
}
