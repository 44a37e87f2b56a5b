package com.ibm.etools.portlet.jsf.internal.wizard;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.nls.FacesUI;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Detects web projects whose jsf-portletbridge.jar differs from the one bundled with this plug-in,
 * and flags them with a warning marker.
 */
public class BridgeUpdateUtil {
	public static final String RESOURCE_UPDATE_CHECK_PROPERTY = "bridge_update_check"; //$NON-NLS-1$
	
	/**
	 * Neither of these fields is read or written in this class.
	 */
	private static boolean rememberResourceUpdateSetting = false;
	private static int lastResourceUpdateResult = 0;
	private static final String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/";
	private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar";    //$NON-NLS-1$

	/**
	 * Checks whether the portlet bridge jar of the project is out of date.
	 * If so, a bridge update marker is added to the project, once per session.
	 */
	public static void checkAndUpdate(final IProject project) {
		// Without a running workbench no marker is created, which keeps headless builds quiet.
		if (!PlatformUI.isWorkbenchRunning()){
			// Workbench not running
			return;
		}
		// First check if this indeed is a jsf project, don't proceed if it's not
		if (!JsfProjectUtil.isJsfProject(project))
			return;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null)	 {
				return;
				}	
						
			
				} catch (CoreException e) {
					// not a faceted project, don't proceed
					return ;
				}
		
		// Look for the bridge jar in the web library folder
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null) {
			return;
		}
		// Only WEB-INF/lib under the component root is checked, and only projects that have the
		// bridge jar there are considered.
		IContainer rootFolder = component.getRootFolder().getUnderlyingFolder();
		if (rootFolder != null && rootFolder.exists()) {
		    IFolder libFolder = rootFolder.getFolder(WebArtifactEdit.WEBLIB);
			if (libFolder != null && libFolder.exists()) {
				// Check if it's a bridge portlet project by checking for the jsf-portletbridge.jar lib
			    IFile jarFile = libFolder.getFile(new Path(JSF_PORTLET_RUNTIME_JAR_NAME));
				if (jarFile != null && jarFile.exists()) {
					// Now check against jar to see if up to date
					// load up the existing jar
					String targetFilePath = "/WebContent" + WebArtifactEdit.WEBLIB.toString() + '/' + JSF_PORTLET_RUNTIME_JAR_NAME;
					
					IPath test = project.getLocation();
					
					
					String newPath = test.toString() + targetFilePath;
					
										
			    	
			    	JarFile bridgeJar = null;
			    	try{
			    		bridgeJar = new JarFile(newPath);
			    		
			    		Attributes attr = bridgeJar.getManifest().getMainAttributes();
			    		String value = attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);		
			    		String bridgeVersion = getBridgeVersion();
			    		// Versions are compared by exact Implementation-Version string equality.
			    		// If either jar lacks the attribute, or the bundled jar cannot be read,
			    		// the project counts as out of date.
			    		if (value != null && value.equals(bridgeVersion)){
			    			//they match, we don't need any update -- yay
			    			return;  
			    		}
			    	
			    	}
					catch(IOException e){
						// An unreadable project jar is also treated as out of date, so a marker is
						// still created.
						e.printStackTrace();	
					}
			    	finally {
			    		if (bridgeJar != null) {
			    			try {
			    				bridgeJar.close();
			    			} catch (IOException e) {
			    				// ignore
			    			}
			    		}
			    	}

					String RESOURCE_UPDATE_PROJECT_PROPERTY = "bridge_update_check";					
					// The session property, keyed by project name, limits this check to creating
					// at most one marker per project per workbench session.
					QualifiedName qn = new QualifiedName(project.getName(), RESOURCE_UPDATE_PROJECT_PROPERTY);
					    					    
					
					try {
						if (project.getSessionProperty(qn) != null) {
							return;
						}
					} catch (CoreException e){
						//do nothing, no need to worry about this
					}
					
					createResourceUpdateMarker(project);
					try {
						// Remember for this session that the marker has been created
						project.setSessionProperty(qn, new Object());						
					} catch (CoreException e) {
						// ignore
					}
				}
			}
		}
	}
	
	/**
	 * Returns the Implementation-Version from the manifest of the bundled bridge jar, or null if
	 * the jar cannot be found or read.
	 */
	public static String getBridgeVersion(){
		String sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC + JSF_PORTLET_RUNTIME_JAR_NAME);
		
		if (sourceFilePath != null) {
			File sourceFile = new File(sourceFilePath);
			JarFile bridgeJar = null;
			try {
			bridgeJar = new JarFile(sourceFile);
			Attributes attr = bridgeJar.getManifest().getMainAttributes();
			String value = attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			return value;
			}
			catch(IOException e){
				e.printStackTrace();
			}
			finally {
				if (bridgeJar != null) {
					try {
						bridgeJar.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		}	
		return null;
	}

	protected static String getRuntimeLocation(String jarPath) {
		try {
			return FileLocator.toFileURL(
					FileLocator.find(
							FacesPortletPlugin.getDefault().getBundle(), new Path (jarPath), null)
					).getPath().toString();
		} catch (IOException e) {
			// no resource found exception
		}
		return null;
	}
	
    public static void createResourceUpdateMarker(IProject project) {
    	try {
			// An existing bridge update marker directly on the project blocks a duplicate; child
			// resources are not searched.
			IMarker m[] = project.findMarkers("com.ibm.etools.portlet.jsf.bridgeUpdateMarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
			if(m.length==0) {
				IMarker marker = project.createMarker("com.ibm.etools.portlet.jsf.bridgeUpdateMarker"); //$NON-NLS-1$
				if(marker.exists()) {
					marker.setAttribute( IMarker.MESSAGE , FacesUI.Bridge_QuickFix); 
					marker.setAttribute( IMarker.SEVERITY, IMarker.SEVERITY_WARNING );
					marker.setAttribute( IMarker.LOCATION, project.getName());
					// BridgeUpdateMarkerResolution reads this attribute to find the project to
					// update.
					marker.setAttribute( "projectName", project.getName()); //$NON-NLS-1$
				}
			}	
		} catch (CoreException e) {
			//ignore
		}
		
		
    }

}
