/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.importexport;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/** Shows containers and the import and/or export description files (by extension). */
public class RemoteImportExportDescriptionFilesViewerFilter extends ViewerFilter
{
    public static final int IMPORT_EXPORT = 0;
    public static final int IMPORT_ONLY = 1;
    public static final int EXPORT_ONLY = 2;

    private final int mode;

    public RemoteImportExportDescriptionFilesViewerFilter(int mode)
    {
        this.mode = mode;
    }

    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        if (!(element instanceof IResource))
            return false;
        IResource resource = (IResource) element;
        if (resource.getType() != IResource.FILE)
            return true;
        String extension = resource.getFileExtension();
        if (extension == null)
            return false;
        boolean isImport = contains(IRemoteImportExportConstants.REMOTE_IMPORT_DESCRIPTION_FILE_EXTENSIONS, extension);
        boolean isExport = contains(IRemoteImportExportConstants.REMOTE_EXPORT_DESCRIPTION_FILE_EXTENSIONS, extension);
        return mode == IMPORT_ONLY ? isImport : mode == EXPORT_ONLY ? isExport : (isImport || isExport);
    }

    private static boolean contains(String[] extensions, String extension)
    {
        for (int i = 0; i < extensions.length; i++)
            if (extensions[i].equals(extension))
                return true;
        return false;
    }
}
