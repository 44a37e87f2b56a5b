package com.ibm.etools.rft.internal.editor;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.provisional.ResourceManager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The command managers of the connection data files open in editors: editors on the same file
 * share one (and with it the data, its undo history and dirty state), which lives while an editor
 * holds it.
 */
public final class EditorManager {

	private static final Map<IResource, CommandManager> MANAGERS = new HashMap<IResource, CommandManager>();

	private static final Map<IResource, Integer> HOLDERS = new HashMap<IResource, Integer>();

	private EditorManager() {
	}

	/**
	 * @return whether an editor holds a command manager for the file
	 */
	public static synchronized boolean isCommandManagerExist(IResource resource) {
		return resource != null && MANAGERS.containsKey(resource);
	}

	/**
	 * @return the command manager of the file, made on the file's connection data if no editor
	 *         holds one; the caller holds it until {@link #releaseCommandManager(IResource)}
	 */
	public static synchronized CommandManager getCommandManager(IResource resource) {
		if (resource == null) {
			return null;
		}
		CommandManager manager = MANAGERS.get(resource);
		if (manager == null) {
			IConnectionData data = ResourceManager.getInstance().getConnectionData(resource);
			manager = new CommandManager(resource, data);
			MANAGERS.put(resource, manager);
			HOLDERS.put(resource, 0);
		}
		HOLDERS.put(resource, HOLDERS.get(resource) + 1);
		return manager;
	}

	/**
	 * Lets go of the file's command manager; it is dropped when no editor holds it.
	 */
	public static synchronized void releaseCommandManager(IResource resource) {
		Integer holders = resource == null ? null : HOLDERS.get(resource);
		if (holders == null) {
			return;
		}
		if (holders <= 1) {
			HOLDERS.remove(resource);
			MANAGERS.remove(resource);
		}
		else {
			HOLDERS.put(resource, holders - 1);
		}
	}

	/**
	 * Reads the file's connection data again (it was changed outside the editors) and gives it to
	 * the file's command manager, whose history no longer applies.
	 */
	public static void reloadEditModel(IResource resource, IProgressMonitor monitor) {
		IConnectionData data = ResourceManager.getInstance().getConnectionData(resource, true);
		CommandManager manager;
		synchronized (EditorManager.class) {
			manager = MANAGERS.get(resource);
		}
		if (manager != null && data != null) {
			synchronized (manager) {
				manager.element = data;
				manager.redoList.clear();
				// as after a save: the data is the file's, nothing to undo
				manager.fileSaved();
			}
		}
	}
}
