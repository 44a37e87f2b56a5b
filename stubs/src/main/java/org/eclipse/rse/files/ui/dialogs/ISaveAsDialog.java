/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.dialogs;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** Asks where to save a file on a remote system. */
public interface ISaveAsDialog
{
    void setPreSelection(IRemoteFile folder);

    int open();

    /** The remote file to save to; null when the dialog was cancelled. */
    Object getOutputObject();
}
