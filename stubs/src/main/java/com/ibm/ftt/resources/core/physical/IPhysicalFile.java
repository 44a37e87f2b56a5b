/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.resources.core.physical;

public interface IPhysicalFile
{
    /** The file name without its extension; null for a file that is not a named physical resource. */
    default String getNameWithoutExtension()
    {
        String n = this instanceof IPhysicalResource ? ((IPhysicalResource) this).getName() : null;
        return n == null || n.lastIndexOf('.') < 0 ? n : n.substring(0, n.lastIndexOf('.'));
    }

    /** Creates the file with the contents; a data set member of the in-memory catalog takes them as its text. */
    default void create(java.io.InputStream contents, boolean force, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws com.ibm.ftt.resources.core.physical.util.OperationFailedException
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try
        {
            for (int n; (n = contents.read(buffer)) > 0;)
                out.write(buffer, 0, n);
            contents.close();
        }
        catch (java.io.IOException e)
        {
            throw new com.ibm.ftt.resources.core.physical.util.OperationFailedException(e.getMessage());
        }
        if (this instanceof com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember)
            ((com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember) this).setText(out.toString());
    }

    /** Creates the file with the contents in the charset; as the three-argument create. */
    default void create(java.io.InputStream contents, boolean force, String charset, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.core.runtime.CoreException
    {
        try
        {
            create(contents, force, monitor);
        }
        catch (com.ibm.ftt.resources.core.physical.util.OperationFailedException e)
        {
            throw new org.eclipse.core.runtime.CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
                    "com.ibm.ftt.resources.core", e.getMessage(), e)); //$NON-NLS-1$
        }
    }
}
