/*
 * Resolves the classpath for portal 8.0 runtimes the way the 7.0 provider does, but with four list
 * files, one of them for WAB, and with a fallback to the portal_v80_stub folder. The extra rule
 * concerns WAB jars: on a non-stub runtime they are read from the first cell directory under the
 * portal profile's installedApps folder instead of the portal location. Base jars come from the
 * server 8.0 classpath provider and are appended after the portal jars.
 */
package com.ibm.etools.portal.runtime.core.internal.provider;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.ws.ast.st.core.internal.runtime.WASRuntimeClasspathProvider80;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IRuntime;

public class WPSRuntimeClasspathProvider80 extends AbstractWPSRuntimeClasspathProvider {

	private static final String[] wpsRuntimeList = {"v80RuntimeLst.txt", "v80JSR168RuntimeLst.txt", "v80JSR286RuntimeLst.txt", "WABRuntimeLst.txt"};

	public String getClasspathContainerLabel(IRuntime runtime) 
	{
		return Messages.WPSRuntimeClasspathProvider80_0;
	}

	public String getId() 
	{
		return "com.ibm.etools.portal.runtime.provider.v80";
	}
	
	@Override
	protected List<IPath> loadClasspathContainer(IRuntime runtime, IProject project) 
	{
		List<IPath> jarList = new ArrayList<IPath>();
		WPSRuntime wpsRuntime = (WPSRuntime)runtime.loadAdapter(WPSRuntime.class,null);
		IPath portalRuntimePath = null;
		try {
			if ((project.getNature("org.eclipse.m2e.core.maven2Nature") != null)) {
				return jarList;
			}
		} catch (CoreException ce) {
		}
		
		portalRuntimePath = wpsRuntime.getWpsLocation();
		
		if (portalRuntimePath != null)
		{
			for (String runtimeList : wpsRuntimeList)
			{
				// A JSR 286 project skips lists containing JSR168 or WAB, and a JSR 168 project
				// skips lists containing JSR286 or WAB. For a JSR 286 project this leaves
				// v80RuntimeLst.txt and v80JSR286RuntimeLst.txt; a project of neither type reads
				// all four lists.
				if ( (!isJSR286project(project) || (!runtimeList.contains("JSR168") && !runtimeList.contains("WAB")))
						&& (!isJSR168project(project) || (!runtimeList.contains("JSR286") && !runtimeList.contains("WAB"))))
				{
					for (String jar : getWPSRuntimeJars(runtimeList))
					{
						// wab runtime and filter api jars come from the installed cell unless the runtime is a stub
						IPath path = null;
						// portletcontainer jars are resolved only on stub runtimes; otherwise path
						// stays null and the jar is not added.
						if (jar.contains("portletcontainer")){
							if (runtime.isStub()){
								path  = portalRuntimePath.append(jar);
							} 
						} else if (jar.startsWith("wab") && (jar.endsWith("runtime.jar") || jar.endsWith("filter-v8.0.x-api.jar")))
						{
							if (runtime.isStub())
							{
								path  = portalRuntimePath.append(jar);
							} else {
								// The profile directory comes from the runtime adapter. The first
								// entry that File.list returns under installedApps is taken as the
								// cell directory; if installedApps is missing or empty, path stays
								// null and the jar is skipped.
								String profilePath = wpsRuntime.getPortalProfileDir(portalRuntimePath);
								String installedAppsPath = profilePath + "/" +"installedApps";
								File installedAppsDir = new File(installedAppsPath);
								String cellPath = null;
								if (installedAppsDir.isDirectory())
								{
									String[] cells = installedAppsDir.list();
									if (cells != null && cells.length > 0)
									{
										cellPath= installedAppsPath + "/" + cells[0];
									}
								}
								if (cellPath != null)
								{
									// substring(3) drops the leading three characters of the jar
									// name, so a name such as wab/x-runtime.jar resolves to the
									// cell directory plus /x-runtime.jar.
									path = new Path(cellPath + jar.substring(3));
								}
							}
						} else {
							path  = portalRuntimePath.append(jar);
						}
						if (path != null){
							if (path.toFile().exists())
							{
								jarList.add(path);
							} else
							{
								// check portal v80 tooling feature for this jar
								IPath wpsStubPath = WPSRuntime.getStubFolder("portal_v80_stub");
								// A WAB jar missing from its cell is then looked up here under its
								// full list name, but a WAB jar whose cell could not be found got
								// a null path and gets no fallback.
								if (wpsStubPath != null)
								{
									path  = wpsStubPath.append(jar);
									if (path.toFile().exists())
									{
										jarList.add(path);
									}
								}
							}
						}
					}
				}
			}
		}
		// Base jars follow the portal jars in the result, and each one is checked for existence
		// again before it is added.
		List<IPath> wasList = getResolvedBaseJarFiles(runtime, project);
		for (int i=0;i<wasList.size();i++)
		{
			if (wasList.get(i).toFile().exists())
			{
				jarList.add(wasList.get(i));
			}
		}
		return jarList;
	}
	
	@Override
	public List<IPath> getResolvedWPSRuntimeJarFiles(IRuntime runtime)
	{
		WPSRuntime wpsRuntime = (WPSRuntime)runtime.loadAdapter(WPSRuntime.class,null);
		IPath portalRuntimePath = null;
		List<IPath> jarList = new ArrayList<IPath>();		

		// With no project there is no Maven or specification filtering, so all four lists, WAB
		// included, are read; a missing adapter or portal location gives an empty list.
		if (wpsRuntime != null){
			portalRuntimePath = wpsRuntime.getWpsLocation();
			if (portalRuntimePath != null){
				// Add the wps.runtime jars
				for (String runtimeList : wpsRuntimeList)
				{
					// Unlike in loadClasspathContainer, only a WAB name ending in runtime.jar
					// takes the cell route here; a WAB filter API jar falls to the last branch and
					// is resolved under the portal location.
					for (String jar : getWPSRuntimeJars(runtimeList))
					{
						// wab runtime jar comes from the installed cell unless the runtime is a stub
						IPath path = null;
						if (jar.contains("portletcontainer")){
							if (runtime.isStub()){
								path  = portalRuntimePath.append(jar);
							} 
						} else if (jar.startsWith("wab") && jar.endsWith("runtime.jar"))
						{
							if (runtime.isStub())
							{
								path  = portalRuntimePath.append(jar);
							} else {
								String profilePath = wpsRuntime.getPortalProfileDir(portalRuntimePath);
								String installedAppsPath = profilePath + "/" +"installedApps";
								File installedAppsDir = new File(installedAppsPath);
								String cellPath = null;
								if (installedAppsDir.isDirectory())
								{
									String[] cells = installedAppsDir.list();
									if (cells != null && cells.length > 0)
									{
										cellPath= installedAppsPath + "/" + cells[0];
									}
								}
								if (cellPath != null)
								{
									path = new Path(cellPath + jar.substring(3));
								}
							}
						} else {
							path  = portalRuntimePath.append(jar);
						}
						if (path != null){
							if (path.toFile().exists())
							{
								jarList.add(path);
							} else
							{
								// check portal v80 tooling feature for this jar
								IPath wpsStubPath = WPSRuntime.getStubFolder("portal_v80_stub");
								if (wpsStubPath != null)
								{
									path  = wpsStubPath.append(jar);
									if (path.toFile().exists())
									{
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
	
	@Override
	public List<IPath> getResolvedBaseJarFiles(IRuntime runtime, IProject project)
	{
		List<IPath> jarList = new ArrayList<IPath>();
		// Runtime jars of the server 8.0 provider come first, then its feature pack jars for the
		// project; a null list adds nothing, and each file must exist to be kept.
		WASRuntimeClasspathProvider80 wasClasspathList = new WASRuntimeClasspathProvider80();

		// runtime jars from websphere runtime
		List<IPath> runtimeJarList = wasClasspathList.getResolvedRuntimeJARFiles(runtime);
		if (runtimeJarList != null)
		{
			for (int i=0;i<runtimeJarList.size();i++)
			{
				if (runtimeJarList.get(i).toFile().exists())
				{
					jarList.add(runtimeJarList.get(i));
				}
			}
		}
		
		// now find the feature pack jar files from websphere
		List<IPath> fpJarList = wasClasspathList.getResolvedFeaturePackJARFiles(project, runtime);
		if (fpJarList != null)
		{
			for (int i=0;i<fpJarList.size();i++)
			{
				if (fpJarList.get(i).toFile().exists())
				{
					jarList.add(fpJarList.get(i));
				}
			}
		}
		return jarList;
	}
}
