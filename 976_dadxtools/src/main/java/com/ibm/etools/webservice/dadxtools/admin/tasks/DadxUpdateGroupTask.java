/*
 * Rewrites a DADX group's group.properties file under the project's Java source folder with new
 * group data, and undoes that by running the same write with the old data. The constructor builds
 * its own Eclipse environment around a status handler, and the same handler is passed to the file
 * write. setModel must be called before execute, because execute reads the web service element
 * from the model. Undo creates a fresh task with the old and new data swapped and runs it against
 * the same model.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxActionCommand;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxUpdateGroupTask extends DadxAbstractDataModelOperation implements DadxActionCommand
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$

  private String              projectName;
  private String              groupName;
  /**
   * Group data in effect before the update; undo writes it back.
   */
  private DadxGroupData       oldGroupData;
  /**
   * Group data that execute writes to group.properties.
   */
  private DadxGroupData       newGroupData;
  /**
   * Shared by this task's environment and the writeToFile call in execute.
   */
  private EclipseStatusHandler handler;
  private TransientResourceContext context;
  private Model model_ = null;

  public DadxUpdateGroupTask(String projectName, 
                             String groupName, 
                             DadxGroupData oldGroupData,
                             DadxGroupData newGroupData)
  {
    super();
    setName(DadxtoolsMessages.TASK_LABEL_DADX_UPDATE_GROUP);
    setDescription(DadxtoolsMessages.TASK_DESC_DADX_UPDATE_GROUP);
    handler = new EclipseStatusHandler();
    context = new TransientResourceContext();        
    setEnvironment(new EclipseEnvironment(null, context, handler));
    this.projectName   = projectName;
    this.groupName     = groupName;
    this.oldGroupData  = oldGroupData;
    this.newGroupData  = newGroupData;
  }

  public void setModel(Model model)
  {
    model_ = model;
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable)
  {
    IStatus status = Status.OK_STATUS;

    // The project name becomes an absolute workspace path, e.g. "MyWeb" gives "/MyWeb", and the
    // owning project is resolved from it.
    IPath projectPath = new Path(projectName).makeAbsolute();
    IProject project = ResourceUtils.getProjectOf(projectPath);
    // When the project has no Java source location, nothing is written and OK is still returned.
    IPath sourceLocation = DadxUtil.getJavaSourceLocation(project);
    IContainer workspace = ResourceUtils.getWorkspaceRoot();
    WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
    webservice.getValidationManager();

    // get the group.properties file
    if (sourceLocation != null) 
    {
      // Example: a source location /MyWeb/JavaSource and group g1 give
      // /MyWeb/JavaSource/groups/g1/group.properties.
      IPath groupPath = sourceLocation.append("groups").append(groupName).append("group.properties"); //$NON-NLS-1$ //$NON-NLS-2$
      // The handle comes from the workspace root by full path, so the file itself need not exist
      // yet.
      IFile sourceGroupProperties = (IFile)workspace.getFile(groupPath);

      // write the new group data to group.properties
      if (sourceGroupProperties != null)
      {
        newGroupData.writeToFile(sourceGroupProperties, null, handler);
      }
    }

    // Status is never changed above, so the result is always OK.
    return status;
  }

  public boolean canUndo()
  {
    // Undo is always offered because it needs only the data and names held by this task.
    return true;
  }

  public IStatus undo(IProgressMonitor monitor, IAdaptable adaptable)
  {
    // to undo the update, update the group in reverse
    DadxUpdateGroupTask updateTask = new DadxUpdateGroupTask(projectName, groupName, newGroupData, oldGroupData);
    // A new task starts with a null model, so the model is handed over before execute.
    updateTask.setModel(model_);
    return updateTask.execute(monitor, adaptable);
  }
}
