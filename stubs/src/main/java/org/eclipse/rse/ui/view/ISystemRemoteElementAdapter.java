/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

/** The adapter of remote elements of the remote systems views. */
public interface ISystemRemoteElementAdapter
{
    /** The element as an object edited in a local copy; null when it cannot be edited. */
    ISystemEditableRemoteObject getEditableRemoteObject(Object element);

    /** The element's name as the tree shows it. */
    String getName(Object element);

    /** The subsystem the element was listed through; adapters that know it override this. */
    default org.eclipse.rse.core.subsystems.ISubSystem getSubSystem(Object element)
    {
        return null;
    }

    /** The element's full name on the host: a remote file's path; adapters of other elements override this. */
    default String getAbsoluteName(Object element)
    {
        return element instanceof org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile
                ? ((org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile) element).getAbsolutePath() : null;
    }

    /** Whether the element can be edited in a local copy. */
    default boolean canEdit(Object element)
    {
        return getEditableRemoteObject(element) != null;
    }

    /** The element's subtype: a file's extension ("class", "jar"), "folder" for a folder; null for others. */
    default String getRemoteSubType(Object element)
    {
        if (!(element instanceof org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile))
            return null;
        org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile file = (org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile) element;
        return file.isDirectory() ? "folder" : file.getExtension(); //$NON-NLS-1$
    }

    /** The element's type category ("files", "LIBRARIES", ...); null when the adapter has none. */
    default String getRemoteTypeCategory(Object element)
    {
        return null;
    }

    /** The element's type within its category; null when the adapter has none. */
    default String getRemoteType(Object element)
    {
        return null;
    }

    /** The fully qualified name of the element's parent; null when the adapter has none. */
    default String getAbsoluteParentName(Object element)
    {
        return null;
    }

    /** The id of the subsystem configuration the element belongs to; null when unknown. */
    default String getSubSystemConfigurationId(Object element)
    {
        return null;
    }

    /** The source type of the element (a member type, a file extension); null when it has none. */
    default String getRemoteSourceType(Object element)
    {
        return null;
    }
}
