/*
 * Copies runtime files bundled with WebServicePlugin into the web module server root of the proxy
 * project (client mode) or of the service project. execute reads the shared WebServiceElement from
 * the model. It copies the security configuration, key and log files when the service is secured.
 * In service mode it also copies the SOAP jar, soap.xml and admin pages, installs the XSD bean
 * jar, and marks the project as needing a restart. Every file goes through copyIFile, which
 * overwrites existing files, creates missing folders and swallows its own failure so the remaining
 * copies still run.
 */
package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToXSDBeansTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import java.io.OutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CopyWebSphereSoapCommand extends Task {

  /**
   * Selects both the destination project and the file set: true targets the proxy project and
   * copies only the secured set; the default false targets the service project and copies
   * everything.
   */
  private boolean clientMode_ = false;
  public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";
  private static String DESCRIPTION = "Copy WebSphere soapcfg.jar and soap.xml"; 
  private static String LABEL = "CopyWebSphereSoapCommand";
  

  public CopyWebSphereSoapCommand() {
    super(LABEL, DESCRIPTION);
  
  }    
  
  
  /**
   * Pass true for client mode; the no-argument constructor gives service mode.
   */
  public CopyWebSphereSoapCommand(boolean clientMode) {
    super(LABEL, DESCRIPTION);    
    this.clientMode_ = clientMode;
    
  }

  public void execute() {
    try {
      getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_COPY_WEBSPHERE_SOAP")); //$NON-NLS-1$
      WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
      // In client mode nothing is copied unless proxy code generation is enabled; service mode
      // always proceeds.
      if (clientMode_ && !webServiceElement.isProxyCodegenEnabled())
        return;
        
      // Workspace-relative full path of the server root of the project chosen by clientMode_; each
      // copy below appends its relative target to this root.
      org.eclipse.core.runtime.IPath rootPath = ((org.eclipse.core.resources.IResource)ResourceUtils.getWebModuleServerRoot((clientMode_ ? webServiceElement.getProxyProject() : webServiceElement.getServiceProject()))).getFullPath();
       
      // Reports project-not-found and stops before any file is written.
      if (rootPath == null){
        getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROJECT_NOT_FOUND"), null));  //$NON-NLS-1$   
        return;    	
      }  

      // Secured files are copied in both modes, ahead of the service-only set.
      if (webServiceElement.isWebServiceSecured())
      {
      	// Each source path is opened relative to WebServicePlugin, and the target is relative to
      	// rootPath, so this file lands at rootPath/conf/sig-config.dtd.
      	copyIFile("runtime/conf/sig-config.dtd", rootPath, "conf/sig-config.dtd"); //$NON-NLS-2$
        copyIFile("runtime/conf/ver-config.dtd", rootPath, "conf/ver-config.dtd"); //$NON-NLS-2$
        copyIFile("runtime/conf/cl-editor-config.xml", rootPath, "conf/cl-editor-config.xml"); //$NON-NLS-2$
        copyIFile("runtime/conf/cl-sig-config.xml", rootPath, "conf/cl-sig-config.xml"); //$NON-NLS-2$
        copyIFile("runtime/conf/cl-ver-config.xml", rootPath, "conf/cl-ver-config.xml"); //$NON-NLS-2$
        copyIFile("runtime/conf/sv-editor-config.xml", rootPath, "conf/sv-editor-config.xml"); //$NON-NLS-2$
        copyIFile("runtime/conf/sv-sig-config.xml", rootPath, "conf/sv-sig-config.xml"); //$NON-NLS-2$
        copyIFile("runtime/conf/sv-ver-config.xml", rootPath, "conf/sv-ver-config.xml"); //$NON-NLS-2$
        copyIFile("runtime/key/SOAPclient", rootPath, "key/SOAPclient"); //$NON-NLS-2$
        copyIFile("runtime/key/SOAPserver", rootPath, "key/SOAPserver"); //$NON-NLS-2$
        copyIFile("runtime/key/sslserver.p12", rootPath, "key/sslserver.p12"); //$NON-NLS-2$
        copyIFile("runtime/log/dummy.log", rootPath, "log/dummy.log"); //$NON-NLS-2$
      }
      // Everything from here on happens only in service mode.
      if (!clientMode_) {
        copyIFile("runtime/soapcfg.jar", rootPath, "WEB-INF/lib/soapcfg.jar"); //$NON-NLS-2$
        copyIFile("runtime/soap.xml", rootPath, "soap.xml"); //$NON-NLS-2$

        copyIFile("runtime/admin/websphere/blankpage.html", rootPath, "admin/blankpage.html"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/header.html", rootPath, "admin/header.html"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/index.html", rootPath, "admin/index.html"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/toc.html", rootPath, "admin/toc.html"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/start.jsp", rootPath, "admin/start.jsp"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/list.jsp", rootPath, "admin/list.jsp"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/showdetails.jsp", rootPath, "admin/showdetails.jsp"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/stop.jsp", rootPath, "admin/stop.jsp"); //$NON-NLS-2$   
        copyIFile("runtime/admin/websphere/soapadmin.gif", rootPath, "admin/soapadmin.gif"); //$NON-NLS-2$           
        // The XSD bean jar goes under the same server root and reports through the same monitors.
        ISDModelToXSDBeansTask.installXSDBeanJar(
                rootPath,
                getProgressMonitor(),
                getStatusMonitor());

        // Records on the shared element that the project must be restarted after these files were
        // added.
        webServiceElement.setProjectRestartRequired(true);
      }
    }
    catch (Exception e) {
      // Per-file copy failures never reach here because copyIFile absorbs them, so this reports
      // failures from the element lookup, the root computation or installXSDBeanJar, and skips any
      // copies not yet made.
      getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_FILECOPY"), e));  //$NON-NLS-1$
    }
  }


  /**
   * Builds the target by appending ifilePackage to rootPath, opens srcPackage as a stream from
   * WebServicePlugin, and writes it with ResourceUtils.createFile under a new
   * TransientResourceContext for each file.
   */
  private void copyIFile(String srcPackage, org.eclipse.core.runtime.IPath rootPath, String ifilePackage) {
    org.eclipse.core.runtime.IPath targetPath = rootPath.append(new org.eclipse.core.runtime.Path(ifilePackage));

    getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_COPYING_FILE"));  //$NON-NLS-1$

    try {
	    ResourceContext context = new TransientResourceContext();
        // Overwriting lets redo replace files copied earlier, and folder creation makes nested
        // targets such as admin/ and key/ possible on a first run.
        context.setOverwriteFilesEnabled(true);
        context.setCreateFoldersEnabled(true);	    
		ResourceUtils.createFile(context, targetPath, 
								WebServicePlugin.getInstance().openStream(new org.eclipse.core.runtime.Path(srcPackage)), 
								getProgressMonitor(), 
								getStatusMonitor());
    }
    catch (Exception e) {
      // Copy failures are ignored.
    }  
  
  }

  public boolean canUndo() {
    return true;
  }

  /**
   * Runs the whole copy again; overwriting is enabled, so existing target files are replaced.
   */
  public void redo() {
    execute();
  }

  /**
   * No command-line form exists, and writeCommandLine writes nothing.
   */
  public boolean hasCommandLine() {
    return false;
  }
  
  public void writeCommandLine(OutputStream out) {
  }
  
}
