/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

/** A part whose selection the common delete action deletes. */
public interface ISystemDeleteTarget extends org.eclipse.jface.viewers.ISelectionProvider
{
    boolean showDelete();

    boolean canDelete();

    /** Called after the delete action deleted the selected objects. */
    boolean doDelete(org.eclipse.core.runtime.IProgressMonitor monitor);
}
