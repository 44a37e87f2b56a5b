package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxProjectElement;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * Create a DADX Admin model for the current group properties.
 * 
 *
 */
public class BuildModelFromGroupPropertiesCommand extends DadxAbstractDataModelOperation
                                                    implements DadxActionCommand {
	public static final String copyright =
    "(c) Copyright IBM Corporation 2000, 2002.";

  private boolean       isDadxGroupPropertiesGui;
  private Model         model_ = null;


  
  /**
   * Create the build command, set the label/description.
   */
  public BuildModelFromGroupPropertiesCommand(boolean isDadxGroupPropertiesGui)
  {
    this.isDadxGroupPropertiesGui = isDadxGroupPropertiesGui;
    setName(DadxtoolsMessages.TASK_LABEL_DADX_BUILD_MODEL_FROM_GROUP);
    setDescription(DadxtoolsMessages.TASK_DESC_DADX_BUILD_MODEL_FROP_GROUP);
  }
  
  
  
  /**
   * @param model  the model that is needed by this data op
   */
  public void setModel(Model model)
  {
    model_ = model;
  }
  
  
  
  /**
   * @return Model  the model that is needed by this data op
   */
  public Model getModel()
  {
    return model_;
  }
	
	
	
  /**
   * Report the start of the group properties step.
   */
  public IStatus execute( IProgressMonitor monitor,
                          IAdaptable adaptable)
  {
    // Only the begin message is reported here; no model is built. A StatusException from the
    // handler is ignored, so the OK status is always returned.
    IEnvironment env = this.getEnvironment();
    Status ok_status = new Status(IStatus.OK, "com.ibm.etools.webservice.dadx", 0, DadxtoolsMessages.PROGRESS_INFO_DADX_GROUP_PROPERTIES_BEGIN, null);
    try
    {
      env.getStatusHandler().report(ok_status);
    }
    catch (StatusException e1)
    {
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
  private final void buildGroup(IProject project, DadxProjectElement parentElem){
	IFolder groupFolder = null;
	  
    // Groups are looked for under WEB-INF/classes/groups of the web content folder. A project with
    // no web content path contributes no groups.
    IPath webContentPath = J2EEUtils.getWebContentPath(project);
    if(null != webContentPath)
    {
      try {
        groupFolder = (IFolder) webContentPath.append("WEB-INF").append("classes").append("groups");
      } catch (Exception e) {
        groupFolder = null;
      }
    }
    
	// When the groups folder is missing, or its members cannot be listed, parentElem gets no group
	// children.
	if (groupFolder == null || !groupFolder.exists()) {
		return;
	} else {
		IResource[] list = (IResource[])null;
		try {
		  list = groupFolder.members();
		} catch(org.eclipse.core.runtime.CoreException ce) {
			list = (IResource[])null;
		}
		if (list == null) {
			return;
		} else {
			for (int i = 0; i < list.length; i++)
				if (list[i].getType() == IResource.FOLDER){
					IFolder group = (IFolder) list[i];
					IFile groupPropFile = group.getFile("group.properties");
					if (null == groupPropFile || !groupPropFile.exists())
					  continue;
					
					DadxGroupData groupData = new DadxGroupData();
					groupData.readFromFile(groupPropFile);
					DadxGroupElement groupElem= DadxGroupElement.create(parentElem);
					// The group element takes its folder's name, which is the name
					// getSelectedGroup later matches against.
					groupElem.setGroup(group.getName());
					groupData.writeToElement(groupElem);
				}
		    
		  }
		}
  }
  
  
  /**
   * Return the currently selected group
   * 
   * This routine returns the DadxGroupElement corresponding
   * to the currently selected DADX file.
   * 
   * @param IResource  the selected DADX file
   * @param DadxProjectElement  the enclosing project
   * @return DadxGroupElement  the enclosing group
   */
  private final DadxGroupElement getSelectedGroup(IResource selectedDadxFile, DadxProjectElement dadxProject) {
    
    IPath groupPath  = selectedDadxFile.getFullPath();
  	// The group name is the second-last path segment, the folder that directly holds the DADX
  	// file. For example, /P/WebContent/WEB-INF/classes/groups/g1/s.dadx gives "g1".
  	String groupName = groupPath.segment(groupPath.segmentCount()-2);
  	DadxGroupElement[] groups = DadxGroupElement.getGroups(dadxProject);
	int groupCount = groups.length;
	
	for(int i=0;i<groupCount;++i){
		if((groups[i].getGroup()).equals(groupName))
		return groups[i];
	}
	
	// If no group under dadxProject has that name, null is returned.
	return null;
  }
	
}
