/*
 * Collects the settings for generating a WSDL deployment file: the file name, a description, the
 * destination project, the flow file to deploy, and whether to validate runtimes. Each edit to the
 * name runs dialogChanged and then verifyFields, and both report through updateStatus, which sets
 * the error text and the page-complete flag. Choosing a project or a flow stores it in
 * initialProject or initialFlow and pushes it to the owning NewNeoDeployWizard, so the page must
 * sit inside that wizard. When the project combo reports a change, projectChanged reloads the flow
 * combo for the new project and publishes the flow that results.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.controls.NeoFlowCombo;
import com.ibm.etools.sfm.controls.NeoProjectCombo;
import com.ibm.etools.sfm.events.ProjectChangeEvent;
import com.ibm.etools.sfm.events.ProjectChangeListener;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.wizards.NewNeoDeployWizard;
import com.ibm.etools.terminal.common.util.AssertUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This is the file page of the deploy wizard, which names the WSDL file to generate.
 */

public class NeoDeployFilePage extends WizardPage implements ProjectChangeListener {
  public static final String copyright = "<notice> " +"\n" +
        " </notice>";
  private Label deployFileLabel;
  private Text deployFileText;	
  private Label flowFileLabel;
  private NeoFlowCombo flowFile;
  private Label descriptionLabel;
  private Text descriptionText;
  private Label locationLabel;
  private Button validateCheck;
  private NeoProjectCombo project;
  /**
   * These start as the constructor arguments, then track the current combo selections as the user
   * changes them.
   */
  private IProject initialProject;
  private IFile initialFlow;
  
	/**
	 * Constructor for NeoDeployFilePage.
	 * @param initialProject
	 * @param initialFlow
	 */
	public NeoDeployFilePage(IProject initialProject, IFile initialFlow) {
		super("NeoDeployFilePage");
		setTitle(neoPlugin.getString("DEPLOY_WIZ_FILEPAGE_TITLE"));
		setDescription(neoPlugin.getString("DEPLOY_WIZ_FILEPAGE_DESCRIPTION"));
		this.initialProject = initialProject;
		this.initialFlow = initialFlow;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 9;
		container.setLayout(layout);
		
		deployFileLabel = new Label(container,SWT.H_SCROLL);
		deployFileLabel.setText(neoPlugin.getString("DEPLOY_WIZ_FILEPAGE_FILE_NAME")); //$NON-NLS-1$
		GridData aData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		deployFileLabel.setLayoutData(aData);
		
		deployFileText = new Text(container, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		deployFileText.setLayoutData(data);
		// The modify listener reads project and flowFile, which are built further down, so no text
		// may be set here before they exist; setInitialValues runs only after every widget has
		// been created.
		deployFileText.addVerifyListener(
			new FileNameVerifier());
		deployFileText.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					dialogChanged();
					verifyFields();
				}
			});
			
		// add description field
		descriptionLabel = new Label(container,SWT.H_SCROLL);
		descriptionLabel.setText(neoPlugin.getString("DEPLOY_WIZ_FILEPAGE_DESCRIPTION_LABEL")); //$NON-NLS-1$
		GridData bData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descriptionLabel.setLayoutData(bData);
			
		descriptionText = new Text( container, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		GridData dData = new GridData(GridData.FILL_HORIZONTAL);
		dData.widthHint = 250;
		dData.heightHint = 80;
		dData.horizontalSpan = 2;
		descriptionText.setLayoutData(dData);

		locationLabel = new Label(container,SWT.H_SCROLL);
		locationLabel.setText(neoPlugin.getString("DEPLOY_WIZ_FILEPAGE_DEST_PROJECT")); //$NON-NLS-1$
		GridData iData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		locationLabel.setLayoutData(iData);
			
			
		project = new NeoProjectCombo(container);
		// Selected here from the constructor argument; setInitialValues later selects it again by
		// name from the workspace project list.
		project.setSelection(initialProject);

		GridData fData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fData.widthHint = 250;
		fData.horizontalSpan = 2;
		project.setLayoutData(fData);

		project.getControl().addSelectionListener(
		  new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
                    initialProject = project.getSelection();
                    ((NewNeoDeployWizard)getWizard()).setChosenProject(initialProject);
                    verifyFields();							
				}
			    public void widgetDefaultSelected(SelectionEvent e) {
			    }
			}
		);
        // Registering the page lets projectChanged keep the flow list in step with the chosen
        // project.
        project.addProjectChangeListener(this);

		flowFileLabel = new Label(container,SWT.H_SCROLL);
		flowFileLabel.setText(neoPlugin.getString("DEPLOY_WIZ_FILEPAGE_SEQFILE_NAME")); //$NON-NLS-1$
		GridData cData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		flowFileLabel.setLayoutData(cData);
			
		// The flow list is filled from the starting project; projectChanged refreshes it
		// afterwards.
		flowFile = new NeoFlowCombo(container, initialProject);
		flowFile.setSelection(initialFlow);
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gData.widthHint = 250;
		gData.horizontalSpan = 2;
		flowFile.setLayoutData(gData);				
        
        flowFile.getControl().addSelectionListener(
          new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                initialFlow = flowFile.getSelection();
                ((NewNeoDeployWizard)getWizard()).setChosenFlow(initialFlow);
                verifyFields();
            }
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
        
		validateCheck = new Button(container, SWT.CHECK);
		validateCheck.setText(neoPlugin.getString("DEPLOY_WIZ_VALIDATE")); //$NON-NLS-1$
		// Checked by default; NeoDeployRuntimePage reads it through isValidateSelected to decide
		// whether to test each runtime against the flow.
		validateCheck.setSelection(true);
		GridData hData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		hData.widthHint = 250;
		hData.horizontalSpan = 2;
		validateCheck.setLayoutData(hData);
					
		// Setting the default name fires the modify listener, so validation already runs during
		// this call.
		setInitialValues();
		
		setControl(container);
		WorkbenchHelp.setHelp(container,"com.ibm.etools.sfm.gene0001");
		// Passing true keeps the first view free of an error message, while the page-complete flag
		// still follows the checks.
		verifyFields(true);        
	}
	
	/**
	 * Validates the deploy file name and checks that the file does not already exist.
	 */
	private void dialogChanged() {
		String errorMessage = null;	
        String theDeploy = getDeployFileName();
		// A name ending in .wsdl may use all 200 characters; any other name is limited to 195,
		// which leaves room for the five-character extension appended below. For example, a
		// 196-character name without the extension fails, since 196 + 5 = 201.
		if( theDeploy.length() == 0 || theDeploy.length() > (200 - (theDeploy.endsWith(".wsdl") ? 0 : 5))) //$NON-NLS-1$
			errorMessage = neoPlugin.getString("DEPLOY_WIZ_ERROR_NO_FILENAME");
		else
		{
		    // Asks the workspace whether the text is a legal name for a file resource before any
		    // path is built from it.
		    IStatus status = ResourcesPlugin.getWorkspace().validateName(theDeploy, IResource.FILE);
		    if (status.isOK() == false)
		        errorMessage = neoPlugin.getString("DEPLOY_WIZ_ERROR_NO_FILENAME");
		    else if( project != null && project.getSelection() != null)
		    {
                IProject aProject = project.getSelection();
                
                // The existence check uses the name as it will be written, so .wsdl is added when
                // hasFileExtension reports no wsdl extension: orders becomes orders.wsdl.
                if(!FileNameVerifier.hasFileExtension(getDeployFileName(), "wsdl")) //$NON-NLS-1$
                    theDeploy = getDeployFileName() + ".wsdl"; //$NON-NLS-1$
                
                IFile requestedFile = aProject.getFile(new Path(theDeploy));               
                IPath path = requestedFile.getFullPath();
                // A folder at the same path also blocks the name, not only an existing file.
                boolean folderExists = ResourcesPlugin.getWorkspace().getRoot().getFolder(path).exists();
                boolean fileExists = ResourcesPlugin.getWorkspace().getRoot().getFile(path).exists();
    
    			if(folderExists || fileExists)
                {
    		        errorMessage = neoPlugin.getString("DEPLOY_WIZ_ERROR_FILENAME_EXISTS", theDeploy);
                }                
	        }
		}
		updateStatus(errorMessage, false);
	}
	
	/**
	 * Scans the workspace projects one by one for an exact, case-sensitive name match; returns
	 * false when none matches, including when there are no projects.
	 */
	private boolean doesProjectExist(String projectName)
	{
		boolean exists = false;
		
		IProject[] list = neoPlugin.getWorkspace().getRoot().getProjects();
		for(int i=0; i < list.length; i++)
		{
			IProject prj = list[i];
			if(prj.getName().equals(projectName))
			{
				exists = true;
				break;
			}
		}
		
		return exists;
	}
	
	private void setInitialValues()
	{
        // A null starting project is searched for under the empty name.
        String theProjName = (this.initialProject != null) ? this.initialProject.getName() : "";
        IProject[] list = getProjects();
		AssertUtil.Assert(list != null && list.length > 0, "NeoDeployFilePage.setInitialValues-expecting valid project list");
		
        IProject match = null;
		for(int i=0; i < list.length; i++)
		{
			IProject prj = list[i];
			if(prj.getName().equals(theProjName))
			{
				match = prj;
				break;
			}
		}
        AssertUtil.Assert(match != null, "NeoDeployFilePage.setInitialValues-did not find " + this.initialProject + " in the project list");
		// The combo is set to the workspace project whose name matched, replacing the selection
		// made in createControl.
		project.setSelection(match);
	    // The default always carries the .wsdl extension, so the length check in dialogChanged
	    // allows it the full 200 characters.
	    String defaultFileName = neoPlugin.getString("DEPLOY_WIZ_FILEPAGE_FILE_NAME_DEFAULT") + ".wsdl"; //$NON-NLS-1$
	    deployFileText.setText(defaultFileName);
	}
	
	private void verifyFields()
	{
	    verifyFields(false);
	}
	
	private IProject[] getProjects()
	{
        IProject[] result = null;
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
		result = root.getProjects();
		return result;
	}
	
	/**
	 * Checks that a flow, a project and a file name are present. A missing project replaces a
	 * missing-flow message, and the name is checked only when neither earlier test failed; with no
	 * flow and no project, the project error is the one reported.
	 */
	private void verifyFields(boolean initial)
	{
		String errorMessage = null;
		
		String targetProject = getDestinationProject();
		String fileName = getDeployFileName();
	  	String flowFile = getChosenFlow();
				
		if( flowFile.length() == 0)
			errorMessage = neoPlugin.getString("DEPLOY_WIZ_ERROR_NO_SEQFILE");
        if(targetProject.length() == 0)
		    errorMessage = neoPlugin.getString("DEPLOY_WIZ_ERROR_NO_PROJECT");
		else if( errorMessage == null && fileName.length() == 0)
            errorMessage = neoPlugin.getString("DEPLOY_WIZ_ERROR_NO_FILENAME");
 
        updateStatus(errorMessage, initial);
	}
	
	/**
	 * Update the page status according to the given error message.
	 */
	private void updateStatus(String message, boolean initial) {
		// During the first check the message is hidden, but the page can still be marked
		// incomplete; the next edit shows the message.
		setErrorMessage(initial ? null : message);
		setPageComplete(message == null);
	}
	
	public String getDeployFileName()
	{
		return deployFileText.getText();
	}
	
	public String getDescription()
	{
		return descriptionText.getText();
	}
	
	/**
	 * Empty when no project is selected, which verifyFields treats as an error.
	 */
	public String getDestinationProject()
	{
		String result = "";
		
		IProject prj = project.getSelection();
		if(prj != null)
			result = prj.getName();
	
		return result;
	}
	
	/**
	 * Returns only the flow's file name, not its path, or an empty string when no flow is
	 * selected.
	 */
	public String getChosenFlow()
	{
  	  	String result = ""; //$NON-NLS-1$
  	  	IFile aFile = flowFile.getSelection();
		            
		if(aFile != null)
		{
			result = aFile.getName();
		}

		return result;	
	}
    
    /**
     * The combo is reset before its selection is read, so the flow sent to the wizard comes from
     * the refreshed list.
     */
    public void projectChanged(ProjectChangeEvent event) {
        flowFile.reset(event.getNewProject());
        initialFlow = flowFile.getSelection();
        ((NewNeoDeployWizard)getWizard()).setChosenFlow(initialFlow);
    }
	
	/**
	 * Read by NeoDeployRuntimePage each time it becomes visible.
	 */
	public boolean isValidateSelected()
	{
		return validateCheck.getSelection();
	}
}
