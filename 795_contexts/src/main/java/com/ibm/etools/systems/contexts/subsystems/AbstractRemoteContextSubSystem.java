/*
 * Keeps the remote contexts in memory, in a list ordered by insertion. Every lookup scans the list
 * and returns the first match. The findOrCreate methods create a context through the subclass's
 * createRemoteContext and add it to the list only when store is true; addRemoteContext skips any
 * context already in the list by equals. getSuggestedName passes the names of the kept contexts to
 * RemoteContextUtil.
 */
package com.ibm.etools.systems.contexts.subsystems;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;

/**
 * A context subsystem that keeps its contexts in a list. Subclasses make the contexts of their
 * kind (createRemoteContext) and answer the remote objects under a context (getChildren).
 */
public abstract class AbstractRemoteContextSubSystem extends SubSystem implements IRemoteContextSubSystem {

	private final List _contexts = new ArrayList();

	protected AbstractRemoteContextSubSystem(IHost host, IConnectorService connectorService) {
		super(host, connectorService);
	}

	/**
	 * With store false nothing is kept, so two calls for "/home/a" return two different new
	 * contexts.
	 */
	public IRemoteContext findOrCreateRemoteContext(String path, boolean store) {
		IRemoteContext context = findContext(null, path);
		if (context == null) {
			context = createRemoteContext(path);
			if (store)
				addRemoteContext(context);
		}
		return context;
	}

	public IRemoteContext findOrCreateRemoteContext(String name, String path, boolean store) {
		IRemoteContext context = findContext(name, path);
		if (context == null) {
			context = createRemoteContext(name, path);
			if (store)
				addRemoteContext(context);
		}
		return context;
	}

	/** The kept context of the path (and of the name when one is given). */
	private IRemoteContext findContext(String name, String path) {
		for (int i = 0; i < _contexts.size(); i++) {
			IRemoteContext context = (IRemoteContext) _contexts.get(i);
			if (path != null && path.equals(context.getPath()) && (name == null || name.equals(context.getName())))
				return context;
		}
		return null;
	}

	public IRemoteContext getRemoteContextWithID(String id) {
		for (int i = 0; i < _contexts.size(); i++) {
			IRemoteContext context = (IRemoteContext) _contexts.get(i);
			// With AbstractRemoteContext the id is "connection:path", so a context only matches
			// one with the same alias and the same path.
			if (context.getID().equals(id))
				return context;
		}
		return null;
	}

	public IRemoteContext getRemoteContextWithName(String name) {
		for (int i = 0; i < _contexts.size(); i++) {
			IRemoteContext context = (IRemoteContext) _contexts.get(i);
			// Contexts without a name are skipped; a null name argument matches nothing.
			if (context.getName() != null && context.getName().equals(name))
				return context;
		}
		return null;
	}

	public void deleteRemoteContext(IRemoteContext context) {
		removeRemoteContext(context);
	}

	public Object[] getChildren() {
		// toArray returns a new array, so changing it does not change the kept list.
		return _contexts.toArray();
	}

	public void addRemoteContext(IRemoteContext context) {
		if (!_contexts.contains(context))
			_contexts.add(context);
	}

	public void removeRemoteContext(IRemoteContext context) {
		_contexts.remove(context);
	}

	public String getSuggestedName(String path) {
		String[] names = new String[_contexts.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((IRemoteContext) _contexts.get(i)).getName();
		// Backslashes become slashes before the name is suggested, so "C:\work\src" is passed as
		// "C:/work/src".
		return RemoteContextUtil.getSuggestedName(getHost(), path.replace('\\', '/'), names);
	}

	/** Answers nothing: the subclasses of hosts with a hierarchy answer the objects. */
	public Object[] getChildren(IRemoteContext context, IAdaptable parent, boolean showHidden, IProgressMonitor monitor) {
		// Returns a new empty array on each call.
		return new Object[0];
	}
}
