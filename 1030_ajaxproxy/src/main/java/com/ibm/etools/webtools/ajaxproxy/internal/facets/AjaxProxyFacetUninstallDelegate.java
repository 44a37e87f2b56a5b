/*
 * Reverses the proxy facet install in three steps. It deletes the jars the install delegate
 * recorded, then WEB-INF/proxy-config.xml, then removes ProxyServlet and its mapping from the
 * deployment descriptor. The jar list is a static field filled through addToJarsToUninstall, so it
 * is shared by all instances, and the shown code never clears it. The commons codec jar is kept
 * when the project has the JAX-RS facet and its raw classpath holds the container named by
 * JAXRS_LIBRARY. Each file is deleted only when validateEdit approves it.
 */
package com.ibm.etools.webtools.ajaxproxy.internal.facets;

import com.ibm.etools.webtools.ajaxproxy.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class AjaxProxyFacetUninstallDelegate implements IDelegate {

	private static final String JAXRS_LIBRARY = "com.ibm.ast.ws.jaxrs"; //$NON-NLS-1$
	private static final String BASE_XML_FILE = "/WEB-INF/proxy-config.xml"; //$NON-NLS-1$
	/**
	 * Holds bare file names, not paths, so removeJars resolves each one under the library folder
	 * of whichever project is being uninstalled.
	 */
	private static List<String> jarsToUninstall = new ArrayList<String>();

	public static void addToJarsToUninstall(String jarName){
		// Duplicate names are ignored, so a jar copied again on a later install is listed once.
		if(!jarsToUninstall.contains(jarName)){
			jarsToUninstall.add(jarName);
		}		
	}
	
	
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {
		removeJars(project);
		removeConfigFile(project);				
		updateWebXML(project);

	}

	private void removeConfigFile(IProject project) {
		IFile configFile = getProxyConfigFile(project);
		// If the workspace refuses the edit, the config file is silently left in place.
		IStatus editStatus = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{configFile},null);
		if (editStatus.isOK()){
			try {
				configFile.delete(true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}		
	}


	private void removeJars(IProject project) {
		// Computed once before the loop, since the answer is the same for every jar.
		boolean keepCodec = isKeepCodec(project);
				
		for(int i = 0; i < jarsToUninstall.size(); i++){
			String jarName = jarsToUninstall.get(i);
			// A substring test: commons-codec-1.3.jar is kept, while a codec jar of any other
			// version is deleted.
			if(keepCodec && jarName.contains(AjaxProxyFacetConstants.COMMONS_CODEC)){
				continue;
			}
			else {
				// For foo.jar this resolves /WEB-INF/lib/foo.jar against the web content root.
				IFile jarFile = AjaxProxyFacetUtil.getJarFile(project, AjaxProxyFacetConstants.LIB_PATH + "/" + jarName); //$NON-NLS-1$
				IStatus editStatus = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{jarFile},null);
				if (editStatus.isOK()){
					try {
						jarFile.delete(true, new NullProgressMonitor());
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}


	/**
	 * Both conditions must hold; either one alone lets the codec jar be deleted.
	 */
	private boolean isKeepCodec(IProject project) {
		IProjectFacet jaxrsFacet = ProjectFacetsManager.getProjectFacet(AjaxProxyFacetConstants.JST_JAXRS);
		
		if(AjaxProxyFacetUtil.hasFacet(project, jaxrsFacet) && isIBMImpl(project)){
			return true;
		}
		else {
			return false;
		}			
	}


	private boolean isIBMImpl(IProject project) {
		boolean isIBMImpl = false;
		IJavaProject javaProject = JavaCore.create(project);
		IClasspathEntry[] cp;
		try {
			cp = javaProject.getRawClasspath();
			for(int i = 0; i<cp.length; i++){
				// Only container entries are checked, by a substring of their path; a
				// JavaModelException leaves the result false.
				if(cp[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER){
					String osString = cp[i].getPath().toOSString();
					if(osString.contains(JAXRS_LIBRARY)) {
						isIBMImpl = true;
						break;
					}
				}
			}
			
		} catch (JavaModelException e) {
			e.printStackTrace();
		}		
		return isIBMImpl;
	}


	private IFile getProxyConfigFile(IProject project) {
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();
		IFile configFile = rootFolder.getFile(new Path(BASE_XML_FILE));
		return configFile;
	}

	/**
	 * Undoes the install delegate's descriptor edit under the same rules: validateEdit is checked
	 * first, the save happens only after a change, and the edit model is disposed in finally.
	 */
	protected void updateWebXML(IProject project) {		
		WebArtifactEdit editModel = WebArtifactEdit.getWebArtifactEditForWrite(project); 
		
		if (editModel == null) {
			return;
		}
		
		try {
			IPath ddPath = editModel.getDeploymentDescriptorPath();
			if (ddPath == null) {
				return ;
			}
			IFile ddFile = ResourcesPlugin.getWorkspace().getRoot().getFile(ddPath);
			IStatus editStatus = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{ddFile},null);
			if(!editStatus.isOK()) {				
				Activator.getDefault().write(editStatus.getMessage());
				return;
			}
			
			WebApp app = editModel.getWebApp();
			Servlet servlet = app.getServletNamed("ProxyServlet");
			if(servlet != null){
				// The mapping is removed before the servlet; only the one mapping that
				// getServletMapping returns is removed.
				ServletMapping servletMapping = app.getServletMapping(servlet);
				app.getServletMappings().remove(servletMapping);
				app.getServlets().remove(servlet);
				editModel.saveIfNecessary(null);							
			}					
		}catch (Exception e) {
			Activator.getDefault().write(e.getMessage());
		} finally {
			if(editModel != null) {
				editModel.dispose();
			}
		}
	}
}
