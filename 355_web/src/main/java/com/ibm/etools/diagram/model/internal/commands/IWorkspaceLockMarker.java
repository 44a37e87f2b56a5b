/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands;

/** Marks a command that changes workspace resources, so it is run holding the workspace lock. */
public interface IWorkspaceLockMarker {
}
