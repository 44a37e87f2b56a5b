/*
 * Copies the runtime files a DADX web service needs into the web content folder of the service
 * project. setModel must be called first, because execute reads the service project from the web
 * service element in that model and then calls doCopy. doCopy rejects projects that are not web
 * components or have no web content path. It then copies two jars into WEB-INF/lib and an xsd into
 * the web content root, each only if missing, from a plugin folder picked by the project's runtime
 * version. Finally it copies every file listed in an index file into a "worf" folder, but only
 * when that folder does not yet exist, using copyIndexedFiles and copyEnumeratedFiles.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import java.io.InputStream;
import java.util.Enumeration;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.common.StringUtils;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.command.internal.env.ui.eclipse.EnvironmentUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * Copy required dadx runtime files to the web content directory of the service project
 */
public class CopyDadxRuntimeFilesTask extends DadxAbstractDataModelOperation
{
    
  public static final String copyright =
    "(c) Copyright Sample Vendor 2000, 2002.";
  
  /**
   * Plugin id string for this tool's plugin.
   */
  public static String DADX_TOOLS_PLUGIN_ID = "com.ibm.etools.webservice.dadxtools";
  /** Name of the worf servlets jar file */
  private final String WORF_SERVLETS_FILE = "worf-servlets.jar";
  /** Name of the worf jar file */
  private final String WORF_FILE = "worf.jar";
  
  /** Name of the webrowset xsd file */
  private final String WEBROWSET_FILE = "db2WebRowSet.xsd";
  
  /**
   * Null until setModel is called; execute reads the service project from it.
   */
  private Model model_ = null;
  
  /**
   * Assigned at the start of execute and read by doCopy, so doCopy depends on execute having run
   * first.
   */
  protected IProject project;	

  /**
   * Constructor.
   */
  public CopyDadxRuntimeFilesTask() {
    // The name and description come from message constants, and the environment created below is
    // stored through setEnvironment so that execute can read it back.
    this.setName( DadxtoolsMessages.TASK_LABEL_DADX_COPY_DADX_RUNTIME );
    this.setDescription( DadxtoolsMessages.TASK_DESC_DADX_COPY_DADX_RUNTIME );
    
    EclipseStatusHandler statusHandler = new EclipseStatusHandler();
    TransientResourceContext resourceContext = new TransientResourceContext();
    IEnvironment env = new EclipseEnvironment(null, resourceContext, statusHandler);
    
    setEnvironment(env);
  }
    
  /**
  * Set the Model associated with this DADX command.
  * @param model Model holding the web service element.
  */
  public void setModel(Model model) {
    model_ = model;
  } 

  /**
   * Copies each listed file from pathPrefix inside the plugin to finalPath, passing no progress
   * monitor. The first failing copy throws, which stops the loop and leaves earlier copies in
   * place.
   */
  private final void copyEnumeratedFiles(ResourceContext resourceContext, Plugin plugin, IPath pathPrefix, Enumeration files, IPath finalPath,
		  IEnvironment environment) throws Exception
		  {
	  while(files.hasMoreElements())
	  {
		  // Each entry must be a String holding a path relative to pathPrefix.
		  String fileString = (String)files.nextElement();

		  // obtain the path of this file within the source plugin.
		  IPath filePath = new Path( fileString );

		  // copy the file to the target path.
		  FileResourceUtils.copyFile(resourceContext,
				  					plugin,
				  					pathPrefix,
				  					filePath,
				  					finalPath,
				  					null,
				  					(environment != null) ? environment.getStatusHandler() : null);
	  	}
		  }

  /**
   * Reads a plain index of file names from inside the plugin and copies each named file. Its
   * return value is always OK; failures arrive only as exceptions.
   */
  private final IStatus copyIndexedFiles(ResourceContext resourceContext, Plugin plugin, IPath pathPrefix, IPath indexPath, IPath finalPath,
		  IEnvironment env) throws Exception
		  {
	  // create streams for the indices.
	  InputStream indexStream = plugin.openStream( indexPath, false );

	  // The stream is turned into an enumeration of file name strings, one per listed file.
	  Enumeration files = StringUtils.parseFilenamesFromStream( indexStream );

	  copyEnumeratedFiles(resourceContext, plugin, pathPrefix, files, finalPath, env);
	  return Status.OK_STATUS;
		  }


  /**
   * Execute the command.
   */
  public IStatus execute(IProgressMonitor progressMonitor, IAdaptable adaptable)
  {
    // Requires setModel to have been called with a model that holds the web service element.
    WebServiceElement webservice = WebServiceElement.getWebServiceElement(model_);
    project = webservice.getServiceProject();
    IEnvironment env = getEnvironment();

    IStatus status = Status.OK_STATUS;
    // A null monitor is replaced so that the copy calls always receive one.
    IProgressMonitor monitor = progressMonitor;
    if (monitor == null) {
    	monitor = new NullProgressMonitor();
    }
    try {
    	status = doCopy(env, monitor);
    }
    catch (Exception e) {
    	// Any exception from doCopy is reduced to one generic error status.
    	status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_COMMAND_NOT_EXECUTED);
    }
    return status;
  }
  
  /**
   * Copy the DADX runtime files into the web content of the service project.
   * @param env The environment used for status reporting
   * @param monitor The progress monitor
   * @return The status of the copy
   */
  private IStatus doCopy(IEnvironment env, IProgressMonitor monitor) throws Exception
  {
	  IStatus status = Status.OK_STATUS;
	  // A project that is not a web component is reported through the status handler and nothing
	  // is copied.
	  if(!J2EEUtils.isWebComponent(project))
	  {
		  status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_NO_WEB_NATURE);
		  env.getStatusHandler().reportError(status);
		  return status;
	  }
	  	    
    // Without a web content path there is no destination, so the error is reported and returned.
    IPath webModulePath = J2EEUtils.getWebContentPath(project);
    if (webModulePath == null) {
    	status = StatusUtils.errorStatus(DadxtoolsMessages.MSG_ERROR_DADX_NO_WEB_CONTENT_DIRECTORY);
   	  	env.getStatusHandler().reportError(status);
        return status;
    }

    // Obtain the workspace root
    IContainer workspaceRoot = ResourceUtils.getWorkspaceRoot();
    
    // obtain the container for the destination server.
    IContainer moduleContainer = ResourceUtils.getWebComponentServerRoot( project );
    
    // look up the lib folder of the destination server.
    IPath destinationPath = new Path( "WEB-INF" ).append( "lib" );    
    moduleContainer.getFolder( destinationPath );

    // For a web content path "/MyWeb/WebContent" the jars go to "/MyWeb/WebContent/WEB-INF/lib",
    // resolved as workspace-root-relative files.
    destinationPath = webModulePath.append( "WEB-INF" ).append( "lib" );
    IFile worfFile = workspaceRoot.getFile( destinationPath.append(WORF_SERVLETS_FILE) );  
    IFile worfJarFile = workspaceRoot.getFile( destinationPath.append(WORF_FILE) ); 
    IFile webrowsetFile = workspaceRoot.getFile( webModulePath.append(WEBROWSET_FILE) );
    // The version folder, taken from the project name, selects which
    // "worfRuntime/<version>/runtime" tree in the plugin supplies the files.
    String runTimeVersion = DadxUtil.getWorfVersionDir(project.getName());
    
    // Existing files are never overwritten, so a jar already in the project is kept even if its
    // version differs.
    if (!worfFile.exists()) {
      FileResourceUtils.copyFile(
              EnvironmentUtils.getResourceContext(env), DadxPlugin.getInstance(), new Path("worfRuntime").append(runTimeVersion).append("runtime"), new Path(WORF_SERVLETS_FILE), destinationPath, monitor, //$NON-NLS-1$ //$NON-NLS-2$
                  (env != null) ? env.getStatusHandler() : null);
    }
    if (!worfJarFile.exists()) {
        FileResourceUtils.copyFile(
                EnvironmentUtils.getResourceContext(env), DadxPlugin.getInstance(), new Path("worfRuntime").append(runTimeVersion).append("runtime"), new Path(WORF_FILE), destinationPath, monitor, //$NON-NLS-1$ //$NON-NLS-2$
                    (env != null) ? env.getStatusHandler() : null);
      }
    // The xsd comes from the runtime's "xsd" subfolder and is placed directly in the web content
    // root, not under WEB-INF.
    if (!webrowsetFile.exists()) {
        FileResourceUtils.copyFile(
                EnvironmentUtils.getResourceContext(env), DadxPlugin.getInstance(), new Path("worfRuntime").append(runTimeVersion).append("runtime").append("xsd"), new Path(WEBROWSET_FILE), webModulePath, monitor, //$NON-NLS-1$ //$NON-NLS-2$
                    (env != null) ? env.getStatusHandler() : null);
      }


    // place worf related files in a "worf" directory in the web module.
    IPath webModulePathToWorfInfo = webModulePath.append("worf");
    IFolder folder = workspaceRoot.getFolder(webModulePathToWorfInfo);
    // The whole indexed set is skipped once the "worf" folder exists, even if some files in it are
    // missing.
    if (!folder.exists()) {
    	// copy the worffiles listed in <worfRuntime>/runtime/worffiles.dat to <webModRoot>/worf
    	status = this.copyIndexedFiles(
    	          EnvironmentUtils.getResourceContext(env), DadxPlugin.getInstance(),
    	          new Path("worfRuntime").append(runTimeVersion).append("runtime").append("worf"),
    	          new Path("worfRuntime").append(runTimeVersion).append("runtime").append("worffiles.dat"),
    	          folder.getFullPath(),
    	          env);
    }
	// copyIndexedFiles can only return OK, so this result never hides an error status from it;
	// copy failures surface as exceptions caught in execute.
	return Status.OK_STATUS;
  }
}
