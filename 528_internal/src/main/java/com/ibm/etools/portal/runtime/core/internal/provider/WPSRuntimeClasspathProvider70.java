/*
 * Resolves the classpath for portal 7.0 runtimes: the portal jars named in three runtime list
 * files, followed by the base server jars from the server 7.0 classpath provider. Each portal jar
 * is looked for under the runtime's portal location first and then in the portal_v70_stub tooling
 * folder, and it is dropped if it is found in neither. loadClasspathContainer builds a project's
 * container and filters the list files by portlet specification, while
 * getResolvedWPSRuntimeJarFiles reads every list with no project.
 */
package com.ibm.etools.portal.runtime.core.internal.provider;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.ws.ast.st.core.internal.runtime.WASRuntimeClasspathProvider70;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;

public class WPSRuntimeClasspathProvider70 extends AbstractWPSRuntimeClasspathProvider {

	private static final String[] wpsRuntimeList = {"v70RuntimeLst.txt", "v70JSR168RuntimeLst.txt", "v70JSR286RuntimeLst.txt"};

	public String getClasspathContainerLabel(IRuntime runtime) 
	{
		return Messages.WPSRuntimeClasspathProvider70_0;
	}

	public String getId() 
	{
		return "com.ibm.etools.portal.runtime.provider.v70";
	}
	
	@Override
	protected List<IPath> loadClasspathContainer(IRuntime runtime, IProject project) 
	{
		List<IPath> jarList = new ArrayList<IPath>();
		WPSRuntime wpsRuntime = (WPSRuntime)runtime.loadAdapter(WPSRuntime.class,null);
		IPath portalRuntimePath = null;
		try {
			// Projects with the Maven nature get an empty container, without even the base jars;
			// if the nature lookup throws CoreException, it is ignored and resolution goes on as
			// for a non-Maven project.
			if ((project.getNature("org.eclipse.m2e.core.maven2Nature") != null)) {
				return jarList;
			}
		} catch (CoreException ce) {
		}
		portalRuntimePath = wpsRuntime.getWpsLocation();
		
		if (portalRuntimePath != null)
		{
			// For a JSR 286 project the JSR168 list is skipped, so v70RuntimeLst.txt and
			// v70JSR286RuntimeLst.txt are read; a project of neither type reads all three lists.
			for (String runtimeList : wpsRuntimeList)
			{
				// skip the runtime list of the other portlet specification
				if ( ((isJSR286project(project) && runtimeList.contains("JSR168")))
						|| (isJSR168project(project) && runtimeList.contains("JSR286")))
				{
					continue;
				}
				for (String jar : getWPSRuntimeJars(runtimeList))
				{
					IPath path = null;
					// Jars whose name contains portletcontainer are added only for stub runtimes;
					// on other runtimes path stays null and the jar is skipped.
					if (jar.contains("portletcontainer")){
						if (runtime.isStub()){
							path  = portalRuntimePath.append(jar);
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
							// check portal v70 tooling feature for this jar
							IPath wpsStubPath = WPSRuntime.getStubFolder("portal_v70_stub");
							// A jar that is absent from both the portal location and the stub
							// folder is left out silently.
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
		// Base jars are appended after all portal jars, so portal entries come first in the
		// returned list.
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

		// A missing adapter or portal location gives an empty list; no Maven or
		// portlet-specification filter applies here, so every list file is read.
		if (wpsRuntime != null){
			portalRuntimePath = wpsRuntime.getWpsLocation();
			if (portalRuntimePath != null){
				// Add the wps.runtime jars
				for (String runtimeList : wpsRuntimeList)
				{
					for (String jar : getWPSRuntimeJars(runtimeList))
					{
						IPath path = null;
						if (jar.contains("portletcontainer")){
							if (runtime.isStub()){
								path  = portalRuntimePath.append(jar);
							}
						} else {
							path  = portalRuntimePath.append(jar);
						}
						if (path != null){
							if (path.toFile().exists())
							{
								jarList.add(path);
							} else {
								// check portal v70 tooling feature for this jar
								IPath wpsStubPath = WPSRuntime.getStubFolder("portal_v70_stub");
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
		// A fresh server 7.0 classpath provider is created on each call. Its runtime jars come
		// first, then its feature pack jars for the project; each file is kept only if it exists,
		// and a null list adds nothing.
		WASRuntimeClasspathProvider70 wasClasspathList = new WASRuntimeClasspathProvider70();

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
