/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

/** A part whose selection the common rename action renames. */
public interface ISystemRenameTarget extends org.eclipse.jface.viewers.ISelectionProvider
{
    boolean showRename();

    boolean canRename();

    /** Renames the selected objects to the new names (one per selected object, in order). */
    boolean doRename(String[] newNames);
}
