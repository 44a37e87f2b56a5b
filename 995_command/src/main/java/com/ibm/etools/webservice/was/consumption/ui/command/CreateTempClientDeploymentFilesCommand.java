/*
 * Renames a project's web service client deployment descriptors to "-temp" files. execute first
 * checks that the parameter object and the proxy project are set. It then walks the project with
 * the inner visitor, which stores the full workspace path of each descriptor it finds in the
 * instance path fields. The rename steps read those fields: webservicesclient.xml is renamed only
 * at J2EE level 1.3, while the binding and extension XMI files are renamed whenever they were
 * found. The static helpers resolve each path to a workspace resource and then copy or overwrite
 * it.
 */
package com.ibm.etools.webservice.was.consumption.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class CreateTempClientDeploymentFilesCommand extends SimpleCommand{

	/**
	 * File names the visitor compares, ignoring case, against the last segment of each file's full
	 * path.
	 */
	private String WEB_XML = "web.xml";
	private String WEBSERVICESCLIENT_XML = "webservicesclient.xml";
	private String IBM_WEBSERVICESCLIENT_BND_XMI = "ibm-webservicesclient-bnd.xmi";
	private String IBM_WEBSERVICESCLIENT_EXT_XMI = "ibm-webservicesclient-ext.xmi";
	
	private JavaWSDLParameterBase javaWSDLParam = null;
	
	/**
	 * The visitor fills the source paths during execute, and the temp paths are derived from them.
	 * A field is only written when a match is found, so a second execute on the same instance
	 * keeps paths from the earlier run for files it no longer finds.
	 */
	IPath webXmlPath = null;
	IPath webTempXmlPath = null;
	IPath webServicesClientXmlPath = null;
	IPath webServicesClientTempXmlPath = null;
	IPath ibmWebServicesClientBndXmiPath = null;
	IPath ibmWebServicesClientBndTempXmiPath = null;
	IPath ibmWebServicesClientExtXmiPath = null;
	IPath ibmWebServicesClientExtTempXmiPath = null;
	private MessageUtils msgUtils_ = new MessageUtils("com.ibm.etools.webservice.was.consumption.ui.plugin", this);
	
	/**
	 * Project whose resource tree is scanned; it must be set through setProxyProject before
	 * execute, or execute returns an error status.
	 */
	private IProject proxyProject;
	
	public CreateTempClientDeploymentFilesCommand() {
		super();
	}

	/**
	 * Returns an ERROR status when the parameter object or project is missing, or when a move
	 * throws CoreException (the exception is attached). Otherwise it returns a status with an
	 * empty message.
	 */
	public Status execute(Environment arg0) {
		Status status = null;
		
		if (javaWSDLParam == null){
			status = new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), Status.ERROR);
			return status;
		}
	
		IProject wscXmlProject = proxyProject;
		if (wscXmlProject == null){
			status = new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"), Status.ERROR);
			return status;
		}
		
		IWorkspaceRoot workspace =
			ResourcesPlugin.getWorkspace().getRoot();

		//Find all the files first
		try{
			WSCResourceVisitor visitor = new WSCResourceVisitor();
			// The visitor's visit always returns true, so accept descends into every folder of the
			// project.
			wscXmlProject.accept(visitor);
		}catch(Exception e){
			status = new SimpleStatus("");
			return status;
		}
		
		//Rename the files
		try {
			if (javaWSDLParam.getJ2eeLevel().equals("1.4")){
			}
			
			if (javaWSDLParam.getJ2eeLevel().equals("1.3")){
				if (webServicesClientXmlPath != null){
					String webServicesXML = webServicesClientXmlPath.toString();
					if ((webServicesXML.length() > 4)){
						// Drops the last four characters and appends "-temp.xml". For example,
						// "/P/WEB-INF/webservicesclient.xml" becomes
						// "/P/WEB-INF/webservicesclient-temp.xml". The length check keeps
						// substring from receiving a negative end index.
						webServicesClientTempXmlPath = new Path(webServicesXML.substring(0, webServicesXML.length()-4) + "-temp" + ".xml");
					}
					moveIFile(workspace, webServicesClientXmlPath, webServicesClientTempXmlPath);
				}
			}
			
			//Rename the bnd file
			if (ibmWebServicesClientBndXmiPath != null){
				String ibmWebServicesClientBndXmi = ibmWebServicesClientBndXmiPath.toString();
				if ((ibmWebServicesClientBndXmi.length() > 4)){
					// Same derivation for ".xmi" names: "ibm-webservicesclient-bnd.xmi" becomes
					// "ibm-webservicesclient-bnd-temp.xmi".
					ibmWebServicesClientBndTempXmiPath = new Path(ibmWebServicesClientBndXmi.substring(0, ibmWebServicesClientBndXmi.length()-4) + "-temp" + ".xmi");
				}
				moveIFile(workspace, ibmWebServicesClientBndXmiPath, ibmWebServicesClientBndTempXmiPath);
			}
				
			//Rename the ext file
			if (ibmWebServicesClientExtXmiPath != null){
				String ibmWebServicesClientExtXmi = ibmWebServicesClientExtXmiPath.toString();
				if ((ibmWebServicesClientExtXmi.length() > 4)){
					ibmWebServicesClientExtTempXmiPath = new Path(ibmWebServicesClientExtXmi.substring(0, ibmWebServicesClientExtXmi.length()-4) + "-temp" + ".xmi");
				}
				moveIFile(workspace, ibmWebServicesClientExtXmiPath, ibmWebServicesClientExtTempXmiPath);
			}
		} catch (CoreException e) {
			String msg2 = new StringBuffer(String.valueOf(msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICES_XML"))).append(": ").append(e).toString();
			status = new SimpleStatus("",
					msg2,
					Status.ERROR,
					e);
			return status;
		}	

		status = new SimpleStatus("");
		return status;
	}

	/**
	 * Does nothing when the source path resolves to no resource. When the target resolves to
	 * nothing, the source is copied to the target path with local history kept. When both resolve
	 * to files, the target's contents are replaced from the source (forced, history kept) and the
	 * source file is then deleted.
	 */
	public static void moveIFile(IWorkspaceRoot workspace, IPath source, IPath target) throws CoreException{
		IProgressMonitor nullMonitor = new NullProgressMonitor();
	    IResource sourceFile = getResourceForLocation(workspace, source);
		if (sourceFile != null){
			IResource targetFile = getResourceForLocation(workspace, target);
			if (targetFile == null){
				//The target doesn't exist
				sourceFile.copy(target, IResource.KEEP_HISTORY, nullMonitor);
			}else{
				if (sourceFile instanceof IFile){
					if (targetFile instanceof IFile){
						((IFile)targetFile).setContents(((IFile)sourceFile).getContents(), true, true, nullMonitor);
						((IFile)sourceFile).delete(IResource.KEEP_HISTORY, nullMonitor);
					}
				}
	
			}
		}
	}
	/**
	 * Returns the resource for the given IPath.  Path must be absolute.
	 * 
	 * @param workspace
	 * @param path
	 * @return the resource
	 */
	private static IResource getResourceForLocation(IWorkspaceRoot workspace, IPath path) {

		// Lookups run in order: container by location, then file by location, and finally
		// findMember, which also returns phantom members because its flag is true.
		IResource resource = workspace.getContainerForLocation(path);
		if (resource != null && resource.exists())
			return resource;

		resource = workspace.getFileForLocation(path);
		if (resource != null && resource.exists())
			return resource;

		return workspace.findMember(path, true);
	}

	/**
	 * Records descriptor paths into the outer command's fields. If a name occurs more than once in
	 * the project, the last file visited wins.
	 */
	class WSCResourceVisitor implements IResourceVisitor{
		/**
		 * @see IResourceVisitor#visit(IResource)
		 */
		public boolean visit(IResource res) {
			if (res.getType() == IResource.FILE){
				String fileName = res.getFullPath().lastSegment();
				if (fileName != null){
					if (fileName.equalsIgnoreCase(WEB_XML)){
						webXmlPath = res.getFullPath();
					}
					if (fileName.equalsIgnoreCase(WEBSERVICESCLIENT_XML)){
						webServicesClientXmlPath = res.getFullPath();
					}
					if (fileName.equalsIgnoreCase(IBM_WEBSERVICESCLIENT_BND_XMI)){
						ibmWebServicesClientBndXmiPath = res.getFullPath();
					}
					if (fileName.equalsIgnoreCase(IBM_WEBSERVICESCLIENT_EXT_XMI)){
						ibmWebServicesClientExtXmiPath = res.getFullPath();
					}
				}
			}
				
			return true;
		}

	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setProxyProject(IProject proxyProject) {
		this.proxyProject = proxyProject;
	}

}
