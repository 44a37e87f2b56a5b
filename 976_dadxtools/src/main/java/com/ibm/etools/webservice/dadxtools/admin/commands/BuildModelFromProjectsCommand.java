package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxProjectElement;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * Create a DADX Admin model for the current service project, and re-initialize
 * the model with extra information about other configured projects and the
 * currently selected files.
 * 
 *
 */
public class BuildModelFromProjectsCommand extends DadxAbstractDataModelOperation
                                           implements DadxActionCommand
{
	public static final String copyright =
    "(c) Copyright IBM Corporation 2000, 2002.";
  
  private boolean       isDadxConfigGui;
  private Model         model_ = null;
  
  
  /**
   * Create the build command.
   */
  public BuildModelFromProjectsCommand(boolean isDadxConfigGui)
  {
    this.isDadxConfigGui = isDadxConfigGui;
    setName(DadxtoolsMessages.TASK_LABEL_DADX_BUILD_MODEL);
    setDescription(DadxtoolsMessages.TASK_DESC_DADX_BUILD_MODEL);
  }
  
  
  
  /**
   * Set the admin model.
   * 
   * @param model  the admin model
   */
  public void setModel(Model model)
  {
    model_ = model;
  }
  
  
  
  /**
   * Return the admin model.
   * 
   * @return Model  the admin model
   */
  public Model getModel()
  {
    return model_;
  }
	
	
	
  /**
   * Create the model for the service project configuration.
   */
  public IStatus execute( IProgressMonitor monitor,
                          IAdaptable adaptable)
  {
    IEnvironment env = this.getEnvironment();
    Status ok_status = new Status(IStatus.OK, "com.ibm.etools.webservice.dadx", 0, DadxtoolsMessages.PROGRESS_INFO_DADX_BUILD_PROJECT_BEGIN, null);
    try
    {
      env.getStatusHandler().report(ok_status);
    }
    catch (StatusException e1)
    {
    }
    
    IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
    Object[] projects = new Object[0];
    WebServiceElement wse = WebServiceElement.getWebServiceElement(model_);
    // In the config GUI every workspace project is considered. Otherwise only the model's service
    // project is.
    if (isDadxConfigGui) {
      projects = wsRoot.getProjects();  
    } else {
      IProject serviceProject = wse.getServiceProject();
      projects = new Object[] {serviceProject};
    }
        
    // Get the root DADX element and reset its project elements.
    DadxConfigElement configElem = DadxConfigElement.create( model_ );
    // Dropping the earlier project elements keeps repeated runs from adding duplicate projects to
    // the same config element.
    configElem.disconnectRel("dadxProjectRel");
    configElem.setDadxActionCommand(new DadxNullCommand()); 
    
    // For each project that is a web module, and thus eligible to be a
    // dadx service project, create a model for it.
    for (int i = 0; i < projects.length; i++) {
      IProject project = (IProject)projects[i];
      // Projects that are not web components get no project element.
      if (J2EEUtils.isWebComponent(project)) {
        try {
          // A closed project is opened first because its folders cannot be listed while it is
          // closed.
          if (!project.isOpen()) {
            project.open(null);
          }
          DadxProjectElement projectElem = DadxProjectElement.create(configElem);
          projectElem.setProject(project.getName());
          // A project whose WORF version cannot be found is recorded as 9.1.
          String dadxVersion = DadxUtil.getWorfVersion(project.getName());
          if(dadxVersion ==null){
        	  dadxVersion = "9.1";
          }
          projectElem.setProjectVersion(dadxVersion);
          buildGroups(project, projectElem);
        } catch (org.eclipse.core.runtime.CoreException exc) {
          // A CoreException is logged and the loop moves on to the next project. The project
          // element may already exist, without its groups.
          DadxPlugin.getDefault().writeLog(IStatus.ERROR,0,"Error finding projects",exc);
        }
      }    
    }
    
    // Outside the config GUI, select the group of the current DADX file.
    if(!isDadxConfigGui){
    	// Outside the config GUI only the service project was built, so projectElems[0] is its
    	// element.
    	DadxProjectElement[] projectElems = DadxProjectElement.getProjects(configElem);
    	//The current selected resource should be a dadx file.
    	IResource currentSelectedResource = wse.getDADXResource();
		
    	DadxGroupElement selectedGroupElem = 
			  getSelectedGroup(currentSelectedResource, projectElems[0] );
    	// null is stored when the folder of the DADX file matches no group.
    	configElem.setSelectedDadxGroup(selectedGroupElem);
    }
    
    return ok_status;
  }
  
	
	
  /**
   * Build the Group portion of the in-memory model.  
   * 
   * This routine will read the group.properties file for each group
   * in the configured service project and as each group.properties
   * is read, an XML DadxGroup element is created.  The contents of the
   * group.properties file are stored as attributes of this XML element.
   * 
   * @param IProject project  the configured service project
   * @param DadxProjectElement parentElem  the XML element to which the DadxGroup
   *                                children will be added
   */
  private final void buildGroups(IProject project,
                                           DadxProjectElement parentElem)
  {
    IContainer wsRoot  =  ResourceUtils.getWorkspaceRoot();
    
    // Groups are read from the groups folder under the Java source location, not under the web
    // content path.
    IPath groupFolderPath = DadxUtil.getJavaSourceLocation(project).append("groups");
    if(null == groupFolderPath)
      return;
	
    IResource[] list = (IResource[])null;
    IFolder    groupFolder = wsRoot.getFolder(groupFolderPath);
    try {
      // members() throws CoreException, for example when the folder does not exist. The project is
      // then left without groups.
      list = groupFolder.members();
    } catch(org.eclipse.core.runtime.CoreException ce) {
      list = (IResource[])null;
    }
    
    if (list == null) 
      return;
    
    for (int i = 0; i < list.length; i++) {
      // Only sub-folders holding a group.properties file become group elements, each named after
      // its folder.
      if (list[i].getType() == IResource.FOLDER){
        IFolder group = (IFolder) list[i];
        IFile groupPropFile = group.getFile("group.properties");
        if (null == groupPropFile || !groupPropFile.exists())
          continue;
        
        DadxGroupData groupData = new DadxGroupData();
        groupData.readFromFile(groupPropFile);
        DadxGroupElement groupElem = DadxGroupElement.create(parentElem);
        groupElem.setGroup(group.getName());
        groupData.writeToElement(groupElem);
      }
    }
  }
  
  
  /**
   * Return the currently selected group
   * 
   * This routine returns the DadxGroupElement corresponding
   * to the currently selected DADX file.
   * 
   * @param selectedDadxFile  the selected DADX file
   * @param dadxProject  the enclosing project
   * @return DadxGroupElement  the enclosing group
   */
  private final DadxGroupElement getSelectedGroup(IResource selectedDadxFile, DadxProjectElement dadxProject) {
    
    IPath groupPath  = selectedDadxFile.getFullPath();
  	// The second-last segment is the folder that directly holds the DADX file, e.g.
  	// .../groups/g1/s.dadx gives "g1".
  	String groupName = groupPath.segment(groupPath.segmentCount()-2);
  	
  	DadxGroupElement[] groups = DadxGroupElement.getGroups(dadxProject);
	int groupCount = groups.length;
	
	for(int i=0;i<groupCount;++i){
		if((groups[i].getGroup()).equals(groupName))
		return groups[i];
	}
	
	return null;
  }
	
}
