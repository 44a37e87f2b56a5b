/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.services.dstore.search;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultConfiguration;

/** A search run by a DataStore server: follows the status element of the search command. */
public class DStoreSearchResultConfiguration extends RemoteSearchResultConfiguration
{
    private DataElement statusObject;

    public DStoreSearchResultConfiguration(IHostSearchResultSet set, Object searchObject, SystemSearchString searchString)
    {
        super(set, searchObject, searchString);
    }

    public void setStatusObject(DataElement status)
    {
        this.statusObject = status;
    }

    public DataElement getStatusObject()
    {
        return statusObject;
    }
}
