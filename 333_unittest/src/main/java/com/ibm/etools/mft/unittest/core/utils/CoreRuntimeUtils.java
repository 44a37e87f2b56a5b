package com.ibm.etools.mft.unittest.core.utils;

import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.runtime.RuntimeEnvDescription;
import com.ibm.etools.mft.unittest.core.runtime.RuntimeLocator;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wbit.comptest.common.framework.ITestControllerDescription;
import com.ibm.wbit.comptest.common.utils.Log;
import com.ibm.wtp.server.core.IServer;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.osgi.service.prefs.BackingStoreException;

public class CoreRuntimeUtils {

	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();

	/**
	 * Gets the selected runtime environment description from the project
	 * preferences or null.
	 * 
	 * @param project The project.
	 * 
	 * @return The runtime description.
	 */
	public static RuntimeEnvDescription getRuntimeEnvDescriptionFromPrefs(
			IProject project) {

		// Setup the project scope to get property values from.
		IScopeContext scope = new ProjectScope(project);
		// Get the prefs object for this project;
		IEclipsePreferences node = scope.getNode(project.getName());

		// Get the runtime name
		String runtimeName = node.get(
				"COMPTEST_SELECTED_ENV_NAME", null);
		// A project that still stores the old runtime name is migrated to the current name and the
		// preference is written back, so the rename only has to happen once.
		if(CorePlugin.getResource("%j2ee.name.old").equals(runtimeName)){
			runtimeName = CorePlugin.getResource("%j2ee.name");
			node.put("COMPTEST_SELECTED_ENV_NAME", runtimeName);
			try {
				// If the flush fails the error is only logged; the migrated name is still used for
				// this call and the conversion is tried again on the next read.
				node.flush();
			} catch (BackingStoreException e) {
				Log.logException(e); // log error
			}
		}
		
		// Get the runtime desc with the found name.
		RuntimeEnvDescription desc = RuntimeLocator.getRuntimeEnvTypeNamed(runtimeName);

		return desc;
	}

	
	/**
	 * Gets the selected runtime test environ from the project props .
	 * 
	 * @param project To look up preferences for
	 * @return IRuntimeInstance selected runtime element or null if none selected
	 */
	public static IRuntimeInstance getRuntimeInstanceFromPrefs(
			IProject project) {

		// Setup the project scope to get preference values from.
		IScopeContext scope = new ProjectScope(project);
	
		// Get the prefs object for this project;
		IEclipsePreferences node = scope.getNode(project.getName());

		// Get the runtime name
		String runtimeName = node.get(
				"COMPTEST_SELECTED_ENV_NAME", null);
		// Same old-to-new name mapping as in getRuntimeEnvDescriptionFromPrefs, but nothing is
		// stored here, so this method never writes preferences.
		if(CorePlugin.getResource("%j2ee.name.old").equals(runtimeName)){
			runtimeName = CorePlugin.getResource("%j2ee.name");
		}
		
		// Get selected instance name.
		String selectedServerInstanceName = node.get(
				"COMPTEST_SELECTED_ENV_INSTANCE_NAME", null);

		// Get the runtime desc with the found name.
		RuntimeEnvDescription desc = RuntimeLocator.getRuntimeEnvTypeNamed(runtimeName);
		
		// A missing mode preference reads as 0.
		int mode = node.getInt("COMPTEST_SELECTED_RUNTIME_MODE", 0);
		// An unknown or unset runtime name gives no description, and then no instance can be
		// looked up.
		if (desc == null)
			return null;

		// Go find the selected instance
		IRuntimeInstance selectedServer = RuntimeLocator.getRuntimeInstanceNamed(
				selectedServerInstanceName, desc.getEnvType()
						.getRuntimeInstances());

		// The stored mode is pushed onto the found instance each time, so callers see the mode
		// from the project preferences.
		if (selectedServer != null) {
			selectedServer.setMode(mode);
		}
		return selectedServer;
	}

	/**
	 * Read the project preferences to obtain the runtime mode of the selected instance.
	 * 
	 * @param project  The project.
	 * 	  	 
	 * @return The runtime mode.
	 */
	public static int getRuntimeModePreference(IProject project){ 

		// Setup the project scope to get preference values from.
		IScopeContext scope = new ProjectScope(project);
		IEclipsePreferences node = scope.getNode(project.getName());
	
		// Gives 0 when the project has never stored a mode, which matches the default used in
		// getRuntimeInstanceFromPrefs.
		int mode = node.getInt("COMPTEST_SELECTED_RUNTIME_MODE", 0);
		return mode;
	}
	
	/**
	 * Creates an IRuntimeInstance for the passed in server.
	 * 
	 * @param server The server.
	 * 
	 * @return The runtime server, or null if the server type is not a test server type.
	 */
	public static IRuntimeInstance createRuntimeInstanceFromServer(IServer server) {

		String typeId = server.getServerType().getId();
		// The server-types map is keyed by server type id; its value is the runtime env type id,
		// and a null or empty value means the server type is not a test server.
		String isTestServer = (String) RuntimeLocator.getRuntimeServerTypes().get(
				typeId);

		if (isTestServer == null || isTestServer.equals(""))
			return null;
		
        // env is used without a null check, so every non-empty value in the server-types map must
        // name a registered runtime env type.
        RuntimeEnvDescription env = RuntimeLocator.getRuntimeEnvType(isTestServer);
        ITestControllerDescription controller= (ITestControllerDescription)RuntimeLocator.getTestControllerDescriptions().get(env.getTestControllerId());
			
		IRuntimeInstance testServer = env.getEnvType().createRuntimeInstance(server, new NullProgressMonitor());

		return testServer;
	}
	
	
	/**
	 * Gets a default runtime instance.  At present, this does not allow
	 * for multiple instances of a runtime env type and simply returns 
	 * the first one.
	 * 
	 * @param id The runtime Type ID.
	 * 
	 * @return The runtime server.
	 */
	public static IRuntimeInstance getDefaultRuntimeInstance(String id) {
		// Get the runtime desc with the given id.
		RuntimeEnvDescription desc = RuntimeLocator.getRuntimeEnvType(id);

		if (desc != null) {
			List instances = desc.getEnvType().getRuntimeInstances();
			// With several instances the first one in list order is always chosen.
			if (instances.size() > 0)
				return (IRuntimeInstance)instances.get(0);
		}
		
		return null;
	}
	
}
