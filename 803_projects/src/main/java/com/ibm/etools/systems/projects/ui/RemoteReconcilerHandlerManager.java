/*
 * Keeps one shared list of reconciler handlers, each registered either as a ready instance or as a
 * bundle plus class name to be instantiated later. Index lookup turns a deferred entry into an
 * instance and stores it back in the same slot, so later calls reuse it. Listing all handlers
 * resolves every entry and drops the ones that fail to load. The project and subsystem lookups
 * scan that list in registration order and return the first handler that accepts the target, or
 * null.
 */
package com.ibm.etools.systems.projects.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.osgi.framework.Bundle;

public class RemoteReconcilerHandlerManager 
{
	/**
	 * Deferred registration: the class is loaded from the given bundle only when its index is
	 * first requested.
	 */
	private static class ExtensionInfo
	{
		public Bundle bundle;
		public String className;
		
		public ExtensionInfo(Bundle bundle, String className)
		{
			this.bundle = bundle;
			this.className = className;
		}
	}
	
	private static RemoteReconcilerHandlerManager _instance = new RemoteReconcilerHandlerManager();
	private List _extensions;
	
	private RemoteReconcilerHandlerManager()
	{
		_extensions = new ArrayList();
	}
	
	public static RemoteReconcilerHandlerManager getInstance()
	{
		return _instance;
	}
	
	public void registerRemoteReconcilerHandler(IRemoteReconcilerHandler handler)
	{
		_extensions.add(handler);
	}
	
	public void registerRemoteReconcilerHandler(Bundle bundle, String className)
	{
		_extensions.add(new ExtensionInfo(bundle,className));
	}
	
	public IRemoteReconcilerHandler getRemoteReconcilerHandlerAt(int idx)
	{
		// Out-of-range indexes, including any index into an empty list, yield null rather than
		// throwing.
		if (idx < 0 || idx >= _extensions.size())
			return null;
		Object o = _extensions.get(idx);
		if (o instanceof IRemoteReconcilerHandler)
		{
			return (IRemoteReconcilerHandler)o;
		}
		else if (o instanceof ExtensionInfo)
		{
			// instantiate the handler lazily and cache it in place of its extension info
			ExtensionInfo info = (ExtensionInfo)o;
			try
			{
				Class rmtProjectManager = info.bundle.loadClass(info.className);
				// Invokes the first public constructor with no arguments and casts the result, so
				// the loaded class must implement the handler interface.
				IRemoteReconcilerHandler extension = (IRemoteReconcilerHandler) rmtProjectManager.getConstructors()[0].newInstance((Object[])null); 
				_extensions.set(idx,  extension);
				return extension;
				} catch (Exception e) {
					// log the error is the best we can do at this point
					RSECorePlugin.getDefault().getLog().log(new Status(IStatus.ERROR,info.bundle.getSymbolicName(),-1,e.getMessage(),e));
				}
		}
		return null;
	}
	
	public IRemoteReconcilerHandler getRemoteReconcilerHandlerFor(IProject project)
	{
		IRemoteReconcilerHandler [] managers = getRemoteReconcilerHandlers();
		for (int i = 0; i < managers.length; i++)
		{
			IRemoteReconcilerHandler manager = managers[i];
			try
			{
				// A closed project matches no handler, and a handler that throws is skipped rather
				// than ending the search.
				if (project.isOpen() && manager.supportsProject(project))
					return manager;
			}
			catch (Exception e) {/* eat exception */}
		}
		return null;
	}
	
	public IRemoteReconcilerHandler getRemoteReconcilerHandlerFor(ISubSystem subSystem)
	{
		IRemoteReconcilerHandler [] managers = getRemoteReconcilerHandlers();
		for (int i = 0; i < managers.length; i++)
		{
			IRemoteReconcilerHandler manager = managers[i];
			if (manager.supportsSubSystem(subSystem))
			{
				return manager;
			}
		}
		return null;
	}
	
	public IRemoteReconcilerHandler[] getRemoteReconcilerHandlers()
	{
		List managers = new ArrayList();
		// Walks backward so that removing a failed entry does not shift indexes not yet visited,
		// and inserting at position 0 keeps registration order: entries [A, bad, C] give [A, C].
		for (int i = _extensions.size() - 1; i >= 0; i--)
		{
			IRemoteReconcilerHandler provider = getRemoteReconcilerHandlerAt(i);
			if (provider != null)
				managers.add(0, provider);
			else
				_extensions.remove(i);
		}
		IRemoteReconcilerHandler [] result = (IRemoteReconcilerHandler[])managers.toArray(new IRemoteReconcilerHandler[managers.size()]);
		return result;
	}
}
