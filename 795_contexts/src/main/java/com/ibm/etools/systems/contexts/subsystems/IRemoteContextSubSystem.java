package com.ibm.etools.systems.contexts.subsystems;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * The subsystem of a connection that keeps its remote contexts; RemoteContextUtil finds it among
 * the host's subsystems.
 */
public interface IRemoteContextSubSystem extends ISubSystem {

	/** A new context of the path, named after the path; not kept by the subsystem. */
	IRemoteContext createRemoteContext(String path);

	/** A new context of the name and path; not kept by the subsystem. */
	IRemoteContext createRemoteContext(String name, String path);

	/** The kept context of the path, or a new one (kept when store is true). */
	IRemoteContext findOrCreateRemoteContext(String path, boolean store);

	/** The kept context of the name and path, or a new one (kept when store is true). */
	IRemoteContext findOrCreateRemoteContext(String name, String path, boolean store);

	/** The kept context of the id; null if none. */
	IRemoteContext getRemoteContextWithID(String id);

	/** The kept context of the name; null if none. */
	IRemoteContext getRemoteContextWithName(String name);

	/** Forgets the kept context (as removeRemoteContext). */
	void deleteRemoteContext(IRemoteContext context);

	/** The kept contexts. */
	Object[] getChildren();

	/** Keeps the context. */
	void addRemoteContext(IRemoteContext context);

	/** Forgets the context. */
	void removeRemoteContext(IRemoteContext context);

	/** Renames a kept context and changes its path (its properties page's OK). */
	default void updateRemoteContext(IRemoteContext context, String name, String path) {
		context.setName(name);
		context.setPath(path);
	}

	/** A name for a new context of the path (its last segment), unique among the kept contexts. */
	String getSuggestedName(String path);

	/**
	 * The remote objects under parent (the context's own place when parent is null or the context)
	 * as the context's subsystem gives them.
	 */
	Object[] getChildren(IRemoteContext context, IAdaptable parent, boolean showHidden, IProgressMonitor monitor);
}
