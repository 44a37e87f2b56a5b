/*
 * Holds one process-wide ResourceManager and one CreationManager as static singletons and hands
 * them out through their interfaces. Server types register a Loader per file extension through
 * addLoader, separately for configurations and instances. Loading a resource looks up its
 * extension in the matching map and delegates to that loader, throwing a ServerException when none
 * is registered. The resource manager keeps the list of server instances plus sets of resources
 * being edited and dirty, and each of its methods is synchronized on the manager.
 */
package com.ibm.etools.server.tools;

import com.ibm.etools.server.tools.model.IServerInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The studio's early server tooling core (no part holds it): entry point to the resource manager
 * that keeps the server instances of the workspace.
 */
public class ServerCore {
	private static final ResourceManager resourceManager = new ResourceManager();
	private static final CreationManager creationManager = new CreationManager();

	private ServerCore() {
	}

	public static IResourceManager getResourceManager() {
		return resourceManager;
	}

	public static ICreationManager getCreationManager() {
		return creationManager;
	}

	/** Reads a server configuration or instance from a resource (the server type's factory). */
	public interface Loader {
		Object load(IResource resource, IProgressMonitor monitor) throws ServerException;
	}

	/** Registers the loader of the configuration (or instance) files with the given extension. */
	public static void addLoader(boolean configuration, String extension, Loader loader) {
		// A later registration for the same extension replaces the earlier loader.
		creationManager.loaders(configuration).put(extension, loader);
	}

	static class CreationManager implements ICreationManager {
		private final Map configurationLoaders = new HashMap();
		private final Map instanceLoaders = new HashMap();

		synchronized Map loaders(boolean configuration) {
			return configuration ? configurationLoaders : instanceLoaders;
		}

		public Object loadServerConfiguration(IResource resource, IProgressMonitor monitor) throws ServerException {
			return load(true, resource, monitor);
		}

		public Object loadServerInstance(IResource resource, IProgressMonitor monitor) throws ServerException {
			return load(false, resource, monitor);
		}

		private Object load(boolean configuration, IResource resource, IProgressMonitor monitor) throws ServerException {
			Loader loader;
			synchronized (this) {
				// Only the lookup holds the lock and the loader runs outside it, so a slow load
				// does not block other lookups. A resource with no extension gives a null key,
				// which a HashMap accepts.
				loader = (Loader) loaders(configuration).get(resource.getFileExtension());
			}
			if (loader == null)
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.server.tools", 0, //$NON-NLS-1$
					"No server " + (configuration ? "configuration" : "instance") + " type reads " + resource.getFullPath(), null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return loader.load(resource, monitor);
		}
	}

	static class ResourceManager implements IResourceManager {
		private final List instances = new ArrayList();
		private final Set editing = new HashSet();
		private final Set dirty = new HashSet();

		public synchronized void setEditing(IResource resource, boolean on) {
			if (on)
				editing.add(resource);
			else
				editing.remove(resource);
		}

		public synchronized void setDirty(IResource resource, boolean on) {
			if (on)
				dirty.add(resource);
			else
				dirty.remove(resource);
		}

		public synchronized void addServerInstance(IServerInstance instance) {
			// Null and duplicate instances (by equals) are ignored, so the list holds each
			// instance at most once, in insertion order.
			if (instance != null && !instances.contains(instance))
				instances.add(instance);
		}

		public synchronized void removeServerInstance(IServerInstance instance) {
			instances.remove(instance);
		}

		public synchronized List getServerInstances() {
			// Returns a copy, so callers can iterate while other threads add or remove instances.
			return new ArrayList(instances);
		}
	}
}
