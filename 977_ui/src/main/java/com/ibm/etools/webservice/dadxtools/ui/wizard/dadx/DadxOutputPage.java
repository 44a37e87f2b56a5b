/*
 * Wizard page where the user picks where a new DADX file goes: a web project, then a group folder
 * under that project's Java source "groups" folder, then a file name, a description and a provider
 * type. createControl fills the project list from the workspace's web components and preselects
 * the first project and its first group. After that, handleEvent keeps the group list, the
 * suggested file name and the radio buttons in step with each selection. The choice is held in
 * selectedProject and selectedGroup, and getOutputGroupPath and the file path getters turn it into
 * filesystem locations. isPageComplete validates the choice and records the error that
 * canFlipToNextPage later reads.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.ui.common.FolderSelectionHelper;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class DadxOutputPage extends WizardPage implements Listener
{
   public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";

	private Text          filenameField;
	private Text          descField;
		
	public static final int UNKNOWN_DADX_TYPE = 0;
   public static final int SQL_DADX = 1;
   public static final int DQS_DADX = 2;

   /**
    * Provider type chosen by the radio buttons; starts as SQL_DADX and is changed only in
    * handleEvent when a button is clicked.
    */
   private int dadxType = SQL_DADX;

   private List  projectList;
   private List  groupList;
   private Group       dadxTypeGroup;
	private Button        sqlButton;
	private Button        dqsButton;
	
   
   private String[] projectGroups;        
      
   /**
    * Web project whose name is selected in projectList, resolved by name through getProject; stays
    * null until createControl finds at least one web project.
    */
   private IProject selectedProject  = null;
   /**
    * Name of the group folder selected in groupList; null when the selected project has no groups,
    * which isPageComplete reports as an error.
    */
   private String selectedGroup = null;
   /**
    * Last validation message set by isPageComplete, or null when the input passed;
    * canFlipToNextPage reads it without validating again.
    */
   private String error = null;
   
   IFile[]        dadFiles;
   
   FolderSelectionHelper folderSelectionHelper = new FolderSelectionHelper();
   
   /**
    * Folder name under WEB-INF/classes that setProjectDefault scans for group subfolders.
    */
   String DADX_GROUP = "groups";
				
   public DadxOutputPage()
   {
       super("DADX");
   
       setTitle(DadxtoolsUIMessages._UI_WIZARD_DADX_GEN_TITLE);
       setDescription(DadxtoolsUIMessages._UI_LABEL_DADX_GEN);
   }
   
   public void setDadFiles(IFile[] files) {
       dadFiles = files;
   }
   
   
  public void createControl(Composite parent)
   {
      Composite control = new Composite(parent, SWT.NULL);
      GridLayout controlLayout = new GridLayout();
      controlLayout.numColumns = 1;
      control.setLayout(controlLayout);
      GridData controlData = new GridData();
      controlData.verticalAlignment = GridData.FILL;
      controlData.horizontalAlignment = GridData.FILL;      
      control.setLayoutData(controlData);
           
      Label projLabel;
      Label groupLabel;
      
      Group outputGroup = new Group(control, SWT.SHADOW_ETCHED_IN);
      outputGroup.setText(DadxtoolsUIMessages._UI_LABEL_OUTPUT_LOCATION);
      GridData outputGroupData = new GridData();
      outputGroupData.horizontalAlignment = GridData.FILL;
      outputGroupData.grabExcessHorizontalSpace = true;
      outputGroup.setLayoutData(outputGroupData);
      GridLayout outputGroupLayout = new GridLayout();
      outputGroupLayout.numColumns = 2;
      outputGroup.setLayout(outputGroupLayout);
            
      projLabel = new Label(outputGroup, SWT.LEFT);
      projLabel.setText(DadxtoolsUIMessages._UI_LABEL_PROJECTS);
      GridData projLabelData = new GridData();
      projLabelData.horizontalAlignment = GridData.FILL;
      projLabel.setLayoutData(projLabelData);
      
      groupLabel = new Label(outputGroup, SWT.LEFT);
      groupLabel.setText(DadxtoolsUIMessages._UI_LABEL_DADX_GROUPS);
      GridData groupLabelData = new GridData();
      groupLabelData.horizontalAlignment = GridData.FILL;
      groupLabel.setLayoutData(groupLabelData);
      
      projectList  = new List(outputGroup, 2573);
      GridData projectListData = new GridData();
      projectListData.horizontalAlignment = GridData.FILL;
      projectListData.verticalAlignment = GridData.FILL;
      projectListData.grabExcessHorizontalSpace = true;
      projectListData.grabExcessVerticalSpace = true;
      projectList.setLayoutData(projectListData);  

      groupList  = new List(outputGroup, 2573);
      GridData gListData = new GridData();
      gListData.horizontalAlignment = GridData.FILL;
      gListData.verticalAlignment = GridData.FILL;
      gListData.grabExcessHorizontalSpace = true;
      gListData.grabExcessVerticalSpace = true;
      groupList.setLayoutData(gListData);  

      
					
      Label filenameLabel = new Label(control, SWT.LEFT);
      filenameLabel.setText(DadxtoolsUIMessages._UI_LABEL_FILENAME);
      GridData filenameLabelData = new GridData();
      filenameLabelData.horizontalAlignment = GridData.FILL;
      filenameLabel.setLayoutData(filenameLabelData);
      filenameField = new Text(control, SWT.SINGLE | SWT.BORDER);
      filenameField.setText("");
      GridData filenameFieldData = new GridData();
      filenameFieldData.horizontalAlignment = GridData.FILL;
      filenameFieldData.grabExcessHorizontalSpace = true;
	  filenameFieldData.widthHint = 30;
      filenameField.setLayoutData(filenameFieldData);

      Label descnameLabel = new Label(control, SWT.LEFT);
      descnameLabel.setText(DadxtoolsUIMessages._UI_LABEL_DESC_NAME);
      GridData descnameLabelData = new GridData();
      descnameLabelData.horizontalAlignment = GridData.FILL;
      filenameLabel.setLayoutData(descnameLabelData);
      descField = new Text(control, SWT.SINGLE | SWT.BORDER);
      descField.setText("");
      GridData descFieldData = new GridData();
      descFieldData.horizontalAlignment = GridData.FILL;
      descFieldData.grabExcessHorizontalSpace = true;
      descFieldData.widthHint = 30;
      descField.setLayoutData(descFieldData);
      
      String dadxTypeGroupText = DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER;
      
      dadxTypeGroup = new Group(control, SWT.SHADOW_ETCHED_IN);
      dadxTypeGroup.setText(dadxTypeGroupText);
      GridData dadxTypeGroupData = new GridData();
      dadxTypeGroupData.horizontalAlignment = GridData.FILL;
      dadxTypeGroupData.grabExcessHorizontalSpace = true;
      dadxTypeGroup.setLayoutData(dadxTypeGroupData);
      GridLayout dadxTypeGroupLayout = new GridLayout();
      dadxTypeGroupLayout.numColumns = 1;
      dadxTypeGroup.setLayout(dadxTypeGroupLayout);
	
      sqlButton = new Button(dadxTypeGroup, SWT.RADIO);
      sqlButton.setText(DadxtoolsUIMessages._UI_LABEL_DADX_SQL);
      GridData sqlButtonData = new GridData();
      sqlButtonData.horizontalAlignment = GridData.FILL;
      sqlButton.setLayoutData(sqlButtonData);
	
      dqsButton = new Button(dadxTypeGroup, SWT.RADIO);
      dqsButton.setText(DadxtoolsUIMessages._UI_LABEL_DADX_DQS);
      GridData dqsButtonData = new GridData();
      dqsButtonData.horizontalAlignment = GridData.FILL;
      dqsButton.setLayoutData(dqsButtonData);
      
      // Both type buttons stay disabled until a project with at least one group has been
      // preselected below.
      sqlButton.setEnabled(false);
	  dqsButton.setEnabled(false);
      
	  IProject[] projects = getWebProjects(); 
      
      // With no web projects the lists stay empty, selectedProject stays null, and isPageComplete
      // reports that a web project must be created.
      if (projects.length > 0) {
          for (int i=0; i<projects.length; i++) 
              projectList.add(projects[i].getName());
      
          selectedProject = getProject(projectList.getItem(0));   
          projectList.select(0);
          // getGroups reads selectedProject, so the project must be assigned first;
          // getUniqueFilename likewise needs both the project and the group set, because it
          // resolves the group directory.
          projectGroups = this.getGroups();
          if (projectGroups.length > 0) {
              for (int i=0; i < projectGroups.length; i++) 
                  groupList.add(projectGroups[i]);
              
              selectedGroup = projectGroups[0];
              groupList.select(0);
              filenameField.setText(getUniqueFilename());
              
              sqlButton.setEnabled(true);
              sqlButton.setSelection(true);
	          dqsButton.setEnabled(true);
          }
      }
      
      // Listeners are added only after the defaults are set, so filling the lists and the file
      // name above does not pass through handleEvent.
      projectList.addListener(SWT.Selection, this);
      groupList.addListener(SWT.Selection, this);
      
      filenameField.addListener(SWT.Modify, this);
      
      sqlButton.addListener(SWT.Selection, this);
   	  dqsButton.addListener(SWT.Selection, this);
	 	  
      // Validates once so the initial error message and completion state match the preselected
      // defaults.
      setPageComplete(isPageComplete());
		setControl(control);
   }
    
   /**
    * Clears the description, then walks the workspace's web projects and looks in each one's
    * WEB-INF/classes/groups folder, returning as soon as a folder child is found there. An
    * exception from the member listing is printed and ends the scan.
    */
   private void setProjectDefault() {
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      String potentialPath = null;
      descField.setText("");
      
      if (projects == null)
         return;
      
      try {               
         for(int i = 0; i < projects.length; i++) {
            IProject project = projects[i];
            
            if (J2EEUtils.isWebComponent(project)) {
		        IPath webModulePath = J2EEUtils.getWebContentPath(project);
		        IPath sourceLocation = webModulePath.append("WEB-INF").append("classes");
		        IContainer worksp = ResourceUtils.getWorkspaceRoot();
		        IFolder webModRoot = worksp.getFolder(sourceLocation);
		        if (webModRoot != null) {
		           IFolder grpFolder = webModRoot.getFolder(DADX_GROUP);
		           if (grpFolder != null) {
		              IResource[] children = grpFolder.members();
		              IFolder defaultFolder;
		              for (int c=0; c < children.length; c++) {
		                 if (children[c] instanceof IFolder) {
		                    defaultFolder = (IFolder) children[c];
		                    if (defaultFolder != null)
		                       return;
		                 }
		              }
		           } else 
		              potentialPath = webModRoot.getFullPath().toString();
		        }
            }
         }         
      }
      catch (Exception ex) {         
         System.out.println("Exception..".concat(ex . toString()));  
      }

      if (potentialPath == null && projects.length > 0)
         potentialPath = projects[0].getFullPath().toString();   
   }

   public void setVisible(boolean visible) {
       super.setVisible(visible);
   }

   class FileSelectListener implements SelectionListener
   {
      public void widgetDoubleSelected(SelectionEvent e) {}
      public void widgetDefaultSelected(SelectionEvent e) {}
      
      public void widgetSelected(SelectionEvent e)
      {
         String pathString = "";
         folderSelectionHelper.queryForContainer(folderSelectionHelper.getSpecifiedContainer(pathString), null); 
      }
   }  

   private String getContainerErrorMessage() {
       String error = null;
       String pathString = "";
       
       if(folderSelectionHelper.getSpecifiedContainer(pathString) == null) {
           error = DadxtoolsUIMessages._ERROR_INCORRECT_DIRECTORY;
       }
       return error;
   }
   
   /**
    * A Modify event on the file name only triggers validation; Selection events update the type,
    * the project or the group before the final validation.
    */
   public void handleEvent(Event event)
   {
      if (event.type == SWT.Modify)
      {      
         if (event.widget.equals(filenameField))
            setPageComplete(isPageComplete());
      }
      else if (event.type == SWT.Selection)
      {
          if (event.widget.equals(sqlButton)) {
             dadxType = SQL_DADX;
          }
          else
          if (event.widget.equals(dqsButton)) {
             dadxType = DQS_DADX;
          }
          else
          if (event.widget.equals(projectList)) {
              // The first selected item is taken as the project.
              String[] selectedItems = projectList.getSelection();
              
              selectedProject  = getProject(selectedItems[0]);   
              dqsButton.setEnabled(true);
              // Groups are read again for the new project. When it has none, the group, the file
              // name and both type buttons are cleared so no stale location stays selected.
              groupList.setItems(this.getGroups());
              if (groupList.getItemCount() > 0) {
                  groupList.select(0);
                  selectedGroup = groupList.getItem(0);
                  filenameField.setText(getUniqueFilename());
                  sqlButton.setEnabled(true);
              }
              else {
                  selectedGroup = null;
      	          dqsButton.setEnabled(false);
                  sqlButton.setEnabled(false);
                  filenameField.setText("");
              }
	          // The radio buttons are reset to SQL after every project change, whether or not the
	          // project has groups.
	          sqlButton.setSelection(true);
	          dqsButton.setSelection(false);
          }          
          else if (event.widget.equals(groupList)) {
              String[] selectedItems = groupList.getSelection();
              
              selectedGroup = selectedItems[0];
              // Regenerated for the new group; setText fires a Modify event that comes back into
              // this method before the final validation below.
              filenameField.setText(getUniqueFilename());
          }
      }
      
      setPageComplete(isPageComplete());
   }
      
    /**
     * Next is offered only when the last isPageComplete call left no error and the SQL type is
     * chosen; with the DQS type the wizard can only finish from this page.
     */
    public boolean canFlipToNextPage() {
        if (error == null) {          
            if (dadxType != DQS_DADX)
                return true;            
        }
       
       return false;
    }

    /**
     * Checks in order: the selected project must exist, a group must be selected, and the file
     * name must be non-empty and not already present in the group directory. The first failing
     * check becomes the page's error message. The page counts as complete only for DQS with no
     * error, so the SQL path has to continue to the next page.
     */
    public boolean isPageComplete() {
       error = null;
       
       if (selectedProject != null && selectedProject.exists()) {
           if (selectedGroup == null || selectedGroup.length() == 0)
               error = DadxtoolsUIMessages._UI_CREATE_A_GROUP;
           else
               error = this.checkFilename();
       }
       else
           error = DadxtoolsUIMessages._UI_CREATE_A_WEB_PROJECT;
      
       setErrorMessage(error);
       
       if (error == null && dadxType == DQS_DADX)
          return true;
       else
          return false;
   }
   
   /**
    * Tries NewDadx.dadx, then NewDadx1.dadx, NewDadx2.dadx and so on in the current group
    * directory until a name is free. For example, if NewDadx.dadx and NewDadx1.dadx exist, it
    * returns NewDadx2.dadx. selectedProject and selectedGroup must be set, since the directory
    * comes from getOutputGroupPath.
    */
   private String getUniqueFilename() {
       int count = 1;
       String fname = "NewDadx.dadx"; //$NON-NLS-1$
	   String fullPath = getOutputGroupDirectory() + File.separator + fname;
       
	   while (new File(fullPath).exists()){
           fname = "NewDadx" + count + ".dadx"; //$NON-NLS-1$ //$NON-NLS-2$
		   fullPath = getOutputGroupDirectory() + File.separator + fname;
           count++;
       }

       return fname;
         
   }
   
   private String checkFilename() {
      String filename = filenameField.getText();
      
      if (filename == null || filename.equals(""))
         return DadxtoolsUIMessages._ERROR_NO_FILENAME; 
   
      // Existence is checked on the local filesystem, so a file on disk counts as existing even
      // when the workspace has not been refreshed.
      String fullPath = getOutputGroupDirectory() + File.separator + filename;
	  if (new File(fullPath).exists())
		 return DadxtoolsUIMessages._ERROR_FILE_ALREADY_EXISTS; 
	  
      return null;      
   }
   
   /**
    * Counts web components in a first pass and copies them in a second, so the array has exactly
    * that length; with none, an empty array is returned. An exception is printed and the array as
    * built so far is returned.
    */
   IProject[] getWebProjects() {
       IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects(); 
       IProject[] webProjects = new IProject[0];
       
       if (projects != null)
       {
            try
            {               
                int count = 0;  
                for(int i = 0; i < projects.length; i++)
                {
                    IProject project = projects[i];
                    
                    if (J2EEUtils.isWebComponent(project)) 
                        count++;
                  }
                  
                webProjects = new IProject[count];
                int j = 0; 
                for(int i = 0; i < projects.length; i++)
                {
                    IProject project = projects[i];
                    
                    if (J2EEUtils.isWebComponent(project)) {
                       webProjects[j] = project;    
                       j++;
                    }
                  }
                              
            }
            catch (Exception ex)
            {         
               System.out.println("Exception..".concat(ex . toString()));  
            }
       }
  
       return webProjects;
    }

    /**
     * Looks the name up among the current web projects, scanning the workspace again on each call;
     * returns null if no web project has that name.
     */
    IProject getProject(String projectName) {
        IProject[] projects = getWebProjects(); 
        
        for(int i=0; i < projects.length; i++) {
            if (projects[i].getName().equals(projectName)) {
                return projects[i];
            }
        }
        return null;
    }
    
    /**
     * Returns the names of all members of the groups subfolder of the selected project's Java
     * source folder, including team-private members and files as well as folders. Returns an empty
     * array when either folder does not exist or the listing throws.
     */
    String[] getGroups() {                          
      IPath sourceLocation = DadxUtil.getJavaSourceLocation(selectedProject);
      IContainer worksp = ResourceUtils.getWorkspaceRoot();
      IFolder sourceFolder = worksp.getFolder(sourceLocation);
      if (sourceFolder == null || !sourceFolder.exists())
            return new String[0];
      
      IFolder groupsFolder = sourceFolder.getFolder("groups");
      if (groupsFolder == null || ! groupsFolder.exists())
            return new String[0]; 
  
        IResource[] children = new IResource[0];
        
        try {
            children = groupsFolder.members(IContainer.INCLUDE_TEAM_PRIVATE_MEMBERS);
        }
        catch(Exception e) {}
        
        String[] groups = new String[ children.length];
        for( int i=0; i < children.length; i++)
            groups[i] = children[i].getName();
        
      return groups; 
   }

    /**
     * Converts the group path to an OS-specific string; a project must be selected, because the
     * group path is null otherwise.
     */
    public String getOutputGroupDirectory() {
        return getOutputGroupPath().toOSString();
    }
    
    /**
     * Resolves the group folder by taking only the last segment of the Java source location and
     * looking it up directly under the selected project. For a source location /Web1/JavaSource
     * and group g1, the result is the filesystem location of Web1/JavaSource/groups/g1. Returns
     * null when no project is selected.
     */
    public IPath getOutputGroupPath() {                
        if (selectedProject == null)
            return null;
        
      String sourceFolderName = DadxUtil.getJavaSourceLocation(selectedProject).lastSegment();
      IPath localLocation = selectedProject.getFolder(sourceFolderName).getFolder("groups").getFolder(selectedGroup).getLocation();   

      return  localLocation;
    }
   
    String getOutputFileDirectory() {
    	  IPath localLocation = getOutputFilePath();
    	  return (localLocation == null) ? null : localLocation.toOSString();
    }
    
    IPath getOutputFilePath() {                
      IPath localLocation = getOutputGroupPath();   
      // Appends the current text of the file name field, so the result follows the user's edits.
      localLocation =  localLocation.append("/" + filenameField.getText());
      
      return  localLocation;
    }
   
    /**
     * Returns the filenameField.
     * @return Text
     */
    public Text getFilenameField() {
        return filenameField;
    }
    
    /**
     * Returns the descField.
     * @return Text
     */
    public Text getDescField() {
        return descField;
    }
     
    /**
     * Returns the dqsButton.
     * @return Button
     */
    public Button getDqsButton() {
        return dqsButton;
    }

    /**
     * Returns the sqlButton.
     * @return Button
     */
    public Button getSqlButton() {
        return sqlButton;
    }
    
    /**
     * Returns the dadxType.
     * @return int
     */

    public int getDadxType() {
        return dadxType;
    }
    
    /**
     * Returns the selected WS Project Name.
     * @return String
     */
    public String getSelectedProjectName() {
        // Needs a selected project; getSelectedProject returns null before one is chosen.
        return getSelectedProject().getName();
    }

    public IProject getSelectedProject() {
        return selectedProject;
    }

    public String getSelectedGroup() {
        return selectedGroup;
    }
}
