/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

/** An action that opens a dialog and keeps what the dialog returned. */
public interface ISystemDialogAction extends ISystemAction
{
    Object getValue();

    boolean wasCancelled();
}
