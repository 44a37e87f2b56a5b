/*
 * Renames a DADX group in a web project. While validation and auto-build are turned off through
 * the model's ValidationManager, it removes the old group's servlet entries from web.xml and adds
 * entries for the new name. It then runs restartProject if the project's default existing server
 * is not stopped. Finally it moves the folder groups/<old> to groups/<new> under the Java source
 * location. An ERROR from the web.xml steps or from restartProject returns at once. A failed move
 * is logged, reported and returned. setModel must be called before execute.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxActionCommand;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.common.ServerUtils;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxRenameGroupTask extends DadxAbstractDataModelOperation implements DadxActionCommand
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * The project name becomes an absolute path, e.g. "P" gives "/P". The two group names select the
   * web.xml servlets and the groups/<name> folders.
   */
  private String projectName, oldGroupName, newGroupName;
  private DadxGroupData groupData;
  private Model model_ = null;

  /**
     Set the default name and description of this task.
		*/
  public DadxRenameGroupTask(String projectName_, String oldGroupName_, String newGroupName_, DadxGroupData groupData_)
  {
	setName(DadxtoolsMessages.TASK_LABEL_DADX_RENAME_GROUP);
	setDescription(DadxtoolsMessages.TASK_DESC_DADX_RENAME_GROUP);
  	EclipseStatusHandler handler =  new EclipseStatusHandler();
  	TransientResourceContext context = new TransientResourceContext();
  	IEnvironment environment_ = new EclipseEnvironment(null, context, handler);
  	setEnvironment(environment_);
	projectName = projectName_;
	oldGroupName = oldGroupName_;
	newGroupName = newGroupName_;
	groupData = groupData_;
  }



  public void setModel(Model model)
  {
  	model_ = model;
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
    		
    //--- disable validation

	WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
	ValidationManager m = webservice.getValidationManager();
	webservice.setServiceProject(project);

	if(m != null){
		m.disableValidationForProject(project);
		m.disableAutoBuild();
	}

	// remove servlet info from web.xml file
    DeleteServletFromWebXmlFileTask deleteServletsTask = new DeleteServletFromWebXmlFileTask(project, oldGroupName);
    // Old entries are removed before new ones are added, so an ERROR from the add step returns
    // with neither set present.
    status = deleteServletsTask.execute(monitor, adaptable);
    if(status.getSeverity() == IStatus.ERROR)
    {
		restoreManager(m);
		return status;
    }
    
    AddServletsToWebXmlFileTask addServletsTask = new AddServletsToWebXmlFileTask(project, newGroupName);
    status = addServletsTask.execute(monitor, adaptable);
    if(status.getSeverity() == IStatus.ERROR)
    {
		restoreManager(m);
		return status;
    }

	// restartProject runs only when a default existing server is found for the project's component
	// and that server is not in STATE_STOPPED.
	IVirtualComponent vc = ComponentCore.createComponent(project);
	IServer server = ServerUtils.getDefaultExistingServer(vc);
	if(server != null){
		if(server.getServerState() != IServer.STATE_STOPPED){
			// restartProject returns an INFO status unless building or reporting it throws; only
			// that ERROR case stops the rename here.
			status = restartProject(project, server, env);
		    if(status.getSeverity() == IStatus.ERROR){
				restoreManager(m);
				return status;
		    }
		}
	}

    // change the folder name
    try
	{
	    // Without a source location, no folder is moved and the web.xml or server status is
	    // returned.
	    if(sourceLocation != null)
	    {
		  	IPath newGroupPath = sourceLocation.append("groups").append(newGroupName);
			IPath oldGroupPath = sourceLocation.append("groups").append(oldGroupName);
			IFolder oldFolder = (IFolder)ResourceUtils.findResource(oldGroupPath);
			// The found resource is cast to IFolder and moved with force and keep-history set. Any
			// exception, including a cast or null failure when the old folder is absent, falls
			// into the catch.
			oldFolder.move(newGroupPath, true, true, null);
	    }
    }
    catch (Exception exc)
	{
	  	// The failure is logged to the plugin log, and an ERROR status under plugin id "dadx" is
	  	// reported. Reporting errors are ignored.
	  	DadxPlugin.getDefault().writeLog(IStatus.ERROR, 0, "Add group task " + exc, exc);
	  	
	  	status = new Status(IStatus.ERROR, "dadx", IStatus.OK, exc.getLocalizedMessage(), exc);
		try
	  	{
	  	  	env.getStatusHandler().report(status);
	  	}
	  	catch (Exception e)
	  	{}
	}

	// Validation and auto-build are restored both after a successful move and after a failed one.
	restoreManager(m);
    return status;
  }

  private void restoreManager(ValidationManager m){
	  if(m != null){
			m.restoreValidationForProjects(true);
			m.restoreAutoBuild();
	  }
  }

  /**
   * Reports an INFO "starting server" status through the environment and returns it. If that
   * throws, it builds an ERROR status holding the exception, tries to report it while ignoring
   * StatusException, and returns the ERROR.
   */
  private final IStatus restartProject(IProject project, IServer server, IEnvironment env)
  {
	IStatus status = null;
	try
	{
		status = new Status(IStatus.INFO, "com.ibm.etools.webservice.dadx", IStatus.OK, DadxtoolsMessages.PROGRESS_INFO_DADX_STARTING_SERVER , null);
		env.getStatusHandler().report(status);
	}
	catch (Exception e)
	{
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx", IStatus.OK, DadxtoolsMessages.MSG_ERROR_DADX_START_SERVER, e);
		 	try{
		 
				env.getStatusHandler().report(status);
			}
			catch (StatusException e1)
			{}
	}
	return status;
  }
}
