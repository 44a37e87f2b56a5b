/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui;

/** Constants of the RSE file dialogs and actions (none used by the project so far). */
public interface ISystemFileConstants
{
}
