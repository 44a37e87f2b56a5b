package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.server.tools.ICreationManager;
import com.ibm.etools.server.tools.IResourceManager;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.server.tools.ServerException;
import com.ibm.etools.server.tools.model.IServerResource;
import com.ibm.etools.websphere.tools.util.Logger;

import java.util.Hashtable;

import org.eclipse.core.resources.IResource;

/**
 * This class puts together the server model and the command manager on top of it.
 *
 */
public class EditorManager {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	protected static Hashtable hash = new Hashtable();
	protected static Hashtable count = new Hashtable();

/**
 * Cannot create such a instance.
 */
private EditorManager() {
}

/**
 * Return the command manager that can be used to execute the server model.
 * @return a command manager
 * @param isConfig boolean set to true if configuration
 * @param resource org.eclipse.core.resources.IResource
 */
public static CommandManager getCommandManager(boolean isConfig, IResource resource) {
	// The resource is marked as being edited on every call, including calls that reuse a cached
	// manager.
	ServerCore.getResourceManager().setEditing(resource, true);

	try {
		// Cache hits return early, so the reference count below is raised only when a new manager
		// is created, not for each caller that shares it.
		CommandManager cmdmgr = (CommandManager) hash.get(resource);
		if (cmdmgr != null)
			return cmdmgr;
	} catch (Exception e) { }
	
	ICreationManager creation = ServerCore.getCreationManager();

	IServerResource res = null;
	try {
		if (isConfig)
			res = (IServerResource) creation.loadServerConfiguration(resource, new org.eclipse.core.runtime.NullProgressMonitor());
		else
			res = (IServerResource) creation.loadServerInstance(resource, new org.eclipse.core.runtime.NullProgressMonitor());
	} catch (ServerException e) {
		// If loading fails, res stays null and a CommandManager wrapping null is still cached and
		// returned.
		if (Logger.isLog()) {
			Logger.println(0, EditorManager.class, "getCommandManager()", "Cannot load the server configuration or server instance: isConfig=" + isConfig + ", resource=" + resource.getFullPath());
		}
	}

	CommandManager cmdmgr = new CommandManager(res);
	// Managers are cached per resource in a static table shared by all editors until
	// releaseCommandManager drops them.
	hash.put(resource, cmdmgr);
	
	Integer ii = null;
	try {
		ii = (Integer) count.get(resource);
	} catch (Exception e) { }
	if (ii == null)
		ii = new Integer(0);
	count.put(resource, new Integer(ii.intValue() + 1));
	return cmdmgr;
}

/**
 * Called by an editor to release a previously-created command manager
 * @param resource org.eclipse.core.resources.IResource
 */
public static void releaseCommandManager(IResource resource) {
	Integer ii = null;
	try {
		ii = (Integer) count.get(resource);
	} catch (Exception e) { }

	// A resource that was never counted is ignored, so a surplus release does nothing.
	if (ii == null)
		return;

	// At a count of 1 or less the cached manager is dropped and the resource is set back to not
	// dirty and not editing; the entry stays in the table with a count of 0.
	if (ii.intValue() <= 1) {
		hash.remove(resource);
		count.put(resource, new Integer(0));
		IResourceManager rm = ServerCore.getResourceManager();
		rm.setDirty(resource, false);
		rm.setEditing(resource, false);
	} else
		count.put(resource, new Integer(ii.intValue() - 1));
}
}
