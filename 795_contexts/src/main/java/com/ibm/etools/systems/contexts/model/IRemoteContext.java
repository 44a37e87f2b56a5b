package com.ibm.etools.systems.contexts.model;

/**
 * A remote context: a named place on a remote system (a folder, a library) that a project or a
 * tool works in. The context wizards create one; the context subsystem of its host keeps it.
 */
public interface IRemoteContext {
}
