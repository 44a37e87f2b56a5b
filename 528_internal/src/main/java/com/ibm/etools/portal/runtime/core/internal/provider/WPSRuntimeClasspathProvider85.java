package com.ibm.etools.portal.runtime.core.internal.provider;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.ws.ast.st.core.internal.runtime.WASRuntimeClasspathProvider85;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IRuntime;

/**
 * WP v8.5 runtime classpath provider
 */
@SuppressWarnings("restriction")
public class WPSRuntimeClasspathProvider85 extends AbstractWPSRuntimeClasspathProvider {

	private final static String [] wpsRuntimeList = { 
		"v85RuntimeLst.txt", //$NON-NLS-1$
		"v85JSR168RuntimeLst.txt", //$NON-NLS-1$
		"v85JSR286RuntimeLst.txt",	 //$NON-NLS-1$
		"WABRuntimeLst.txt" //$NON-NLS-1$
		};
			
	public String getClasspathContainerLabel(IRuntime runtime) {
		return Messages.WPSRuntimeClasspathProvider85_0;
	}

	public String getId() {
		return "com.ibm.etools.portal.runtime.provider.v85"; //$NON-NLS-1$
	}
	
	
	/**
	 * Load jars to classpath container based on selected runtime target
	 * @param runtime
	 * @param project
	 * @return list of resolved jars
	 */
	@Override
	protected List<IPath> loadClasspathContainer(IRuntime runtime, IProject project){
		List<IPath> jarList = new ArrayList<IPath>();
		IPath portalRuntimePath = null;
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class,null);
		try {
			// Maven projects get an empty container, not even the WAS base jars, since the return
			// comes before they are added; a failed nature lookup is ignored and the project is
			// treated as non-Maven.
			if (project.getNature("org.eclipse.m2e.core.maven2Nature")!=null){ //$NON-NLS-1$
				return jarList;	
			}			
		} catch (CoreException ex) {
		}
						
				 
		// wpsRuntime is not null-checked here, unlike in getResolvedWPSRuntimeJarFiles, so a
		// runtime without a WPSRuntime adapter throws NullPointerException.
		portalRuntimePath = wpsRuntime.getWpsLocation();
				
		if (portalRuntimePath != null) {  
		
			// fill the jar list with the WP runtime jars 
			for(String runtimeListFile:wpsRuntimeList) {		
				// Skip JSR286 stuff if JSR168 is detected and viceversa and skip WAB files
				if ((isJSR286project(project) && (runtimeListFile.contains("JSR168") || runtimeListFile.contains("WAB"))))   //$NON-NLS-1$ //$NON-NLS-2$
					continue;		
				// A project seen as both JSR286 and JSR168 keeps only the common list; a project
				// seen as neither keeps all four lists, WAB included.
				if ((isJSR168project(project) && (runtimeListFile.contains("JSR286") || runtimeListFile.contains("WAB"))))   //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				for(String jar:getWPSRuntimeJars(runtimeListFile)) {
					IPath path = null;
					if (jar.contains("portletcontainer")) { //$NON-NLS-1$
						// only taken from the runtime for stub runtimes
						if(runtime.isStub())
							path = portalRuntimePath.append(jar);
					}else {
						// Only the WAB runtime jar is resolved from the profile's installedApps on
						// a real runtime; every other "wab" jar uses the portal install path.
						if (jar.startsWith("wab") && (jar.endsWith("runtime.jar")) ) { //$NON-NLS-1$ //$NON-NLS-2$
						    // on a real runtime the jar is taken from the first cell under installedApps
							if(runtime.isStub())
								path = portalRuntimePath.append(jar);
							else {
								String profilePath = wpsRuntime.getPortalProfileDir(portalRuntimePath);
								String installedAppsPath = profilePath + "/" + "installedApps"; //$NON-NLS-1$ //$NON-NLS-2$
								File installedAppsDir = new File(installedAppsPath);
								String cellPath = null;
								if (installedAppsDir.isDirectory()) {
									// list()[0] takes whichever entry the file system lists first,
									// so with several cells the choice is not fixed; an empty
									// installedApps directory throws
									// ArrayIndexOutOfBoundsException here.
									cellPath = installedAppsPath + "/" + installedAppsDir.list()[0]; //$NON-NLS-1$
								}
								if (cellPath != null) {
									// substring(3) drops the leading "wab" and keeps the rest, so
									// a list entry "wab/x/runtime.jar" becomes
									// "<cell>/x/runtime.jar".
									path = new Path(cellPath + jar.substring(3)); 
								}
							}
						} else
							path = portalRuntimePath.append(jar);
					}
					if (path != null){
						// Each jar is tried at its resolved location first and only then under the
						// v8.5 stub folder; a jar found in neither place is silently dropped.
						if (path.toFile().exists()){
							jarList.add(path);
						}else{
							// Look for stub folder
							IPath wpsStubPath = WPSRuntime.getStubFolder("portal_v85_stub"); //$NON-NLS-1$
							if(wpsStubPath != null) {
								path = wpsStubPath.append(jar);
								if (path.toFile().exists()){
									jarList.add(path);
								}	
							}
						}
					}
	
				}
			}
		}

		// Portal jars come before the WAS base jars, so this order is the container order; the
		// exists check repeats the one already done in getResolvedBaseJarFiles.
		List<IPath> wasList = getResolvedBaseJarFiles(runtime, project);
		int size = wasList.size();
		for (int i=0; i<size; i++) {
			IPath path = wasList.get(i);
			File jar = path.toFile();
			if (jar.exists())
				jarList.add(wasList.get(i));
		}
		
		return jarList;
	}
	
	
	
	// Get the Resolved Jar files for the selected runtime	
	@Override
	public List<IPath> getResolvedWPSRuntimeJarFiles(IRuntime runtime){
		// resolved path for the WP runtime 
		IPath portalRuntimePath = null;
		List<IPath> jarList = new ArrayList<IPath>();
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class,null);
		if (wpsRuntime != null) {
			portalRuntimePath = wpsRuntime.getWpsLocation();
			if (portalRuntimePath != null) {  
				// fill the jar list with the WP runtime jars 
				for(String runtimeListFile:wpsRuntimeList) {
									
					// All four list files are used, with no JSR168, JSR286 or WAB filtering, since
					// no project is given.
					for(String jar:getWPSRuntimeJars(runtimeListFile)) {
						IPath path = null;
						if (jar.contains("portletcontainer")) { //$NON-NLS-1$
							// only taken from the runtime for stub runtimes
							if(runtime.isStub())
								path = portalRuntimePath.append(jar);
						}else {
							if (jar.startsWith("wab") && (jar.endsWith("runtime.jar")) ) { //$NON-NLS-1$ //$NON-NLS-2$
							    // on a real runtime the jar is taken from the first cell under installedApps
								if(runtime.isStub())
									path = portalRuntimePath.append(jar);
								else {
									String profilePath = wpsRuntime.getPortalProfileDir(portalRuntimePath);
									String installedAppsPath = profilePath + "/" + "installedApps"; //$NON-NLS-1$ //$NON-NLS-2$
									File installedAppsDir = new File(installedAppsPath);
									String cellPath = null;
									if (installedAppsDir.isDirectory()) {
										cellPath = installedAppsPath + "/" + installedAppsDir.list()[0]; //$NON-NLS-1$
									}
									if (cellPath != null) {
										path = new Path(cellPath + jar.substring(3)); 
									}
								}
							} else
								path = portalRuntimePath.append(jar);
						}
						if (path != null){
							if (path.toFile().exists()){
								jarList.add(path);
							}else{
								// Look for stub folder
								IPath wpsStubPath = WPSRuntime.getStubFolder("portal_v85_stub"); //$NON-NLS-1$
								if(wpsStubPath != null) {
									path = wpsStubPath.append(jar);
									if (path.toFile().exists()){
										jarList.add(path);
									}	
								}
							}
						}
					
					}
				}
			}
		}

		return jarList;
	}
	
	// Get the Resolved jar files for the selected WAS version
	@Override
	public List<IPath> getResolvedBaseJarFiles(IRuntime runtime,IProject project){

		List<IPath> jarList = new ArrayList<IPath>();
		// IBM WAS runtime jar provider to get the list of resolved jar files of WAS	
		WASRuntimeClasspathProvider85 wasProvider = new WASRuntimeClasspathProvider85();
		// Paths that do not exist on disk are dropped; a null list from the WAS provider adds
		// nothing.
		List<IPath> runtimeJarList = wasProvider.getResolvedRuntimeJARFiles(runtime);

		if(runtimeJarList != null) {
			int size = runtimeJarList.size();
			for (int i=0; i<size; i++) {
				IPath path = runtimeJarList.get(i);
				File jar = path.toFile();

				if (jar.exists())	
					jarList.add(runtimeJarList.get(i));
			}
		}

		// The project is passed through here, so the feature pack jars can depend on the project.
		List<IPath> fpJarList = wasProvider.getResolvedFeaturePackJARFiles(project,runtime);		
		if(fpJarList != null){
			int size = fpJarList.size();
			for (int i=0; i<size; i++) {
				IPath path = fpJarList.get(i);
				File jar = path.toFile();
				if (jar.exists())
					jarList.add(fpJarList.get(i));
			}
		}
		return jarList;
	}	
}
