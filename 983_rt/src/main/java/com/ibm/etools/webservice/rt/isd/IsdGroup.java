/*
 * Group for ISD services: once the base group has initialised, an IsdContentHandler is registered
 * with the group's resource cache under the "isd" type, and the same key is set as the group's web
 * service type.
 */
package com.ibm.etools.webservice.rt.isd;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.resource.ResourceCache;

public class IsdGroup extends Group
{
    public void initGroup(GroupManager manager, String groupName, String groupPath)
        throws Exception
    {
        super.initGroup(manager, groupName, groupPath);

        // register an ISD content handler with our resource cache
        IsdContentHandler   isdHandler = new IsdContentHandler();
        ResourceCache       resourceCache = getResourceCache();

        resourceCache.addContentHandler(IsdContentHandler.TYPE, isdHandler);
        setWebServiceType(IsdContentHandler.TYPE);
    }
}
