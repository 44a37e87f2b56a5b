/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.importexport;

/** The file extensions of import and export description files. */
public interface IRemoteImportExportConstants
{
    String[] REMOTE_IMPORT_DESCRIPTION_FILE_EXTENSIONS = { "rimpfd" }; //$NON-NLS-1$

    String[] REMOTE_EXPORT_DESCRIPTION_FILE_EXTENSIONS = { "rexpfd" }; //$NON-NLS-1$
}
