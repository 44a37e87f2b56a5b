/*
 * Installs the proxy facet into a web project, but only when a feature path is found for the
 * project's runtimes. It then runs three steps in order. First it copies the WEB-INF/lib jars of
 * the proxy war into the project. Next it registers ProxyServlet in the deployment descriptor,
 * creating web.xml first if it is missing. Last it copies a config template. Each jar it writes is
 * recorded in the uninstall delegate's static list, and caught exceptions are printed or logged
 * rather than rethrown.
 */
package com.ibm.etools.webtools.ajaxproxy.internal.facets;

import com.ibm.etools.webtools.ajaxproxy.Activator;
import com.ibm.etools.webtools.rpcadapter.core.internal.friend.util.Web20FepPathFactory;
import com.ibm.etools.webtools.rpcadapter.core.internal.friend.util.Web20FepRuntimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.jst.jee.project.facet.IWebCreateDeploymentFilesDataModelProperties;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.server.core.IRuntime;

public class AjaxProxyFacetInstallDelegate implements IDelegate {

	private static final String LIB_PATH = "/WEB-INF/lib"; //$NON-NLS-1$
	private static final String BASE_XML_FILE = "/WEB-INF/proxy-config.xml"; //$NON-NLS-1$
	
	/**
	 * If the path factory finds no feature path for the project's runtimes, the facet install
	 * changes nothing in the project.
	 */
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {

		// First add the Jar file
		Set<IRuntime> runtimes = Web20FepRuntimeUtil.getProjectRuntimes(project);
		Web20FepPathFactory pathFactory = new Web20FepPathFactory(runtimes, project);
		
		if (pathFactory.getWeb20FepPath() != null) {
			addJarToProject(project, pathFactory);
			setUpWebXML(project);
			createProxyConfigXML(project);
		}		
	}

	/**
	 * Writes the jars straight to disk with java.io streams, so the folder refresh after the loop
	 * is what makes the workspace see them.
	 */
	private void addJarToProject(IProject project, Web20FepPathFactory pathFactory) {
		IFolder libFolder = getLibFolderPath(project);
		if(libFolder.exists() == false){
			try {
				libFolder.create(true, true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		if (libFolder.exists()) {				

			String pathToWar = pathFactory.getAjaxProxyWarPath().toString();
			ZipInputStream zipInputStream = null;
			try {
				zipInputStream = new ZipInputStream(new FileInputStream(new File(pathToWar)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}			
			try {
				ZipEntry entry = null;
				byte[] buf = new byte[8024];
				
				// getNextEntry positions the stream at the start of the next entry, and read
				// returns -1 at that entry's end, so the inner loop copies exactly one entry.
				while ((entry = zipInputStream.getNextEntry()) != null) {
					String entryName = entry.getName();
					// For example, WEB-INF/lib/foo.jar is taken as foo.jar, while META-INF/foo.jar
					// and WEB-INF/lib/readme.txt are skipped.
					if (entryName.endsWith(".jar") && entryName.contains("WEB-INF/lib/")) { //$NON-NLS-1$ //$NON-NLS-2$
						String ajaxProxyJar = entryName.substring(entryName.lastIndexOf('/')+1, entryName.length());
						// Jars already in the folder are neither overwritten nor recorded, so
						// uninstall leaves the jars the project had before.
						if (!libFolder.getFile(ajaxProxyJar).exists()) {
							AjaxProxyFacetUninstallDelegate.addToJarsToUninstall(ajaxProxyJar);
							// Builds an absolute file system path from the workspace root location
							// plus the folder's workspace path, for use with FileOutputStream.
							String ajaxJarFilePath = project.getWorkspace().getRoot().getLocation()
							+ libFolder.getFullPath().toString()+"/"+ajaxProxyJar; //$NON-NLS-1$
							//outputstream to write the jar file
						    FileOutputStream fileoutputstream = new FileOutputStream(ajaxJarFilePath);
					          int n = 0;  
					          while ((n = zipInputStream.read(buf,0,1024)) > -1) {  
					            fileoutputstream.write(buf,0,n);  
					          }  
					          fileoutputstream.close();
						}
						
					}
				}
								
				zipInputStream.close();
				libFolder.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
	}

	private void setUpWebXML(IProject project) {
		
		// create a web.xml file if none exists
		if(!hasDeploymentDescriptor(project)){
			try {
				Class dataModelClass = IWebCreateDeploymentFilesDataModelProperties.class;
				IDataModel dataModel = DataModelFactory.createDataModel(dataModelClass);
				dataModel.setProperty(IWebCreateDeploymentFilesDataModelProperties.TARGET_PROJECT, project);
				dataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}					
		
		// The write edit model must be released with dispose, which the finally block does on
		// every path after this null check, including the early returns.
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
			// validateEdit gives the workspace's file modification validator a chance to make the
			// descriptor writable; if it refuses, the message is logged and nothing is changed.
			IStatus editStatus = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{ddFile},null);
			if(!editStatus.isOK()) {
				Activator.getDefault().write(editStatus.getMessage());
				return;
			}
			
			WebApp app = editModel.getWebApp();
			// Looking the servlet up by name means a second install finds ProxyServlet and adds no
			// duplicate servlet or mapping.
			Servlet servlet = app.getServletNamed("ProxyServlet");
			Servlet s = servlet;
			if(s == null) {
				WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
				ServletType servletType = factory.createServletType();
				servletType.setClassName("com.ibm.ws.ajaxproxy.servlet.ProxyServlet");
				servlet = factory.createServlet();
				servlet.setServletName("ProxyServlet");
				servlet.setWebType(servletType);
                app.getServlets().add(servlet);
                ServletMapping servletMapping = factory.createServletMapping();
                servletMapping.setServlet(servlet);
                servletMapping.setUrlPattern("/proxy/*");
                app.getServletMappings().add(servletMapping);
                editModel.saveIfNecessary(null);                             
			}

					
		}catch (Exception e) {
			Activator.getDefault().write(e.getMessage());
		} finally {
			if (editModel != null)
				editModel.dispose();
		}
		
	}
	
	/**
	 * Returns early when the file exists, so a config the user already has is never replaced by
	 * the template.
	 */
	private void createProxyConfigXML(IProject project) {		
		IVirtualComponent component = ComponentCore.createComponent(project);
		IContainer webContent = component.getRootFolder().getUnderlyingFolder();		
		IFile file = webContent.getFile(new Path(BASE_XML_FILE));
		if (file.exists())
			return;
		
		URL templateURL = Activator.getResource("xml/ProxyConfig.template");
		
		try {
			
			// FileLocator.toFileURL turns the bundle URL into a file: URL, extracting the resource
			// to disk if needed, so it can be opened as a stream.
			URL localTemplateURL = FileLocator.toFileURL(templateURL);			
			InputStream inputStream = localTemplateURL.openStream();
			// With force false, creation fails with a CoreException if the file is out of sync
			// with the disk; the workspace closes the stream either way.
			file.create(inputStream, false, null);
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

	private IFolder getLibFolderPath(IProject project) {
		IVirtualComponent module = ComponentCore.createComponent(project);	
		IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();		
		IFolder libFolder = rootFolder.getFolder(new Path(LIB_PATH));	
		return libFolder;
	}
	
	/**
	 * Check to see if there is a deployment descriptor configuration file 
	 * 
	 * @return true if the deployment descriptor exists
	 */
	private boolean hasDeploymentDescriptor(IProject project) {
		
		// Starts true so that, when the web root cannot be resolved, callers treat the descriptor
		// as present and skip creating one.
		boolean ret = true;
		IPath ddFilePath = null;
	
		if (J2EEProjectUtilities.isDynamicWebProject(project)) {
			ddFilePath = new Path("WEB-INF/web.xml"); //$NON-NLS-1$
		}  
	
		IVirtualComponent component = ComponentCore.createComponent(project);
	
		if (component.getRootFolder() != null && component.getRootFolder().getUnderlyingFolder() != null) {
			IFile ddXmlFile = component.getRootFolder().getUnderlyingFolder().getFile(ddFilePath);
			ret =  ddXmlFile.exists();
		}
			        	
		return ret;
	}	
	
}
