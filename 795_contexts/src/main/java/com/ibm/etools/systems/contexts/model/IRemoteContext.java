package com.ibm.etools.systems.contexts.model;

import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

import org.eclipse.core.resources.IProject;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * A remote context: a named place on a remote system (a folder, a library) that a project or a
 * tool works in. The context wizards create one; the context subsystem of its host keeps it.
 */
public interface IRemoteContext {

	/** The id that finds the context again in its context subsystem (IRemoteContextSubSystem.getRemoteContextWithID). */
	String getID();

	/** The name shown for the context. */
	String getName();

	void setName(String name);

	/** The absolute path of the place on the remote system. */
	String getPath();

	void setPath(String path);

	/** The alias of the connection (host) of the context. */
	String getConnectionName();

	void setConnectionName(String connectionName);

	/** The connection of the context, found by its alias; null when there is none of the name. */
	IHost getHost();

	/** The context subsystem that keeps the context. */
	IRemoteContextSubSystem getContextSubSystem();

	/** The subsystem that serves the context's place (a file subsystem, a library subsystem). */
	ISubSystem getSubSystem();

	/** True when the context is on the local host. */
	boolean isLocalContext();

	/** True when the context is the location of a workspace project on the local host. */
	boolean isLocalProjectContext();

	/** The project whose location this local context is; null for others. */
	IProject getProject();

	void setProject(IProject project);

	/** The properties persisted with the context (time stamps, problems). */
	IPropertySet getPropertySet();

	/** A variable of the context (a build setting, ...); null when not set. */
	String getVariable(String name);

	void setVariable(String name, String value);
}
