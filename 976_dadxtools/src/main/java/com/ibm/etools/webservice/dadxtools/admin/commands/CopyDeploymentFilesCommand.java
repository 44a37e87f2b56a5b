package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.plugin.WebServicePlugin;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.IStatusHandler;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.IModulePublishHelper;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * Copies a DADX service's deployment files from the server's publish directory back into the
 * service project. setModel must be called before execute.
 */
public class CopyDeploymentFilesCommand extends AbstractDataModelOperation
{
  private final String WEB_INF = "WEB-INF";
  private final String XML = "web.xml";
  private final String XSD = ".xsd";
  private final String WSDD = ".wsdd";
  private final String WSDL = ".wsdl";
  private Model model;
  private IEnvironment env;
  private IProgressMonitor monitor;
  
  

  /**
   * File filter that accepts the deployment files of one DADX service.
   *
   */
  class DeploymentFileFilter implements FileFilter {
    
    /**
     * This is the DADX file name without ".dadx". It is set through setFilename before the filter
     * is used in a listing.
     */
    String filename = null;

    /**
     * Create the filename filter
     */
    public DeploymentFileFilter() { }


    /**
     * Check the incoming file to see if it's a file of interest.
     * @return true if the current file is of interest, otherwise return false.
     */
    public boolean accept(File inFile) {
     
      String inFileName = inFile.getName();
     
      //This is a file?
      if ( inFile.isFile() ) {
        //Check if the file is web.xml
        if(inFileName.equals(XML)) {
          return true;
        }
        
        //Check if the file is webservices.xml
        if(inFileName.equals("webservices.xml")) {
          return true;
        }
        
        //Check if the file is server-config.wsdd
        if(inFileName.equals("server-config"+WSDD)) {
          return true;
        }
        
        //Check if the file is the service's .wsdl
        if(inFileName.equals(filename+WSDL)) {
          return true;
        }
        
        //Check for schemas and the service's .dadx.xml and .dadx.wsdl files
        if( inFileName.endsWith(XSD)
             || inFileName.endsWith(filename+".dadx.xml")    
             || inFileName.endsWith(filename+".dadx.wsdl" ) ) {
          return true;
        }
      }
   
     // Directories never pass.
     return false;
    }
    

    public String getDescription() { return null; }
    
    
    public void setFilename(String filename)
    {
      this.filename = filename;
    }
    
    
  }
  
  /**
   * Copies the necessary deployment files to the specified location.
   *
   * @param inFiles  the list of files to copy
   * @param serverConfigPath  the server configuration folder
   * @param targetPath  the location where the files should be copied to
   */
  protected void copyFiles(final File[] inFiles, final IPath serverConfigPath, final IPath targetPath) {
    //Nothing to copy when the folder could not be listed.
    if (inFiles == null)
      return;
    // Each file is copied on its own. A failure on one is swallowed and the remaining files are
    // still copied.
    for (int i = 0; i < inFiles.length; i++){
        
      String inFileName = inFiles[i].getName();
        
      FileInputStream finStream = null;

      try {
    
        // Create an input stream for the file
        finStream = new FileInputStream(inFiles[i]);
  
        //If the input stream is is acceptable
        if (null != finStream) {      
          IStatusHandler statusHandler = env.getStatusHandler();
          ResourceContext context = WebServicePlugin.getInstance().getResourceContext();
          // Each file lands directly in targetPath under its plain name.
          FileResourceUtils.createFile(context,targetPath.append( inFileName ),finStream,monitor,statusHandler);
          // The stream is closed only after createFile has read it. On CoreException it is closed
          // in the catch instead.
          finStream.close();
        }
          
      } catch (FileNotFoundException e) {
        
      } catch (CoreException cexc) {
        if (finStream != null) {
          try {
            finStream.close();
          } catch (IOException exc) {
            //ignore
          }
        }
      } catch (IOException e) {
        
      } 
    }
  }
  

  /**
   * Copies the deployment files from the server's publish directory
   * back into the service project.
   */
  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) {
  
    // This INFO status is returned unchanged on every early exit, so a missing server, module,
    // publish helper or file is not an error.
    IStatus status = new Status(IStatus.INFO, "com.ibm.etools.webservice.dadx", 0, DadxtoolsMessages.PROGRESS_INFO_DADX_COPY_DEPLOYMENT_FILES, null);
    env = getEnvironment();
    this.monitor = monitor;
    
    //Get the WebServiceElement
    WebServiceElement wse = WebServiceElement.getWebServiceElement(model);
    
    //Get the service project and its EAR
    IProject serverProject = wse.getServiceProject();
    wse.getServiceProjectEAR();
    try {
      //Get the virtual component for the service project
      IVirtualComponent serverVC = J2EEUtils.getVirtualComponent(serverProject.getName());
      IServer wsServer = wse.getServiceExistingServer();
      
      IModule serverProjectModule = ServerUtil.getModule(serverProject);
      
      if (null == wsServer || null == serverVC || null == serverProjectModule)
        return status;
      
      //Get the publish helper of the server.
      IModulePublishHelper publishHelper = (IModulePublishHelper)wsServer.loadAdapter(IModulePublishHelper.class, monitor);
      if (null == publishHelper)
        return status;
      
      IProject EARProject = wse.getServiceProjectEAR();
      IModule  EARProjectModule = ServerUtil.getModule(EARProject);
      // The publish directory is asked for the web module as nested in its EAR, in EAR-then-web
      // order.
      IModule[] s = { EARProjectModule, serverProjectModule };
      
      //Get the publish directory for the ear project.
      final IPath modulePublishDir = publishHelper.getPublishDirectory(s);
      if(null == modulePublishDir)
        return status;
      
      IVirtualFolder rootFolder = serverVC.getRootFolder();
      if(null != rootFolder) {
        IPath rootFolderWL = ResourceUtils.getWorkspaceRoot().getFile(rootFolder.getWorkspaceRelativePath()).getLocation();
        File rootFolderFile = rootFolderWL.toFile();
        File moduleDirLocation = modulePublishDir.toFile();
        // If the publish directory is the project's own root folder, the files are already in
        // place.
        if (rootFolderFile.equals(moduleDirLocation)) // Nothing to copy when the project is published in place
          return status;
      }
      
      //Create the WEB-INF path.
      IPath path =  new Path(WEB_INF);
      final IPath serverConfigPath = modulePublishDir.append(path);
      if( null == serverConfigPath || null == rootFolder)
        return status;

      IVirtualFile newWsdlLocation = rootFolder.getFile(new Path("wsdl"));
      final IPath targetWsdlPath = newWsdlLocation.getWorkspaceRelativePath();
      
      //Only copy when the publish directory is not the wsdl target itself,
      //otherwise the folder would be copied onto itself.
      if(!modulePublishDir.equals(targetWsdlPath)) {
        
        IVirtualFile newLocation = rootFolder.getFile(path);
        final IPath targetPath = newLocation.getWorkspaceRelativePath();
 
        if(null != targetPath ) {  		  
          final File wsdlFileLocation = new File(modulePublishDir.append("wsdl").toOSString());
          final File fileLocation = new File(serverConfigPath.toOSString());
          final DeploymentFileFilter filter = new DeploymentFileFilter();
          String dadxName = wse.getDADXResource().getName();
          // For example, "Orders.dadx" gives "Orders". A name without ".dadx" makes substring
          // throw, which ends in the error status below.
          dadxName = dadxName.substring(0,dadxName.lastIndexOf(".dadx"));          
          filter.setFilename(dadxName);
          // listFiles returns null when the folder is missing or unreadable, and copyFiles skips a
          // null list.
          final File[] wsdlFilesToCopy = wsdlFileLocation.listFiles(filter);
          final File[] filesToCopy = fileLocation.listFiles(filter);
          // When WEB-INF holds no matching files, nothing is copied, not even the wsdl files.
          if (filesToCopy == null || filesToCopy.length <= 0)
            return status;
          
          // Copy the deployment files.
          ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable(){
				public void run(IProgressMonitor pm) throws CoreException{
					copyFiles(wsdlFilesToCopy, modulePublishDir, targetWsdlPath);
                    copyFiles(filesToCopy, serverConfigPath, targetPath);
				}
			}, null);
        }
      }
    } catch(Throwable e) {
      // Any Throwable, including runtime errors, becomes an error status that is reported and
      // returned.
      status = StatusUtils.errorStatus(NLS.bind(DadxtoolsMessages.MSG_ERROR_DADX_MOVE_RESOURCE, new String[] {e.getLocalizedMessage()}), e);
      env.getStatusHandler().reportError(status);
    }
    return status;
  }
  
  /**
   * The server instance id is accepted and ignored.
   */
  public void setServerInstanceId(String serverInstanceId)
  {
  }
  
  public void setModel(Model model)
  {
    this.model = model;
  }
}
