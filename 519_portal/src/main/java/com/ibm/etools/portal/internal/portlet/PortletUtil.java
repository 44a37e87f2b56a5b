/*
 * Static helpers that find portlet projects in the workspace and answer questions about their
 * portlets. Most queries ask PortletUtilityFactory for the PortletUtility that matches a component
 * and hand the work to it. When no utility matches, they return an empty collection or null.
 * Methods that take an ApplicationElement first read its web-app-uid, portlet-app-uid and
 * portlet-name parameter values, then call the overload that takes those strings. No state is kept
 * between calls, so getPortletComponents scans every workspace project each time it runs.
 */
package com.ibm.etools.portal.internal.portlet;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public class PortletUtil
{
	/**
	 * Returns project names as strings, not IProject handles, for every workspace project that is
	 * a valid portlet module; the set is empty if the workspace root's members cannot be listed.
	 */
	public static Set getLocalPortletProject()
	{		
		Set projects = new HashSet();
		IResource[] resources;
		
		try
		{
			resources = ResourcesPlugin.getWorkspace().getRoot().members();
		}
		catch (CoreException e)
		{
			return projects;
		}
		
		for(int i=0;i<resources.length;i++)
		{
			if(resources[i] instanceof IProject)
			{
				IProject project = (IProject)resources[i];
				if(isPortletProject(project))
					projects.add(project.getName());
			}
		}
		return projects;
	}

	/**
	 * Collects the portletAppUID of each PortletInfo; because the result is a set, portlets that
	 * share one application UID give a single entry.
	 */
	public static Set getPortletUIDs(IVirtualComponent component)
	{
		Set portlets = getPortlets(component);
		Set names = new HashSet(portlets.size());
		
		Iterator iter = portlets.iterator();
		
		while(iter.hasNext())
		{
			PortletInfo portletInfo = (PortletInfo)iter.next();
			names.add(portletInfo.portletAppUID);
		}
		
		return names;
	}
	
	/**
	 * The project is found by name and its portlets are read through getPortlets, which yields an
	 * empty set when no component or utility is found.
	 */
	public static Set getPortletNames(String projectName)
	{
		IProject project = ResourcesPlugin.getWorkspace().
			getRoot().getProject(projectName);
		
		Set portlets = getPortlets(project);		
		Set names = new HashSet(portlets.size());
		
		Iterator iter = portlets.iterator();
		
		while(iter.hasNext())
		{
			PortletInfo portletInfo = (PortletInfo)iter.next();
			names.add(portletInfo.portletReuserefName);
		}
		
		return names;	
	}
	
	public static Set getPortlets(IProject project)
	{	return getPortlets(ComponentCore.createComponent(project));	}

	/**
	 * Returns a new empty set when the component is null or no utility matches its portlet type,
	 * so these two cases never return null.
	 */
	public static Set getPortlets(IVirtualComponent component)
	{
		if(component!=null)
		{
			PortletUtility portletUtility = PortletUtilityFactory.getPortletUtility(component);
			
			if(portletUtility!=null)
				return portletUtility.getPortletInfos(component);
		}
		return new HashSet();
	}
	
	// if it is a valid portlet project
	private static boolean isPortletProject(IProject project)
	{	return PortletArtifactEdit.isValidPortletModule(ComponentCore.createComponent(project));	}
	
	/**
	 * For each of the three parameter names, the first value of the last matching parameter wins.
	 * A parameter with an empty value list leaves that id null, and other parameter names are
	 * ignored. Example: web-app-uid=[A] and portlet-name=[] give webappid "A", portletappid null
	 * and portletname null.
	 */
	public static String getInitialFilename(IVirtualComponent component, ApplicationElement appElement)
	{
		String webappid = null,portletappid = null,portletname = null;
		Iterator itr = appElement.getParameter().iterator();
		while(itr.hasNext())
		{
			Parameter param = (Parameter)itr.next();
			if("web-app-uid".equals(param.getName()))
			{
				EList values = param.getValue();
				if(!values.isEmpty())
					webappid = values.get(0).toString();
			}
			else if("portlet-app-uid".equals(param.getName()))
			{
				EList values = param.getValue();
				if(!values.isEmpty())
					portletappid = values.get(0).toString();
			}
			else if("portlet-name".equals(param.getName()))
			{
				EList values = param.getValue();
				if(!values.isEmpty())
					portletname = values.get(0).toString();
			}
		}	
		return getInitialFilename(component,webappid,portletappid,portletname);
	}
	
	/**
	 * Resolves the page path against the folder under the module's root folder. Returns null when
	 * no initial page is known.
	 */
	public static IFile getInitialFile(IVirtualComponent component, ApplicationElement appElement)
	{
		String page = getInitialFilename(component,appElement);
		if(page != null)
		{
			IContainer moduleContainer = 
				 component.getRootFolder().getUnderlyingFolder();
			if(moduleContainer == null)
			{
				// With no underlying folder, the page path is resolved from the project root
				// instead.
				return component.getProject().getFile(page);
			}
			return moduleContainer.getFile(new Path(page));
		}
		return null;
	}

	/**
	 * Opens a read-only artifact edit; the finally block disposes it on every return path,
	 * including the null return when there is no descriptor resource.
	 */
	public static IFile getPortletDeploymentDescriptor(IVirtualComponent component)
	{
		PortletArtifactEdit artifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
		if(artifactEdit == null)
			return null;
		try
		{
			Resource res = artifactEdit.getDeploymentDescriptorResource();
			
			if(res == null)
				return null;
			
			return WorkbenchResourceHelper.getFile(res);
		}
		finally
		{	artifactEdit.dispose();	}
	}
	
	/**
	 * Returns null when no utility matches the component's portlet type; otherwise the utility
	 * decides the page.
	 */
	public static String getInitialFilename(IVirtualComponent component, String webappid, String portletappid, String portletname)
	{
		PortletUtility portletUtility = PortletUtilityFactory.getPortletUtility(component);
		if(portletUtility != null)
			return portletUtility.getInitialPage(component,webappid,portletappid,portletname);
		return null;
	}

	/**
	 * Same resolution as the ApplicationElement overload, but the three ids are passed in
	 * directly.
	 */
	public static IFile getInitialFile(IVirtualComponent component, String webappid, String portletappid, String portletname)
	{
		String page = getInitialFilename(component,webappid,portletappid,portletname);
		if(page != null)
		{
			IContainer moduleContainer = 
				 component.getRootFolder().getUnderlyingFolder();
			if(moduleContainer == null)
			{
				return component.getProject().getFile(page);
			}
			return moduleContainer.getFile(new Path(page));
		}
		return null;
	}

	/**
	 * Reads the three ids the same way as getInitialFilename, then asks for the title in the given
	 * locale.
	 */
	public static String getTitle(IVirtualComponent component, ApplicationElement appElement, Locale locale)
	{
		String webappid = null,portletappid = null,portletname = null;
		Iterator itr = appElement.getParameter().iterator();
		while(itr.hasNext())
		{
			Parameter param = (Parameter)itr.next();
			if("web-app-uid".equals(param.getName()))
			{
				EList values = param.getValue();
				if(!values.isEmpty())
					webappid = values.get(0).toString();
			}
			else if("portlet-app-uid".equals(param.getName()))
			{
				EList values = param.getValue();
				if(!values.isEmpty())
					portletappid = values.get(0).toString();
			}
			else if("portlet-name".equals(param.getName()))
			{
				EList values = param.getValue();
				if(!values.isEmpty())
					portletname = values.get(0).toString();
			}
		}	
		return getTitle(component,webappid,portletappid,portletname,locale);
	}
	
	public static String getTitle(IVirtualComponent component, String webappid, String portletappid, String portletname, Locale locale)
	{
		PortletUtility portletUtility = PortletUtilityFactory.getPortletUtility(component);
		if(portletUtility != null)
			return portletUtility.getTitle(component,webappid,portletappid,portletname,locale);
		return null;
	}

	/**
	 * Builds a map from portlet application UID to the component that declares it, over all valid
	 * portlet projects. If two projects declare the same UID, the project scanned later replaces
	 * the earlier entry. The map is empty if the workspace members cannot be listed.
	 */
	public static Map getLocalPortletComponentMap()
	{
		Hashtable componentMap = new Hashtable();
		
		IResource[] resources;
		
		try
		{
			resources = ResourcesPlugin.getWorkspace().getRoot().members();
		}
		catch (CoreException e)
		{
			return componentMap;
		}
		
		for(int i=0;i<resources.length;i++)
		{
			if(resources[i] instanceof IProject)
			{
				IProject project = (IProject)resources[i];
				IVirtualComponent component = ComponentCore.createComponent(project);
				if(PortletArtifactEdit.isValidPortletModule(component))
				{
					PortletUtility portletUtility = PortletUtilityFactory.getPortletUtility(component);
					if(portletUtility!=null)
					{
						Set portlets = portletUtility.getPortletInfos(component);
						if(portlets!=null)
						{
							Iterator iter = portlets.iterator();
							while(iter.hasNext())
							{
								Object obj = iter.next();
								if(obj instanceof PortletInfo)
								{
									PortletInfo info = (PortletInfo)obj;
									String pid = info.getPortletAppUID();
									// Hashtable rejects null keys, so portlets without an
									// application UID are skipped.
									if(pid!=null)
										componentMap.put(pid,component);
								}
							}
						}
					}
				}
			}
		}
		return componentMap;
	}
	
	/**
	 * Maps each ApplicationElement's portlet-app-uid values to local components. A null list or
	 * elements of other types add nothing. Example: values ["u1","u2"] with only u1 mapped to
	 * component C give {C}.
	 */
	public static Set getPortletComponents(List portlets)
	{
		HashSet components = new HashSet();
		if(portlets!=null)
		{
			// The whole workspace is scanned once here, and not once per element.
			Map allComponents = getLocalPortletComponentMap();
			Iterator iter = portlets.iterator();
			while(iter.hasNext())
			{
				Object obj = iter.next();
				if(obj instanceof ApplicationElement)
				{
					ApplicationElement aet = (ApplicationElement)obj;
					List paramlist = ModelUtil.getParameterList(aet,"portlet-app-uid");
					if(paramlist!=null)
					{
						Iterator iter2 = paramlist.iterator();
						// Only the first parameter returned for portlet-app-uid is read, but every
						// String value in it is looked up.
						if(iter2.hasNext())
						{
							Parameter parameter = (Parameter)iter2.next();
							List namelist = parameter.getValue();
							if(namelist!=null)
							{
								Iterator iter3 = namelist.iterator();
								while(iter3.hasNext())
								{
									Object name = iter3.next();
									if(name instanceof String)
									{
										Object component = allComponents.get(name);
										if(component!=null)
											components.add(component);
									}
								}
							}
						}
					}
				}
			}
			
			return components;
		}
		return components;
	}
	
	/**
	 * Compares version strings with String.compareTo, character by character. It returns true when
	 * the portal's version is equal to or sorts after the portlet's: "6.1" against "6.0" is true,
	 * "6.0" against "6.1" is false. If either version is unknown, it returns true.
	 */
	public static boolean isPortletCompatible(IProject portal, IProject portlet)
	{
		String portalVersion = getPortalServerVersion(portal);
		String portletVersion = getPortalServerVersion(portlet);		
		if(portalVersion != null && portletVersion != null)
		{
			if(portalVersion.compareTo(portletVersion)>=0)
				return true;
			else
				return false;
		}
		return true;
	}
	
	/**
	 * Returns the version string of the first runtime component whose type id matches. It returns
	 * null when the project cannot be made a faceted project, has no runtime, or has no matching
	 * component.
	 */
	private static String getPortalServerVersion(IProject project)
	{
		IFacetedProject facetProject = null;
		
		try 
		{
			facetProject = ProjectFacetsManager.create(project);
		}
		catch (CoreException e)
		{
			// The failure is logged and the method goes on to return null.
			PortalPlugin.getDefault().log(e);
		}
		
		if (facetProject == null)
			return null;
	
		IRuntime portalRuntime = facetProject.getRuntime();
		if(portalRuntime != null)
		{
			List components = portalRuntime.getRuntimeComponents();
			if(components != null)
			{
				Iterator itr = components.iterator();
				while(itr.hasNext())
				{
					IRuntimeComponent runtimeComponent = (IRuntimeComponent)itr.next();
					if("com.ibm.etools.portal.runtime".equals(runtimeComponent.getRuntimeComponentType().getId()))
					{
						IRuntimeComponentVersion version = runtimeComponent.getRuntimeComponentVersion();
						return version.getVersionString();
					}
				}
			}
		}
		return null;
	}
}
