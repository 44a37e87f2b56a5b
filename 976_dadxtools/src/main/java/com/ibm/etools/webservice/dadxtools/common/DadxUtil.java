/*
 * Static helpers for DADX projects. They store and read the WORF version as a persistent project
 * property and map it to a runtime directory name. They also test whether the project's default
 * server is a WebSphere type, and locate the web content output folder and the first Java source
 * root. The version helpers look the project up by name in the workspace root and swallow property
 * errors, so a missing or closed project reads as having no version.
 */
package com.ibm.etools.webservice.dadxtools.common;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.jst.ws.internal.common.ServerUtils;
import org.eclipse.wst.server.core.IServer;

public class DadxUtil {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	public DadxUtil() {
		super();
	}
	
	/**
	 * Returns null when the property was never set or when reading it throws CoreException.
	 */
	public static String  getWorfVersion(String projectName){
		
	   IWorkspace ws = ResourcesPlugin.getWorkspace();
	   IWorkspaceRoot wsRoot = ws.getRoot();
	
	   IProject project = wsRoot.getProject(projectName);	
		
	    String worfVersion =null;
		try{
		  worfVersion = (String)project.getPersistentProperty(DadxConstants.WORF_VERSION_KEY);
		}catch (CoreException ex) {

		}
	   return worfVersion;
	}
	
	
	
	/**
	 * Maps "8.2" to worf_v82 and "9.1" to worf_v91; null or any other string falls back to
	 * DEFAULT_WORF_DIR, which is worf_v82.
	 */
	public static String getWorfVersionDir(String projectName){
		String worfVersion = getWorfVersion(projectName);
		String worfVersionDir = DadxConstants.DEFAULT_WORF_DIR;
		if(DadxConstants.WORF_V82.equals(worfVersion)){
			worfVersionDir =  DadxConstants.WORF_V82_DIR;
		}else if(DadxConstants.WORF_V91.equals(worfVersion)){
			worfVersionDir =  DadxConstants.WORF_V91_DIR;
		}
		return worfVersionDir;
	}
	
	public static void setWorfVersion(String projectName, String version){
		
		// an already stored version is never overwritten
		String worfurl = getWorfVersion(projectName);
	    if(worfurl!=null){
	    	return ;
	    }
	    
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot wsRoot = ws.getRoot();

		IProject project = wsRoot.getProject(projectName);

		try {
			
			// Setting the property fails with CoreException on a missing or closed project; the
			// error is only printed and no version is stored.
			project.setPersistentProperty(DadxConstants.WORF_VERSION_KEY, version);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Returns false when the project has no default server. Otherwise it tests prefixes, so for
	 * example com.ibm.ws.ast.st.v61.server.base matches com.ibm.ws.ast.st.v6.
	 */
	public static boolean isServerWebsphere(IProject project, String serverFactoryId) {
		boolean isServerWebsphere = false;
		IServer instance = ServerUtils.getDefaultExistingServer(project);
		if (instance == null)
			return false;
		String serverType = instance.getServerType().getId();
		isServerWebsphere = serverType.startsWith("com.ibm.websphere.v5") || serverType.startsWith("com.ibm.ws.ast.st.v6") ;
		return isServerWebsphere;
	}
	
	/**
	 * Takes the last segment of the web content path, such as WebContent, and keeps the output
	 * container whose full path contains that name as a substring. The last match wins, and null
	 * means none matched. The project must have a web content path, or lastSegment is called on
	 * null.
	 */
	public static IFolder getWebContentFolder(IProject project){
		
		 IPath webModulePath = J2EEUtils.getWebContentPath(project);
		 String  webContentName = webModulePath.lastSegment();
		 IFolder ret = null;
		 
		 IFolder[] folderArr = (IFolder[])J2EEProjectUtilities.getOutputContainers(project);
		 for(int i=0;i<folderArr.length;i++){
		 	String fullPath = folderArr[i].getFullPath().toString();
		 	if(fullPath.indexOf(webContentName)!= -1){
		 		ret = folderArr[i];
		 	}
		 }
		
		return ret;
		
	}
	
	/**
	 * Returns the resource of the first root of kind K_SOURCE in the order the roots are returned,
	 * or null if there is none or if the lookup throws.
	 */
	public static IResource getJavaSourceResource(IProject project){
		IJavaProject javaProject = JavaCore.create(project);
		IResource javaSourceResource = null;
		try {
			IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					javaSourceResource = roots[i].getResource();
					break;
				}
			}
		} catch (Exception e) {

		}
		return javaSourceResource;
	
	}
	
	
	/**
	 * The project must have a source root, because a null resource from getJavaSourceResource
	 * makes getFullPath throw NullPointerException.
	 */
	public static IPath getJavaSourceLocation(IProject project){
		IResource resource = getJavaSourceResource(project);
	    return resource.getFullPath();
	}
	
}
