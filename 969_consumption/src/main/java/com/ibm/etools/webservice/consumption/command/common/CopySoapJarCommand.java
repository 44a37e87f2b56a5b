package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToXSDBeansTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import java.io.OutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class CopySoapJarCommand extends Task {
    public static final String copyright =
        "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
    private static String DESCRIPTION = "Copy soapcfg.jar"; //$NON-NLS-1$
    private static String LABEL = "CopySoapJarCommand"; //$NON-NLS-1$
	private boolean fIsProxyProject = false;
/**
 * Creates the command for the service project.
 */
public CopySoapJarCommand() {
	super(LABEL, DESCRIPTION);

}
/**
 * Creates the command.
 * @param isProxyProject true to copy into the proxy project, false for the service project
 */
public CopySoapJarCommand(boolean isProxyProject) {
	super(LABEL, DESCRIPTION);
	fIsProxyProject = isProxyProject;
}
/**
 * Copies the SOAP runtime files into the web module of the target project.
 */
public void execute() {		
	try {
		getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_COPY_SOAP_CFG"));

		WebServiceElement element = WebServiceElement.getWebServiceElement(getModel());
		
		// if proxy code generation is disabled, just return
		if (fIsProxyProject && !element.isProxyCodegenEnabled())
            return;
		
		// if tomcat is the runtime (not a server) we need to copy different JAR files
		String factoryID = fIsProxyProject ? ((IServerResource) element.getSampleExistingServer()).getFactoryId() : ((IServerResource) element.getServiceExistingServer()).getFactoryId();
		if (factoryID == null)
			return;
		
		boolean copySoapJar = false;
		// Only these four Tomcat factory IDs need soap.jar and worf.jar copied into the project.
		if (	factoryID.equalsIgnoreCase("com.ibm.etools.tomcat.server.unittest.40") || //$NON-NLS-1$ 
				factoryID.equalsIgnoreCase("com.ibm.etools.tomcat.server.local.40") || //$NON-NLS-1$
				factoryID.equalsIgnoreCase("com.ibm.etools.tomcat.server.unittest.41") || //$NON-NLS-1$ 
				factoryID.equalsIgnoreCase("com.ibm.etools.tomcat.server.local.41")) { //$NON-NLS-1$
			copySoapJar = true;
		}
		
		IPath outputPath = null;
		if (fIsProxyProject) {
			// For the proxy project only the Tomcat jars are copied; on other servers nothing is
			// written.
			if (copySoapJar) {
				if (element.getProxyProject() == null)
				    return;
				outputPath = ResourceUtils.getWebModuleServerRoot(element.getProxyProject()).getFullPath();
				if (outputPath == null) {
					getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROJECT_NOT_FOUND"), null));
					return;
				}
				copyIFile("runtime/soap.jar", outputPath, "WEB-INF/lib/soap.jar");
				copyIFile("runtime/worf.jar", outputPath, "WEB-INF/lib/worf.jar");
			}
		}
		else {
			if (element.getServiceProject() == null)
			    return;
			outputPath = ResourceUtils.getWebModuleServerRoot(element.getServiceProject()).getFullPath();
			if (outputPath == null) {
				getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROJECT_NOT_FOUND"), null));
				return;
			}
			// there will always be a soapcfg.jar
			copyIFile("runtime/soapcfg.jar", outputPath, "WEB-INF/lib/soapcfg.jar");
			
			if (copySoapJar){
				copyIFile("runtime/soap.jar", outputPath, "WEB-INF/lib/soap.jar");
				copyIFile("runtime/worf.jar", outputPath, "WEB-INF/lib/worf.jar");
			}
			copyIFile("runtime/admin/blankpage.html", outputPath, "admin/blankpage.html");	//$NON-NLS-1$			
			copyIFile("runtime/admin/header.html", outputPath, "admin/header.html");		//$NON-NLS-1$ //$NON-NLS-2$
			copyIFile("runtime/admin/index.html", outputPath, "admin/index.html");			//$NON-NLS-1$ //$NON-NLS-2$			
			copyIFile("runtime/admin/toc.html", outputPath, "admin/toc.html");				//$NON-NLS-1$  //$NON-NLS-2$			
			copyIFile("runtime/admin/deploy.jsp", outputPath, "admin/deploy.jsp");			//$NON-NLS-1$  //$NON-NLS-2$		
			copyIFile("runtime/admin/list.jsp", outputPath, "admin/list.jsp");				//$NON-NLS-1$   //$NON-NLS-2$  		
			copyIFile("runtime/admin/showdetails.jsp", outputPath, "admin/showdetails.jsp"); //$NON-NLS-1$  //$NON-NLS-2$			
			copyIFile("runtime/admin/undeploy.jsp", outputPath, "admin/undeploy.jsp");		//$NON-NLS-1$   //$NON-NLS-2$				
			copyIFile("runtime/admin/deploy.gif", outputPath, "admin/deploy.gif");			//$NON-NLS-1$ //$NON-NLS-2$		
			copyIFile("runtime/admin/list.gif", outputPath, "admin/list.gif");				//$NON-NLS-1$		 //$NON-NLS-2$	
			copyIFile("runtime/admin/soapadmin.gif", outputPath, "admin/soapadmin.gif");	//$NON-NLS-1$			//$NON-NLS-2$		
			copyIFile("runtime/admin/undeploy.gif", outputPath, "admin/undeploy.gif");	//$NON-NLS-1$			//$NON-NLS-2$	
			ISDModelToXSDBeansTask.installXSDBeanJar(outputPath, getProgressMonitor(), getStatusMonitor());

			// The project is marked for restart because new jars were placed under WEB-INF/lib.
			element.setProjectRestartRequired(true);
		}
	}
	catch (Exception e) {
		// Any failure, including a missing server or web module root, ends the copy with one error
		// status; files already copied stay.
		getStatusMonitor().reportStatus(
		  new Status(
			Status.ERROR,
			"com.ibm.etools.webservice.consumption",
			0,
			WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_FILECOPY"),
			e));
		
	}	

}
/**
 * Copies a file from the web service plugin into the project; failures are ignored.
 * @param file path of the source file within the plugin
 * @param projectInstallRoot root path in the workspace to copy into
 * @param entry destination path relative to projectInstallRoot
 */
private void copyIFile(String file, IPath projectInstallRoot, String entry) {
	IPath destination = projectInstallRoot.append(new Path(entry));
	getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_COPYING_FILE"));
	
	try {
		ResourceContext context = new TransientResourceContext();
		// Existing files are overwritten and missing folders created, so the copy can be repeated.
		context.setOverwriteFilesEnabled(true);
		context.setCreateFoldersEnabled(true);

		ResourceUtils.createFile(
			context,
			destination,
			WebServicePlugin.getInstance().openStream(new Path(file)),
			getProgressMonitor(),
			getStatusMonitor());
	}	catch (Exception e) {}
}
	/**
	 * Method canUndo.
	 * @return boolean
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * Method redo.
	 */
	public void redo() {
		// Redo copies every file again; there is no undo body that removes them.
		execute();
	}

	/**
	 * Method hasCommandLine.
	 * @return boolean
	 */
	public boolean hasCommandLine() {
		return false;
	}

	/**
	 * Method writeCommandLine.
	 * @param stream
	 */
	public void writeCommandLine(OutputStream stream) {
	}

}
