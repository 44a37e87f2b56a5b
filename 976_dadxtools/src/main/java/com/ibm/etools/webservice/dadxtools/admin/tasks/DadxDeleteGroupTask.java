/*
 * Removes a DADX group from a web project. While validation and auto-build are turned off through
 * the model's ValidationManager, it deletes the group's servlet entries from web.xml. Then, when
 * the project has a Java source location, it deletes the folder groups/<groupName> beneath that
 * location. An ERROR from the web.xml step is returned at once. A CoreException from the folder
 * deletion is reported and returned as an ERROR status. undo recreates the group with
 * DadxAddGroupTask and then reapplies the saved group data through DadxUpdateGroupTask. setModel
 * must be called first.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxActionCommand;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.command.internal.env.ui.eclipse.EnvironmentUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxDeleteGroupTask extends DadxAbstractDataModelOperation implements DadxActionCommand
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  private String projectName, groupName;
  /**
   * Group data kept for undo, where it is passed as the second data argument to
   * DadxUpdateGroupTask.
   */
  private DadxGroupData oldGroupData;
  private Model model_;

  /**
    Set the default name and description of this task.
	*/
  public DadxDeleteGroupTask(String projectName_, String groupName_, DadxGroupData groupData)
  {
	setName(DadxtoolsMessages.TASK_LABEL_DADX_DELETE_GROUP);
	setDescription(DadxtoolsMessages.TASK_DESC_DADX_DELETE_GROUP);
  	EclipseStatusHandler handler =  new EclipseStatusHandler();
  	TransientResourceContext context = new TransientResourceContext();
  	IEnvironment environment_ = new EclipseEnvironment(null, context, handler);
  	setEnvironment(environment_);
	projectName = projectName_;
	groupName = groupName_;
	oldGroupData = groupData;
  }


  /**
     Perform the execution of this task.
	 */
  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable)
  {
	IStatus status = Status.OK_STATUS;
    IEnvironment env = getEnvironment();

	if(monitor == null)
	{
      monitor = new NullProgressMonitor();
    }

    IPath ppath = (new Path(projectName)).makeAbsolute();
    IProject project = ResourceUtils.getProjectOf(ppath);

    IPath sourceLocation = DadxUtil.getJavaSourceLocation(project);
    // Workspace root used to resolve the group folder path.
    IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();

	    		
    //--- disable validation

	WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
	ValidationManager m = webservice.getValidationManager();
	webservice.setServiceProject(project);

	if(m != null){
		m.disableValidationForProject(project);
		m.disableAutoBuild();
	}

    // remove servlet info from web.xml file
	DeleteServletFromWebXmlFileTask deleteServletsTask = new DeleteServletFromWebXmlFileTask(project, groupName);
	// Servlet removal runs first, so an error here returns with the group folder left in place.
	status = deleteServletsTask.execute(monitor, adaptable);
	if(status.getSeverity() == IStatus.ERROR){
		restoreManager(m);
		return status;
	}

    //--- folder impl
    if(sourceLocation != null)
    {
	  	// For example, a source location /P/src and group g1 give the folder /P/src/groups/g1.
	  	IPath groupPath = sourceLocation.append("groups").append(groupName);
	  	IFolder groupFolder = (IFolder)workspace.getFolder(groupPath);
	  	try
	  	{
		  	// Deletion runs through the environment's resource context and status handler, with no
		  	// progress monitor.
		  	FileResourceUtils.deleteFolder(EnvironmentUtils.getResourceContext(env), groupFolder, null,  env.getStatusHandler());
	  	}
	  	catch(CoreException exc)
	  	{
	  	  	// The ERROR status carries the exception's message. Failures while reporting it are
	  	  	// ignored, so it is still returned.
	  	  	status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx", IStatus.OK, exc.getLocalizedMessage(), exc);
	  		try
	  	  	{
	  	  	  	env.getStatusHandler().report(status);
	  	  	}
	  	  	catch (Exception e)
	  	  	{}
	  	}
	}

	// Reached after success or after a folder-deletion error; validation and auto-build are
	// restored either way.
	restoreManager(m);
    return status;
  }


  private void restoreManager(ValidationManager m){
	  if(m != null){
			m.restoreValidationForProjects(true);
			m.restoreAutoBuild();
	  }
  }

  public IStatus undo(IProgressMonitor monitor, IAdaptable adaptable)
  {
	// Always overwritten by the add task's status below.
	IStatus status = Status.CANCEL_STATUS;
	
    DadxAddGroupTask task = new DadxAddGroupTask(projectName, groupName);
    task.setModel(model_);
    // The group is recreated first; the saved settings are applied only if that did not end in
    // ERROR.
    status = task.execute(monitor, adaptable);
    if (status.getSeverity() == IStatus.ERROR)
      return status;
    
    // A fresh DadxGroupData goes in the first data position and the data saved at construction in
    // the second.
    DadxUpdateGroupTask task1 = new DadxUpdateGroupTask(projectName, groupName, new DadxGroupData(), oldGroupData);
    task1.setModel(model_);
    status = task1.execute(monitor, adaptable);
    if (status.getSeverity() == IStatus.ERROR)
      return status;
    return status;
  }
  
  public boolean canUndo() {
    return true;
  }
  
  public void setModel(Model model)
  {
  	model_ = model;
  }
}
