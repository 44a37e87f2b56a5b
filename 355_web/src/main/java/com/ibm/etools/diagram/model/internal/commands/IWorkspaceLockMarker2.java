/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the Struts diagram names it.
 * Only the members its callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands;

/** A command that changes workspace resources and decides, per run, whether it is run holding the workspace lock. */
public interface IWorkspaceLockMarker2 extends IWorkspaceLockMarker {
	/** False when the command waits on the user (e.g. a modal dialog), which must not happen under the lock. */
	boolean shouldLockWorkspace();
}
