package com.ibm.etools.portlet.dojo.util;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.dojo.rpe.visualization.util.RPEUtil;
import com.ibm.etools.webtools.dojo.core.internal.DojoCoreUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.jst.jsp.core.internal.JSPCorePlugin;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.xml.core.internal.Logger;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * This is the util class for Portal Dojo 
 */
public class DojoUtil {	
	
	/**
	 * 1) import the Portal Dojo project matching the runtime and use it as dojo source path
	 * 2) set IDojoFacetInstallDataModelProperties.source.metadata property to 143, 17 or 19 
	 * 3) set booleanProperty(IDojoFacetInstallDataModelProperties.copy, false)
	 * 4) persist dojo settings
	 * @param runtime: The target runtime
	 * @param model:   The data model
	 * @param project: The project
	 * @return
	 * 		Return the Portal Dojo base path
	 * @throws CoreException
	 */
	public static IPath getDojoLibPath(IRuntime runtime, IDataModel model, IProject project) throws CoreException {
		
		String runtimeID = (String) runtime.getProperty("id");//$NON-NLS-1$
		org.eclipse.wst.server.core.IRuntime serverRuntime =  ServerCore.findRuntime(runtimeID);
		
		WPSRuntime wpsRt = (WPSRuntime)serverRuntime.getAdapter(WPSRuntime.class);
		// This overload imports the matching PortalDojo project as a side effect and always
		// returns a workspace path, e.g. /PortalDojo17/WebContent/dojo.
		IPath baseDojoPath = getDojoLibBasePath(wpsRt);
		if (baseDojoPath != null) {
			
			IPath path = baseDojoPath.append("dojo"); //$NON-NLS-1$
			IPath dijitPath = baseDojoPath.append("dijit"); //$NON-NLS-1$

			// The checked file is e.g. /PortalDojo17/WebContent/dojo/dojo/dojo.js.
			IPath pathToDojoJS = path.append(File.separator).append("dojo.js"); //$NON-NLS-1$
			boolean valid = DojoCoreUtil.isValidDojoSource(pathToDojoJS.toString());
			
			// When the source is not valid, the model and preferences are left unchanged, but the
			// base path is still returned.
			if (valid) {
				model.setProperty("IDojoFacetInstallDataModelProperties.source", baseDojoPath.toOSString()); //$NON-NLS-1$
				model.setProperty("IDojoFacetInstallDataModelProperties.loader.js", "dojo/dojo.js");	//$NON-NLS-1$ //$NON-NLS-2$
			 	model.setProperty("IDojoFacetInstallDataModelProperties.dijit.css", "dijit/themes/dijit.css");	//$NON-NLS-1$ //$NON-NLS-2$
			 	model.setProperty("IDojoFacetInstallDataModelProperties.theme.css", "dijit/themes/tundra/tundra.css"); //$NON-NLS-1$ //$NON-NLS-2$
				model.setBooleanProperty("IDojoFacetInstallDataModelProperties.copy", false); //$NON-NLS-1$
				
				// The branch order must match getDojoLibBasePath(WPSRuntime) so the metadata root
				// names the same project that was imported.
				if(wpsRt.isPortal70Runtime()) {
					model.setProperty("IDojoFacetInstallDataModelProperties.source.metadata", "/PortalDojo143/WebContent/dojo"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if(wpsRt.isPortal80Runtime() || wpsRt.isPortal80onWAS85Runtime()) {
					model.setProperty("IDojoFacetInstallDataModelProperties.source.metadata", "/PortalDojo17/WebContent/dojo"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					model.setProperty("IDojoFacetInstallDataModelProperties.source.metadata", "/PortalDojo19/WebContent/dojo"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				
				// Runs last because persistDojoSettings reads every value back from the model set
				// above.
				persistDojoSettings(project, model);
			}
		}

		return baseDojoPath;
	}
	
	/**
	 * 1) import the Portal Dojo project matching the runtime and use it as dojo root
	 * 2) set the source metadata property to 143, 17 or 19 
	 * 3) persist dojo settings
	 * @param runtime: The target runtime
	 * @param project: The project
	 * @return
	 * 		Return the Portal Dojo base path
	 * @throws CoreException
	 */
	public static IPath getDojoLibPath(IRuntime runtime, IProject project) throws CoreException {
		
		String runtimeID = (String) runtime.getProperty("id");//$NON-NLS-1$
		org.eclipse.wst.server.core.IRuntime serverRuntime =  ServerCore.findRuntime(runtimeID);
		
		WPSRuntime wpsRt = (WPSRuntime)serverRuntime.getAdapter(WPSRuntime.class);
		IPath baseDojoPath = getDojoLibBasePath(wpsRt);
		if (baseDojoPath != null) {
			
			IPath path = baseDojoPath.append("dojo"); //$NON-NLS-1$
			IPath dijitPath = baseDojoPath.append("dijit"); //$NON-NLS-1$

			IPath pathToDojoJS = path.append(File.separator).append("dojo.js"); //$NON-NLS-1$
			boolean valid = DojoCoreUtil.isValidDojoSource(pathToDojoJS.toOSString());
			
			if (valid) {
				Properties properties = new Properties();
				// Keys match those read by persistDojoSettings(IProject, Properties). The metadata
				// entry is stored under dojo-source-metadata-root.
				properties.put("dojo-root", baseDojoPath.toString());	//$NON-NLS-1$          
				properties.put("dojo-bootstrap-js", "dojo/dojo.js");	//$NON-NLS-1$          
				properties.put("dojo-dijit-css", "dijit/themes/dijit.css"); //$NON-NLS-1$           
				properties.put("dojo-theme-css", "dijit/themes/tundra/tundra.css"); //$NON-NLS-1$   

				if(wpsRt.isPortal70Runtime()) {
					properties.put("IDojoFacetInstallDataModelProperties.source.metadata", "/PortalDojo143/WebContent/dojo"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if(wpsRt.isPortal80Runtime() || wpsRt.isPortal80onWAS85Runtime()) {
					properties.put("IDojoFacetInstallDataModelProperties.source.metadata", "/PortalDojo17/WebContent/dojo"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					properties.put("IDojoFacetInstallDataModelProperties.source.metadata", "/PortalDojo19/WebContent/dojo"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				
				persistDojoSettings(project, properties);
			}
		}

		return baseDojoPath;
	}	
		
	/**
	 * Clear the dojo settings from the project by removing dojo node from project preferences. 
	 * The node was added in the persistDojoSettings method. 
	 * @param project
	 */
	public static void clearDojoSettings(IProject project) throws CoreException {
		IScopeContext context = new ProjectScope(project);
		String dojoID = "com.ibm.etools.webtools.dojo.core"; //$NON-NLS-1$
		IEclipsePreferences pref = context.getNode(dojoID);		
		try {
		    // The parent is fetched before removeNode, because a removed node can no longer be
		    // used. Flushing the parent writes out the removal.
		    Preferences parent = pref.parent();
		    pref.removeNode();
		    parent.flush();
		}
		catch (BackingStoreException ex) {
		    throw new CoreException(new Status(IStatus.ERROR,"com.ibm.etools.webtools.dojo.core", ex.getMessage(), ex));	//$NON-NLS-1$
		}
	}

	/**
	 * Persist dojo properties on a per project basis. The dojo settings for those 
	 * properties can be different for different projects. 
	 * @param project
	 * @param model
	 */
	private static void persistDojoSettings(IProject project, IDataModel model) throws CoreException {
		
		// Copies the model values into the same property keys the other overload expects.
		String dojoroot = model.getStringProperty("IDojoFacetInstallDataModelProperties.source"); //$NON-NLS-1$
		Properties properties = new Properties();
		properties.put("dojo-root", dojoroot);	//$NON-NLS-1$
		properties.put("dojo-bootstrap-js", model.getStringProperty("IDojoFacetInstallDataModelProperties.loader.js"));	//$NON-NLS-1$ //$NON-NLS-2$
		properties.put("dojo-dijit-css", model.getStringProperty("IDojoFacetInstallDataModelProperties.dijit.css")); //$NON-NLS-1$ //$NON-NLS-2$
		properties.put("dojo-theme-css", model.getStringProperty("IDojoFacetInstallDataModelProperties.theme.css")); //$NON-NLS-1$ //$NON-NLS-2$
		properties.put("IDojoFacetInstallDataModelProperties.source.metadata", model.getStringProperty("IDojoFacetInstallDataModelProperties.source.metadata")); //$NON-NLS-1$ //$NON-NLS-2$
		persistDojoSettings(project, properties);
	}
	
	private static void persistDojoSettings(IProject project, Properties properties) throws CoreException {
		IScopeContext context = new ProjectScope(project);
		String dojoID = "com.ibm.etools.webtools.dojo.core"; //$NON-NLS-1$
		IEclipsePreferences pref = context.getNode(dojoID);
		pref.put("dojo-root", properties.getProperty("dojo-root"));	//$NON-NLS-1$          
		pref.put("dojo-bootstrap-js", properties.getProperty("dojo-bootstrap-js"));	//$NON-NLS-1$          
		pref.put("dojo-dijit-css", properties.getProperty("dojo-dijit-css")); //$NON-NLS-1$           
		pref.put("dojo-theme-css", properties.getProperty("dojo-theme-css")); //$NON-NLS-1$     
		// The stored preference name differs from the property key it is read from.
		pref.put("dojo-source-metadata-root", properties.getProperty("IDojoFacetInstallDataModelProperties.source.metadata")); //$NON-NLS-1$ //$NON-NLS-2$

		try {
		    // Writes the project-scope settings; a store failure is rethrown as a CoreException
		    // under the dojo core plug-in id.
		    pref.flush();
		}
		catch (BackingStoreException ex) {
		    throw new CoreException(new Status(IStatus.ERROR,"com.ibm.etools.webtools.dojo.core", ex.getMessage(), ex));	//$NON-NLS-1$
		}	
	}

	/**
	 * get Project Dojo Setting
	 * @param project
	 * @param preference
	 * @return
	 */
	public static String getProjectDojoSetting (IProject project, String preference) {
		IScopeContext context = new ProjectScope(project);
		String dojoID = "com.ibm.etools.webtools.dojo.core"; //$NON-NLS-1$
		IEclipsePreferences pref = context.getNode(dojoID);
		// Returns null when the project has no value for the preference.
		return pref.get(preference, null);
	}
	
	/**
	 * return true if the runtime is a stub or its wps.properties version is similar to:
	1) WP 6.1.5
	2) WP 6.1.5.0
	3) WP 6.1.0.3
	4) WP 7.0.0.0
	 * @param runtime
	 * @return
	 */
	public static boolean isPortal615Project(IRuntime runtime) {
		// A runtime without an id is reported as false.
		String runtimeID = (String) runtime.getProperty("id"); //$NON-NLS-1$
		if (runtimeID != null) {
			org.eclipse.wst.server.core.IRuntime serverRuntime = ServerCore.findRuntime(runtimeID);
			
			WPSRuntime wpsRt = (WPSRuntime)serverRuntime.getAdapter(WPSRuntime.class);
			IPath wpslocation = wpsRt.getWpsLocation();
			// Stub runtimes count as matching without reading wps.properties.
			if (wpsRt.isStub()) {
				return true;
			}
			IPath wpsPropPath = wpslocation.append("wps.properties");	//$NON-NLS-1$

			File wpsPropFile = wpsPropPath.toFile();
			FileInputStream inStream;
			try {
				inStream = new FileInputStream(wpsPropFile);
				Properties wpsProps = new Properties();
	        	wpsProps.load(inStream);
	        	inStream.close();
	        	
	        	String version = wpsProps.getProperty("version");	//$NON-NLS-1$

	        	// A missing version property makes every isSimilar call false.
	        	if (isSimilar(version, "6.1.5") ||
	        		    isSimilar(version, "6.1.5.0") ||
	        		    isSimilar(version, "6.1.0.3") ||
	        		    isSimilar(version, "7.0.0.0")) {
	        		return true;
	        	}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		
		return false;
	}

	/**
	 * Determine the runtime bundled dojo location. For WP 6.1.5, 6.1.5.0 and 6.1.0.3 this is
	 * <ProfileDirectory>/installedApps/<first entry>/Dojo_Resources.ear/dojo.war
	 * @param runtime
	 * @return
	 */
	private static IPath getDojoLibBasePath(IRuntime runtime) {
		String runtimeID = (String) runtime.getProperty("id"); //$NON-NLS-1$
			boolean is615 = false;
			org.eclipse.wst.server.core.IRuntime serverRuntime =  ServerCore.findRuntime(runtimeID);
						
			WPSRuntime wpsRt = (WPSRuntime)serverRuntime.getAdapter(WPSRuntime.class);
			IPath baseDojoPath = wpsRt.getWpsLocation();
			
			if(wpsRt.isStub()) {
				// For a stub, lib is appended only when the location contains "runtimes";
				// otherwise the location is used as is.
				if(baseDojoPath.toOSString().contains("runtimes")) { //$NON-NLS-1$
					IPath libFolder = baseDojoPath.append(File.separator).append("lib"); //$NON-NLS-1$
					baseDojoPath = libFolder;
				}
			} else {
				IPath path7 = baseDojoPath;
				IPath path8 = baseDojoPath;
				IPath wpsPropPath = baseDojoPath.append("wps.properties");	//$NON-NLS-1$
				File wpsPropFile = wpsPropPath.toFile();
				FileInputStream inStream;
				try {
					inStream = new FileInputStream(wpsPropFile);
					Properties wpsProps = new Properties();
		        	wpsProps.load(inStream);	        		// get profiledir
		        	inStream.close();
		        	
		        	String profileName = wpsProps.getProperty("ProfileName");		        	 //$NON-NLS-1$
		        	String profileDirPath = null;
		        	// Without ProfileName the path stays at the wps location and later gets
		        	// dojo/portal_dojo appended.
		        	if (null != profileName) {
		        		profileDirPath = wpsProps.getProperty("ProfileDirectory");		        		 //$NON-NLS-1$
			        	String version = wpsProps.getProperty("version");	//$NON-NLS-1$
		        		if(isSimilar(version, "7.0.0.0")) {
			        		baseDojoPath = path7.append(File.separator).append("theme").append(File.separator).append("wp.theme.dojo").append(File.separator).append("installedApps");//$NON-NLS-1$ //$NON-NLS-2$
			        		baseDojoPath = baseDojoPath.append(File.separator).append("dojo.ear").append(File.separator).append("dojo.war");//$NON-NLS-1$ //$NON-NLS-2$
			        		path7 = baseDojoPath;
			        		path7 = path7.append(File.separator).append("v1.4.3");
			        		if(path7.toFile().exists()) {
			        			baseDojoPath = path7;
			        		}
			        		is615 = true;
		        		} else  if(isSimilar(version, "8.0.0.0") ) {
		        			baseDojoPath = path8.append(File.separator).append("theme").append(File.separator).append("wp.theme.dojo").append(File.separator).append("installedApps");//$NON-NLS-1$ //$NON-NLS-2$
			        		baseDojoPath = baseDojoPath.append(File.separator).append("dojo.ear").append(File.separator).append("dojo.war");//$NON-NLS-1$ //$NON-NLS-2$
			        		path8 = baseDojoPath;
			        		path8 = path8.append(File.separator).append("v1.7");
			        		// Prefers v1.7, then v1.6, else stays at dojo.war itself.
			        		if(path8.toFile().exists()) {
			        			baseDojoPath = path8;
			        		} else {
			        			path8 = baseDojoPath.append(File.separator).append("v1.6");
			        			if(path8.toFile().exists()) {
				        			baseDojoPath = path8;
			        			}
			        		}
			        		is615 = true;
		        		} else {
			        		baseDojoPath = new Path(profileDirPath);
		        		
			        		
			        		baseDojoPath = baseDojoPath.append(File.separator);
			        		baseDojoPath = baseDojoPath.append("installedApps"); //$NON-NLS-1$
			        		if(baseDojoPath.toFile().exists()) {
			        			File temPath = baseDojoPath.toFile();
			        			if(temPath.isDirectory()) {
			        				String[] filenames = temPath.list();
			        				baseDojoPath = baseDojoPath.append(File.separator).append(filenames[0]);
			        				
			        				if(baseDojoPath.toFile().exists()) {
			        					if(isSimilar(version, "6.1.5") ||
			        							isSimilar(version, "6.1.5.0") ||
			        							isSimilar(version, "6.1.0.3")) {
							        		baseDojoPath = baseDojoPath.append(File.separator).append("Dojo_Resources.ear").append(File.separator).append("dojo.war");	// Portal 6.1.5.0 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									        		is615 = true;
									    } else {
								        	// This path is not flagged, so it ends as
								        	// wps.war/themes/dojo/portal_dojo.
								        	baseDojoPath = baseDojoPath.append(File.separator).append("wps.ear").append(File.separator).append("wps.war").append(File.separator).append("themes"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
									    }
				        			}
			        			}
			        		}
			        	} 
		        	}
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
			
			if (baseDojoPath != null) {
				if (!is615) {
					// For example, <wps>/installedApps becomes
					// <wps>/installedApps/dojo/portal_dojo when no branch set the flag.
					baseDojoPath = baseDojoPath.append(File.separator).append("dojo").append(File.separator).append("portal_dojo"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			} 
			
		return baseDojoPath;
	}
	
	/**
	 * Besides building the path, this imports the matching PortalDojo project into the workspace.
	 * Portal 7.0 maps to 143, Portal 8.0 (either variant) maps to 17, and every other runtime maps
	 * to 19.
	 */
	private static IPath getDojoLibBasePath(WPSRuntime wpsRt) {
		IPath baseDojoPath = null;
		if(wpsRt.isPortal70Runtime()) {
			RPEUtil.importPortalDojo("143");//$NON-NLS-1$
			baseDojoPath = new Path(File.separator + "PortalDojo143" + File.separator + "WebContent" + File.separator + "dojo"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		} else if(wpsRt.isPortal80Runtime() || wpsRt.isPortal80onWAS85Runtime()) {
			RPEUtil.importPortalDojo("17");//$NON-NLS-1$
			baseDojoPath = new Path(File.separator + "PortalDojo17" + File.separator + "WebContent" + File.separator + "dojo"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		} else {
			RPEUtil.importPortalDojo("19");//$NON-NLS-1$
			baseDojoPath = new Path(File.separator + "PortalDojo19" + File.separator + "WebContent" + File.separator + "dojo"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		return baseDojoPath;
	}
	
	/**
	 * check whether the project has dojo facet or not
	 * @param project
	 * @return
	 */
	public static boolean hasDojoFacet (IProject project) {	
		// A null project is reported as having no dojo facet.
		if (project == null) {
			return false;
		}	
		
		IFacetedProject fp = null;
		try {
			// A project that cannot be read as faceted is reported as false.
			fp = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			// we catch the exception and return false
			return false;
		}
		boolean hasDojo = false;
		if (fp != null) {
			Set<IProjectFacetVersion> fvFacets = fp.getProjectFacets();
		    if (fvFacets != null) {
				Iterator iterator = fvFacets.iterator();
				while (iterator.hasNext()) {
					IProjectFacetVersion facet = (IProjectFacetVersion) iterator.next();
					// Only the facet id portlet.dojo counts; any version of it matches.
					if (facet.getProjectFacet().getId().equals("portlet.dojo")) { //$NON-NLS-1$
			 			hasDojo = true;
			 			break;
					}
				}
		    }
		}
		return hasDojo;
	}

	/**
	 * Enable project specific JSP validation settings and disable the validation of JSP fragments.
	 * @param project
	 */
	public static void disableValidatorForJspf(IProject project) {
		try {
	        IScopeContext context = new ProjectScope(project);
	        IEclipsePreferences jspPrefs = context.getNode(JSPCorePlugin.getDefault().getBundle().getSymbolicName());
	        // Turns on project-specific JSP validation settings so the fragment flag below applies
	        // to this project.
	        jspPrefs.putBoolean("validation.use-project-settings", true); //$NON-NLS-1$
	        jspPrefs.putBoolean("validateFragments", false); //$NON-NLS-1$
	        jspPrefs.flush();
        } catch (BackingStoreException ex) {
        	Logger.logException(ex);
        }
	}

	/**
	 * Re-enable the validation of JSP fragments for the project.
	 * @param project
	 */
	public static void undoDisableValidatorForJspf(IProject project) {
		try {
	        IScopeContext context = new ProjectScope(project);
	        IEclipsePreferences jspPrefs = context.getNode(JSPCorePlugin.getDefault().getBundle().getSymbolicName());
	        // Only the fragment flag is restored; project-specific settings stay enabled.
	        jspPrefs.putBoolean("validateFragments", true); //$NON-NLS-1$
	        jspPrefs.flush();
        } catch (BackingStoreException ex) {
        	Logger.logException(ex);
        }
	}

	
	/**
	 * compare whether the 2 versions are the same in the first 3 digits and the last
	 * digit of ver1 is not lower than the last digit of ver2
	 * @param ver1
	 * @param ver2
	 * @return
	 */
	public static boolean isSimilar(String ver1, String ver2) {
		try {
			String ver = ver1.split(" ")[0];	//$NON-NLS-1$
			ver = getVersion(ver1, 3);
			String majorDigits = getVersion(ver2, 3);
			if (!ver.equals(majorDigits)) {
				return false;
			}
			if (Integer.parseInt(ver1.substring(ver1.lastIndexOf(".") + 1)) < Integer.parseInt(ver2.substring(ver2.lastIndexOf(".") + 1))) {	//$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
		} catch (NullPointerException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * return the first count dot-separated parts of the version string,
	 * padding missing parts with "0"
	 * 
	 * @param ver
	 * @param count
	 * @return
	 */
	public static String getVersion(String ver, int count) {
		if( ver == null) {
			return null;
		}
		String ret = ""; // return value //$NON-NLS-1$
		StringTokenizer strTok = new StringTokenizer(ver, "."); //$NON-NLS-1$
		String curToken = null;
		for(int i = 0; i < count; i++) {
			if(i > 0) {
				ret += "."; //$NON-NLS-1$
			}
			if(strTok.hasMoreTokens()) {
				curToken = strTok.nextToken();
				ret += curToken;
			} else {
				ret += "0"; //$NON-NLS-1$
			}
		}
		return ret;
	}
}
