/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.services.dstore.files;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.services.files.IHostFile;

/** A file of a DataStore (dstore) host: its data element, whose value is its parent folder's path. */
public class DStoreHostFile implements IHostFile
{
    private final DataElement element;

    public DStoreHostFile(DataElement element)
    {
        this.element = element;
    }

    public DataElement getDataElement()
    {
        return element;
    }

    public String getName()
    {
        return element.getName();
    }

    public String getAbsolutePath()
    {
        String parent = element.getValue();
        if (parent == null || parent.length() == 0)
            return element.getName();
        return parent.endsWith("/") ? parent + element.getName() : parent + "/" + element.getName(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
