/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.common.team.integration;

public class DefaultTeamProxy implements ITeamProxy
{
    /** The model carries out every operation unless a provider says otherwise. */
    public ITeamProxy.OPERATION_SUPPORT_TYPE_ENUMERATION getOperationSupportType(ITeamProxy.OPERATION_NAME_ENUMERATION opName)
    {
        return ITeamProxy.OPERATION_SUPPORT_TYPE_ENUMERATION.NONE;
    }

    /** The resource's build properties as the properties manager keeps them. */
    public IResourcePropertiesInput getResourcePropertiesInput(Object resource)
    {
        return ResourcePropertiesManager.INSTANCE.getResourcePropertiesInput(resource);
    }
}
