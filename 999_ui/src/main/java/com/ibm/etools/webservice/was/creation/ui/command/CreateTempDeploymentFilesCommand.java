/*
 * Renames the deployment descriptors webservices.xml, ibm-webservices-bnd.xmi and
 * ibm-webservices-ext.xmi found in a project to "-temp" siblings in the same folder. The project
 * searched is the EJB project looked up by name when the server side value is 2, otherwise the
 * service project. The inner visitor records each file's full path in shared fields, and execute
 * then moves the three files in that fixed order. It stops at the first one not found, so a
 * missing webservices.xml means nothing moves, and a missing bnd file leaves the ext file
 * untouched.
 */
package com.ibm.etools.webservice.was.creation.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class CreateTempDeploymentFilesCommand extends SimpleCommand{
	
	/**
	 * The visitor compares file names with these constants case-insensitively.
	 */
	private String WEBSERVICES_XML = "webservices.xml"; 
	private String IBM_WEBSERVICES_BND_XMI = "ibm-webservices-bnd.xmi"; 
	private String IBM_WEBSERVICES_EXT_XMI = "ibm-webservices-ext.xmi";
	private JavaWSDLParameterBase javaWSDLParam = null;
	/**
	 * Set by the visitor to workspace full paths; if a name occurs more than once in the project,
	 * the last file visited wins. The temp paths are derived from them in execute.
	 */
	IPath webServicesXmlPath = null;
	IPath webServicesTempXmlPath = null;
	IPath ibmWebServicesBndXmiPath = null;
	IPath ibmWebServicesBndTempXmiPath = null;
	IPath ibmWebServicesExtXmiPath = null;
	IPath ibmWebServicesExtTempXmiPath = null;
	private MessageUtils msgUtils_;
	private String eJBProjectName;
	private IProject serviceProject;
	
	public CreateTempDeploymentFilesCommand()
	{
		super();		 
		String pluginID = "com.ibm.etools.webservice.was.creation.ui"; //$NON-NLS-1$
		msgUtils_ = new MessageUtils (pluginID + ".plugin", this );
	}

	public Status execute(Environment aEnv)
	{
		// Severity 4 marks every error status this command returns.
		if(javaWSDLParam == null) {
			return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"),4); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		boolean serviceSideAsEJB = false;
		if(javaWSDLParam.getServerSide() == 2)
			serviceSideAsEJB = true;
		
		IProject webProject = null;
		if(serviceSideAsEJB)
			webProject = ResourceUtils.getWorkspaceRoot().getProject(eJBProjectName);
		else
			webProject = serviceProject;

		if (webProject == null)
		{
			return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"),4); //$NON-NLS-1$ //$NON-NLS-2$
		}
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		try {
			WSResourceVisitor resourceVisitor = new WSResourceVisitor(); 
			// Any exception from the traversal ends the command with an empty status, and nothing
			// is moved.
			webProject.accept(resourceVisitor);
		}
		catch(Exception e) {return new SimpleStatus("");} //$NON-NLS-1$
		
		if(webServicesXmlPath == null)
			return new SimpleStatus(""); //$NON-NLS-1$
		
		String webServicesXmlPathStr = webServicesXmlPath.toString();
		// Drops the last four characters, the extension: "/P/WEB-INF/webservices.xml" becomes
		// "/P/WEB-INF/webservices-temp.xml". A path of four characters or fewer leaves the temp
		// path null.
		if(webServicesXmlPathStr.length() > 4)
			webServicesTempXmlPath = new Path(webServicesXmlPathStr.substring(0, webServicesXmlPathStr.length() - 4) + "-temp.xml"); //$NON-NLS-1$
		
		try {
			moveIFile(workspaceRoot, webServicesXmlPath,webServicesTempXmlPath);
		} catch (CoreException e) {
			// All three moves report failure under the same message key, with the exception text
			// appended.
			return new SimpleStatus("", msgUtils_.getMessage
            ("MSG_ERROR_PARSING_WEBSERVICES_XML") + ": " + e, //$NON-NLS-1$  //$NON-NLS-2$
            4, e);
		}
		
		if(ibmWebServicesBndXmiPath == null)
			return new SimpleStatus(""); //$NON-NLS-1$
		
		String ibmWebServicesBndXmiStr = ibmWebServicesBndXmiPath.toString();
		// Same derivation for the bindings file: "ibm-webservices-bnd.xmi" becomes
		// "ibm-webservices-bnd-temp.xmi".
		if(ibmWebServicesBndXmiStr.length() > 4)
			ibmWebServicesBndTempXmiPath = new Path(ibmWebServicesBndXmiStr.substring(0, ibmWebServicesBndXmiStr.length() - 4) + "-temp.xmi"); //$NON-NLS-1$
		
		try {
			moveIFile(workspaceRoot, ibmWebServicesBndXmiPath,ibmWebServicesBndTempXmiPath);
		} catch (CoreException e) {
			return new SimpleStatus("", msgUtils_.getMessage
            ("MSG_ERROR_PARSING_WEBSERVICES_XML") + ": " + e, //$NON-NLS-1$  //$NON-NLS-2$
            4, e);
		}
		
		if(ibmWebServicesExtXmiPath == null)
			return new SimpleStatus(""); //$NON-NLS-1$
		
		String ibmWebServicesExtXmiStr = ibmWebServicesExtXmiPath.toString();
		if(ibmWebServicesExtXmiStr.length() > 4)
			ibmWebServicesExtTempXmiPath = new Path(ibmWebServicesExtXmiStr.substring(0, ibmWebServicesExtXmiStr.length() - 4) + "-temp.xmi"); //$NON-NLS-1$
		
		try {
			moveIFile(workspaceRoot, ibmWebServicesExtXmiPath,ibmWebServicesExtTempXmiPath);
		} catch (CoreException e) {
			return new SimpleStatus("", msgUtils_.getMessage
            ("MSG_ERROR_PARSING_WEBSERVICES_XML") + ": " + e, //$NON-NLS-1$  //$NON-NLS-2$
            4, e);
		}
		
		return new SimpleStatus("");  //$NON-NLS-1$
	}
	
	/**
	 * Copies the resource at src to dest when dest does not exist yet;
	 * otherwise overwrites the dest file with the src file and deletes src.
	 */
	public static void moveIFile(IWorkspaceRoot workspaceRoot, IPath src,IPath dest) throws CoreException {
		NullProgressMonitor monitor = new NullProgressMonitor(); 
		// execute passes workspace full paths, which getResourceForLocation first tries as file
		// system locations and then looks up with findMember.
		IResource srcFile = getResourceForLocation(workspaceRoot, src);
		if(srcFile != null)
		{
			IResource destFile = getResourceForLocation(workspaceRoot, dest);
			if(destFile == null)
			{
				// In the overwrite branch, setContents is called with force and keep-history both
				// true. When the source and destination are not both files, nothing happens.
				srcFile.copy(dest,IResource.KEEP_HISTORY,monitor);
			}
			else if((srcFile instanceof IFile) && (destFile instanceof IFile))
			{
				((IFile)destFile).setContents(((IFile)srcFile).getContents(), true, true, monitor);
				((IFile)srcFile).delete(IResource.KEEP_HISTORY,monitor);
			}
		}
	}
	
	
	/**
	 * Tries an existing container at the location first, then an existing file, and finally
	 * findMember with phantoms included. That last lookup can return null, which moveIFile treats
	 * as absent.
	 */
	private static IResource getResourceForLocation(IWorkspaceRoot workspaceRoot, IPath location) {
		// returns priority first to container, then to file
		IResource container = workspaceRoot.getContainerForLocation(location);
		if (container != null && container.exists()) {
			return container;	
		}
		else {
			IResource file = workspaceRoot.getFileForLocation(location);
			if (file != null && file.exists()) {
				return file;
			} else {
				return workspaceRoot.findMember(location, true);
			}
		}
	}
	
	
	/**
	 * Returning true continues into every child, so descriptors anywhere in the project tree are
	 * found.
	 */
	class WSResourceVisitor implements IResourceVisitor
	{
		public boolean visit(IResource resource) {
			if (resource.getType() == IResource.FILE) {
				String fileName = resource.getFullPath().lastSegment();
				if(fileName != null)
				{
					if(fileName.equalsIgnoreCase(WEBSERVICES_XML))
						webServicesXmlPath = resource.getFullPath();
					if(fileName.equalsIgnoreCase(IBM_WEBSERVICES_BND_XMI))
						ibmWebServicesBndXmiPath = resource.getFullPath();	
					if(fileName.equalsIgnoreCase(IBM_WEBSERVICES_EXT_XMI))
						ibmWebServicesExtXmiPath = resource.getFullPath();	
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

	/**
	 * Read only when the server side value is 2, to look up the project that is searched.
	 */
	public void setEJBProjectName(String projectName) {
		this.eJBProjectName = projectName;
		
	}

	public void setServiceProject(IProject serviceProject)
	{
		this.serviceProject = serviceProject;
	}
}
