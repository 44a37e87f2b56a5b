/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.browse;

/** Checks a browsed location: its kind (1 folder, 2 file) and the access it needs (1 read, 2 write). */
public class BrowseValidator
{
    private final int kind;
    private int permissionRequirements;

    public BrowseValidator(int kind)
    {
        this.kind = kind;
    }

    public int getKind()
    {
        return kind;
    }

    public void setPermissionRequriements(int permissions)
    {
        this.permissionRequirements = permissions;
    }

    /** Why the location does not do; null when it does. */
    public String validate(java.io.File file)
    {
        if (file.getPath().length() == 0)
            return "A location is required."; //$NON-NLS-1$
        java.io.File folder = kind == 1 ? file : file.getAbsoluteFile().getParentFile();
        if (folder == null || !folder.isDirectory())
            return "The folder " + folder + " does not exist."; //$NON-NLS-1$ //$NON-NLS-2$
        if (permissionRequirements >= 2 && (file.exists() ? !file.canWrite() : !folder.canWrite()))
            return "The location " + file + " cannot be written."; //$NON-NLS-1$ //$NON-NLS-2$
        return null;
    }
}
