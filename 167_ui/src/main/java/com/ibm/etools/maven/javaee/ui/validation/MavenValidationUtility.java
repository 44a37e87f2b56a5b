/*
 * Stateless helpers for the Maven validators. They find and clear markers of a given type at
 * workspace-root or project scope, build ValidatorMessages with a severity, type and location,
 * resolve a project's primary server runtime through its faceted project, and test OSGi bundle
 * state.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.maven.javaee.core.project.RuntimeDependencyFactory;
import com.ibm.etools.maven.javaee.ui.JavaEEUIPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.ValidatorMessage;
import org.osgi.framework.Bundle;

public class MavenValidationUtility 
{
	/**
	 * For the workspace root, it clears framework messages and markers on the root and its direct
	 * children. For any other resource, it scans every marker of that type in the workspace. It
	 * matches project markers by exact project name and other markers when their first path
	 * segment starts with the resource's first segment. CoreException is logged.
	 */
	public static void clearMessages(IResource resource, String validatorID) 
	{
		try 
		{
			if (resource instanceof IWorkspaceRoot) 
			{
				IWorkspaceRoot root = (IWorkspaceRoot)resource;
				
				ValidationFramework.getDefault().clearMessages(root, validatorID);
				// DEPTH_ONE reaches the root and the projects directly under it, but not files
				// inside those projects.
				root.deleteMarkers(validatorID, false, IResource.DEPTH_ONE);	
			} 
			else 
			{
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IMarker[] markers = root.findMarkers(validatorID, false, IResource.DEPTH_INFINITE);
				for (IMarker marker : markers) 
				{
					IResource resourceFromMarker = marker.getResource();
					if (resourceFromMarker instanceof IProject) 
					{	
						if (marker.getResource().getName().equals(resource.getName())) 
						{	
							ValidationFramework.getDefault().clearMessages(resourceFromMarker, validatorID);
							resourceFromMarker.deleteMarkers(validatorID, false, IResource.DEPTH_INFINITE);
						}
					} 
					else
					{
						if (resourceFromMarker.getFullPath().segment(0).toString().startsWith(resource.getFullPath().segment(0).toString())) 
						{
							ValidationFramework.getDefault().clearMessages(resourceFromMarker, validatorID);
							resourceFromMarker.deleteMarkers(validatorID, false, IResource.DEPTH_INFINITE);
						
						}
					}
				}
			}

		} 
		catch (CoreException e) 
		{ JavaEEUIPlugin.logError(e); }
	}
	
	/**
	 * Uses the same scopes as clearMessages. A root needs only one marker at DEPTH_ONE. For other
	 * resources it returns true on the first marker whose project name matches exactly or whose
	 * first path segment starts with the resource's first segment.
	 */
	public static boolean hasMarker(IResource resource, String validatorID) {
		try 
		{

			if (resource instanceof IWorkspaceRoot) 
			{
				IWorkspaceRoot root = (IWorkspaceRoot)resource;
				IMarker[] markers = root.findMarkers(validatorID, false, IResource.DEPTH_ONE);
				if (markers.length > 0)
					return true;
				else
					return false;
			} 
			else 
			{
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IMarker[] markers = root.findMarkers(validatorID, false, IResource.DEPTH_INFINITE);
				for (IMarker marker : markers) 
				{
					if (marker.getResource() instanceof IProject) 
					{	
						if (marker.getResource().getName().equals(resource.getName()))
						{	
							return true;
						}
					} 
					// Not in an else, so a project marker whose name differs still gets this
					// prefix test.
					if (marker.getResource().getFullPath().segment(0).toString().startsWith(resource.getFullPath().segment(0).toString()))
					{
						return true;
					}
				}
				return false;
			}

		} 
		catch (CoreException e) {
			JavaEEUIPlugin.logError(e);
			// A lookup failure is logged and reported as no marker.
			return false;
		}


	}
	
	/**
	 * The type and location are set only when non-null; the severity is always set.
	 */
	public static ValidatorMessage createMessage(int msgSev, String message, IResource resource, String markerType, String location) 
	{
		ValidatorMessage msg = ValidatorMessage.create(message, resource);
		if (markerType != null) 
		{
			msg.setType(markerType);
		}
		if (location != null) 
		{
			msg.setAttribute(IMarker.LOCATION, location);
		}
		msg.setAttribute(IMarker.SEVERITY, msgSev);
		return msg;
	}
	
	public static ValidatorMessage createWarningMessage(String message, IResource resource, String markerType, String location) 
	{
		return createMessage(IMarker.SEVERITY_WARNING, message, resource, markerType, location);
	}
	
	/**
	 * Returns null when the project has no primary runtime.
	 */
	public static String getServerRuntimeTypeId(IProject project) 
	{
		IRuntime primaryServerRuntime = getPrimaryServerRuntime(project);
		if (primaryServerRuntime != null) 
		{
			return primaryServerRuntime.getRuntimeType().getId();
		}
		return null;
	}
	
	/**
	 * Follows the chain from faceted project to primary facet runtime to server runtime through
	 * FacetUtil. Any null link returns null, and a CoreException from create is logged and treated
	 * as null.
	 */
	public static IRuntime getPrimaryServerRuntime(IProject project) 
	{
		org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime = null;
		IFacetedProject fProject = null;
		try 
		{
			fProject = ProjectFacetsManager.create(project);
		} 
		catch (CoreException e) 
		{ JavaEEUIPlugin.logError(e); }
		if (fProject != null) 
		{
			facetRuntime = fProject.getPrimaryRuntime();
		}
		if (facetRuntime != null) 
		{
			return FacetUtil.getRuntime(facetRuntime);
		}
		return null;
	}
	
	/**
	 * Supported means RuntimeDependencyFactory yields a dependency for the primary runtime; no
	 * runtime gives false.
	 */
	public static boolean isServerRuntimeSupported(IProject project) {
		IRuntime primaryServerRuntime = getPrimaryServerRuntime(project);
		if (primaryServerRuntime != null && RuntimeDependencyFactory.createRuntimeDependency(primaryServerRuntime) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * RESOLVED and STARTING also count, so a bundle that is resolved but not yet started passes.
	 */
	public static boolean isActive(Bundle bundle) {
		if (bundle.getState() == Bundle.ACTIVE 
				|| bundle.getState() == Bundle.RESOLVED 
				|| bundle.getState() == Bundle.STARTING) 
		{ return true; }
		return false;
	}

}
