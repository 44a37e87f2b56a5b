/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.common.team.integration;

public interface ITeamProxy
{
    /** The operations a team proxy may take over from the model. */
    enum OPERATION_NAME_ENUMERATION { SYNTAX_CHECK_LOCAL_OF_REMOTE, SYNTAX_CHECK_REMOTE, GET_DEPENDENCIES }

    /** Who carries an operation out: the team provider, the model, or nobody. */
    enum OPERATION_SUPPORT_TYPE_ENUMERATION { TEAM, MODEL, NONE }

    OPERATION_SUPPORT_TYPE_ENUMERATION getOperationSupportType(OPERATION_NAME_ENUMERATION opName);

    IResourcePropertiesInput getResourcePropertiesInput(Object resource);
}
