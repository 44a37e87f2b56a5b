package com.ibm.etools.sca.internal.server.core.utils;

import com.ibm.etools.sca.internal.core.SCAPlatform;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

public class ServerCoreUtil {
	
	/**
	 * Aliases of the IServerCoreConstants values, kept equal by reference to the interface
	 * constants.
	 */
	public static final String MODULE_TYPE_ID = IServerCoreConstants.MODULE_TYPE_ID; 
	public static final String DEPENDED_MODULE_TYPE_ID = IServerCoreConstants.DEPENDED_MODULE_TYPE_ID; 
		
	public final static String MODULE_TYPE_VERSION = IServerCoreConstants.MODULE_TYPE_VERSION;	
	
	/** 
	 * Returns array of server module for a given project
	 * @param project
	 * @return server modules
	 */
	public static IModule[] getModules(IProject project) {
		// Delegates to ServerUtil.getModules, which may return several modules of different types
		// for one project; callers filter by MODULE_TYPE_ID if needed.
		return ServerUtil.getModules(project);
	}
	
	/**
	 * Return whether the given project has the SCA facet
	 * @param project 
	 * @return true if SCA facet is present on the project; false otherwise
	 */
	public static boolean hasSCAFacet(IProject project) throws CoreException {
		boolean hasSCAFacet = false;
		
		// Facet presence is decided by SCAPlatform.isSCAProject, so this returns exactly what that
		// check returns.
		hasSCAFacet = SCAPlatform.isSCAProject(project);

		return hasSCAFacet;	
	}
}
