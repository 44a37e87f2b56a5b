/*
 * Creates a DADX group in a web project by running other tasks in order. It copies the DADX
 * runtime files, then adds the group's servlets to web.xml. When the project has a Java source
 * location, it also writes default group settings through DadxUpdateGroupTask and copies the
 * namespace table into the group folder if the web content folder has none. Validation and
 * auto-build are switched off through the model's ValidationManager and restored before every
 * return. The first ERROR status from a step is returned at once. setModel must be called before
 * execute, and undo runs DadxDeleteGroupTask for the same project and group.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxActionCommand;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.command.internal.env.ui.eclipse.EnvironmentUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxAddGroupTask extends DadxAbstractDataModelOperation implements DadxActionCommand
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * Namespace table file name: looked up under the project's web content folder and, when absent
   * there, copied from the plugin's worfRuntime/<worf dir>/runtime folder into the group folder.
   */
  private static final String namespacetable = "namespacetable.nst";
  
  /**
   * The project name becomes an absolute workspace path, e.g. "P" gives "/P". The group name
   * selects both the folder groups/<groupName> and the servlets added to web.xml.
   */
  private String projectName, groupName;
  
  private Model model_;


  /**
	 Set the default name and description of this task.
	 */
  public DadxAddGroupTask(String projectName_, String groupName_)
  {
	setName(DadxtoolsMessages.TASK_LABEL_DADX_ADD_GROUP);
	setDescription(DadxtoolsMessages.TASK_DESC_DADX_ADD_GROUP);
	// The task builds its own Eclipse environment with a transient resource context and an Eclipse
	// status handler, so getEnvironment in execute is non-null unless setEnvironment replaces it.
	EclipseStatusHandler handler =  new EclipseStatusHandler();
	TransientResourceContext context = new TransientResourceContext();
	IEnvironment environment_ = new EclipseEnvironment(null, context, handler);
	setEnvironment(environment_);
	projectName = projectName_;
	groupName = groupName_;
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

	// The sub-tasks receive this monitor, so a null one is replaced with a no-op monitor.
	if(monitor == null)
	{
		monitor = new NullProgressMonitor();
    }

    IPath ppath = (new Path(projectName)).makeAbsolute();
    IProject project = ResourceUtils.getProjectOf(ppath);

    // May be null; the group-folder steps further down then run not at all.
    IPath sourceLocation = DadxUtil.getJavaSourceLocation(project);
    		
    //--- disable validation

	WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
	// File changes below run with validation disabled for the project and auto-build stopped;
	// restoreManager reverses both on each return path.
	ValidationManager m = webservice.getValidationManager();
	webservice.setServiceProject(project);

	if(m != null){
		m.disableValidationForProject(project);
		m.disableAutoBuild();
	}

    // Version directory under worfRuntime from which the namespace table is copied.
    String worfDir = DadxUtil.getWorfVersionDir(project.getName());
    
    // copy the DADX runtime files

	CopyDadxRuntimeFilesTask task = new CopyDadxRuntimeFilesTask();
	task.setModel(model_);
	// Runtime files are copied first; an error here returns before web.xml is changed.
	status = task.execute(monitor,adaptable);
    if(status.getSeverity() == IStatus.ERROR)
    {
		restoreManager(m);
        return status;
    }

    // add servlet info to web.xml file

	AddServletsToWebXmlFileTask addServletsTask = new AddServletsToWebXmlFileTask(project, groupName);
	status = addServletsTask.execute(monitor, adaptable);
	if(status.getSeverity() == IStatus.ERROR)
	{
		restoreManager(m);
		return status;
	}
    // Without a Java source location, only the runtime copy and the web.xml servlets are done, and
    // the status of the web.xml step is returned.
    if(sourceLocation != null)
    {
      // For example, a source location /P/src and group g1 give /P/src/groups/g1.
      IPath groupPath = sourceLocation.append("groups").append(groupName);
      DadxGroupData groupData = new DadxGroupData();
      groupData.setDefaults();
	  // Default settings are written through the update task, with the same defaults object passed
	  // for both group-data arguments.
	  DadxUpdateGroupTask updateTask = new DadxUpdateGroupTask(projectName, groupName, groupData, groupData);
	  updateTask.setModel(model_);
      status = updateTask.execute(monitor, adaptable);
      if(status.getSeverity() == IStatus.ERROR)
      {
		restoreManager(m);
        return status;
      }

      IContainer worksp = ResourceUtils.getWorkspaceRoot();
      IPath webContentPath = J2EEUtils.getWebContentPath(project);
	  // The existence check uses the web content folder, but the copy targets groupPath, so a
	  // table already in web content suppresses the copy.
	  IFile nstNamespaceFile = worksp.getFile(webContentPath.append(namespacetable));
      try
      {
	    if(!nstNamespaceFile.exists())
        {
          // copy the namespace table file from the worf runtime into the group folder
          FileResourceUtils.copyFile(EnvironmentUtils.getResourceContext(env),
                                DadxPlugin.getInstance(),
                                new Path("worfRuntime").append(worfDir).append("runtime"),
								new Path(namespacetable),
                                groupPath,
                                monitor,
                                env != null ? env.getStatusHandler() : null);
        }
      }
      catch(Exception e)
      {
        // Any exception from the check or the copy becomes a generic DADX I/O error status.
        status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_IO);
		restoreManager(m);
        return status;
      }

    }

	restoreManager(m);
    return status;
  }

  /**
   * No-op when the model yielded no ValidationManager; otherwise re-enables validation and
   * auto-build.
   */
  private void restoreManager(ValidationManager m){
	  if(m != null){
		m.restoreValidationForProjects(true);
		m.restoreAutoBuild();
	  }
  }

  private void restartProject(IEnvironment env, IProject project, IServer server)
  {
    IStatus status = null;

	try
	{
		status = new Status(IStatus.INFO, "com.ibm.etools.webservice.dadx", IStatus.OK, DadxtoolsMessages.PROGRESS_INFO_DADX_STARTING_SERVER , null);
	}
	catch (Exception e)
	{
	  	try{

			status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_START_SERVER, e) ;

	  	}
	  	catch (Exception e1)
	  	{}
	}
  }

  /**
   * Undo removes the group with a fresh, empty DadxGroupData and returns the delete task's status.
   */
  public IStatus undo(IProgressMonitor monitor, IAdaptable adaptable) {
	DadxGroupData groupData = new DadxGroupData();
	DadxDeleteGroupTask deleteTask =
	  new DadxDeleteGroupTask(projectName, groupName, groupData);
    return deleteTask.execute(monitor, adaptable);
  }
  
  public boolean canUndo() {
    return true;
  }

}
