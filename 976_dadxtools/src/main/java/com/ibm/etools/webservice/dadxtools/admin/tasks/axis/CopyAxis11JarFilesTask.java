/*
 * Copies the Axis 1.1 runtime jars bundled with the DADX tools plug-in into the WEB-INF/lib folder
 * of a web service project. The caller must set the data model with setModel before calling
 * execute. execute pulls the service project out of that model, stores it in the project field and
 * hands off to doCopy. doCopy checks that the project is a web component with a web content
 * folder, then copies each jar that is not already in place. Any exception is turned into a
 * generic error status instead of propagating.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks.axis;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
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
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.command.internal.env.ui.eclipse.EnvironmentUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class CopyAxis11JarFilesTask extends DadxAbstractDataModelOperation {
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
  public static String DADX_TOOLS_PLUGIN_ID = "com.ibm.etools.webservice.dadxtools";
  
  /**
   * Jar names are looked up under worfRuntime/axis11 in the plug-in and copied by the same name
   * into WEB-INF/lib.
   */
  private String [] axisFiles = {"axis.jar", "jaxrpc.jar", "commons-discovery.jar", "commons-logging.jar", "jaxrpc.jar", "wsdl4j.jar"};
  
  /**
   * Must be set through setModel before execute, which reads the web service element from it.
   */
  private Model model_ = null;
  protected IProject project;
  
  public CopyAxis11JarFilesTask () {
    super();
    this.setName(DadxtoolsMessages.TASK_LABEL_DADX_COPY_DADX_RUNTIME);
    this.setDescription(DadxtoolsMessages.TASK_DESC_DADX_COPY_DADX_RUNTIME);
    
    // Each task builds its own Eclipse environment, so doCopy has a status handler for reporting
    // errors and a resource context for the file copies.
    EclipseStatusHandler statusHandler = new EclipseStatusHandler();
    TransientResourceContext resourceContext = new TransientResourceContext();
    IEnvironment environment = new EclipseEnvironment(null, resourceContext, statusHandler);
    this.setEnvironment(environment);
  }
  
  public void setModel(Model model) {
    model_ = model;
  }
  
  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) {
    WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
    project = webservice.getServiceProject();
    
    IEnvironment env = getEnvironment();
    IStatus status = Status.OK_STATUS;
    // A null monitor is replaced so that doCopy and the copy calls always receive a usable
    // monitor.
    if (monitor==null)
      monitor = new NullProgressMonitor();
    
    try {
      status = doCopy(env, monitor);
    }
    catch (Exception e) {
      // Any failure in doCopy, including one thrown by the copy utilities, maps to one generic
      // error status, and the exception detail is dropped.
      status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_COMMAND_NOT_EXECUTED);
    }
    
    return status;
  }
  
  private IStatus doCopy(IEnvironment env, IProgressMonitor monitor) throws Exception {
    IStatus status = Status.OK_STATUS;
    
    // Each precondition check reports through the environment's status handler and returns the
    // error status before any file is copied.
    if (!J2EEUtils.isWebComponent(project)) {
      status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_NO_WEB_NATURE);
      env.getStatusHandler().reportError(status);
      return status;
    }
    
    IPath webModulePath = J2EEUtils.getWebContentPath(project);
    if (webModulePath == null) {
      status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_NO_WEB_CONTENT_DIRECTORY);
      env.getStatusHandler().reportError(status);
      return status;
    }
    
    IContainer worksp = ResourceUtils.getWorkspaceRoot();
    IContainer moduleContainer = ResourceUtils.getWebComponentServerRoot(project);
    IPath libPath = new Path("WEB-INF").append("lib");
    moduleContainer.getFolder(libPath);
    
    // This is a workspace-relative target: for a web content path of /MyWeb/WebContent, the jars
    // land in /MyWeb/WebContent/WEB-INF/lib.
    IPath webLibPath = webModulePath.append("WEB-INF").append("lib");
    for (int i = 0; i < axisFiles.length; i++) {
      IFile axisFile = worksp.getFile(webLibPath.append(axisFiles[i]));
      // Jars that already exist are left untouched, so running the task again only fills in the
      // missing files.
      if (!axisFile.exists()) {
        // The source folder is worfRuntime/axis11 inside the plug-in, and the copy settings come
        // from the environment's resource context.
        FileResourceUtils.copyFile(EnvironmentUtils.getResourceContext(env), DadxPlugin.getInstance(), 
          new Path("worfRuntime").append("axis11"), new Path(axisFiles[i]), webLibPath,
          monitor, env!=null?env.getStatusHandler():null);      }
    }
    return Status.OK_STATUS;
  }
  
}
