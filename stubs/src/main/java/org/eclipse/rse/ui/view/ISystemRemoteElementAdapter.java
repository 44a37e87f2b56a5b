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
}
