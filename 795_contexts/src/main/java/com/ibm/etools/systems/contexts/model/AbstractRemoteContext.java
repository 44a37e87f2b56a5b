package com.ibm.etools.systems.contexts.model;

import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.PropertySet;

/**
 * A remote context kept by a context subsystem: name, connection and path, the local project it is
 * the location of, its variables and persisted properties. Subclasses answer the subsystem that
 * serves the place (getSubSystem).
 */
public abstract class AbstractRemoteContext implements IRemoteContext {

	private final IRemoteContextSubSystem _contextSubSystem;
	private String _connectionName;
	private String _name;
	private String _path;
	private IProject _project;
	private final Map _variables = new HashMap();
	private final IPropertySet _propertySet;

	/**
	 * @param subSystem the context subsystem that keeps the context
	 * @param connectionName the alias of the context's connection
	 * @param name the context's name
	 * @param path the absolute path of its place
	 */
	protected AbstractRemoteContext(IRemoteContextSubSystem subSystem, String connectionName, String name, String path) {
		_contextSubSystem = subSystem;
		_connectionName = connectionName;
		_name = name;
		_path = path;
		_propertySet = new PropertySet(name);
	}

	/** The connection alias and the path: two contexts of the same place have the same id. */
	public String getID() {
		return _connectionName + ":" + _path; //$NON-NLS-1$
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getPath() {
		return _path;
	}

	public void setPath(String path) {
		_path = path;
	}

	public String getConnectionName() {
		return _connectionName;
	}

	public void setConnectionName(String connectionName) {
		_connectionName = connectionName;
	}

	/** The context subsystem's host, else the registry's connection of the alias. */
	public IHost getHost() {
		if (_contextSubSystem != null && _contextSubSystem.getHost() != null
				&& (_connectionName == null || _connectionName.equalsIgnoreCase(_contextSubSystem.getHost().getAliasName())))
			return _contextSubSystem.getHost();
		if (_connectionName == null)
			return null;
		IHost[] hosts = org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getHosts();
		for (int i = 0; i < hosts.length; i++)
			if (_connectionName.equalsIgnoreCase(hosts[i].getAliasName()))
				return hosts[i];
		return null;
	}

	public IRemoteContextSubSystem getContextSubSystem() {
		return _contextSubSystem;
	}

	/** On a host whose system type is local. */
	public boolean isLocalContext() {
		IHost host = getHost();
		return host != null && host.getSystemType() != null && host.getSystemType().isLocal();
	}

	/** A local context that is the location of a project. */
	public boolean isLocalProjectContext() {
		return _project != null && isLocalContext();
	}

	public IProject getProject() {
		return _project;
	}

	public void setProject(IProject project) {
		_project = project;
	}

	public IPropertySet getPropertySet() {
		return _propertySet;
	}

	public String getVariable(String name) {
		return (String) _variables.get(name);
	}

	public void setVariable(String name, String value) {
		if (value == null)
			_variables.remove(name);
		else
			_variables.put(name, value);
	}

	/** "(connection) path", the form the location fields show and parse. */
	public String toString() {
		return "(" + _connectionName + ") " + _path; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
