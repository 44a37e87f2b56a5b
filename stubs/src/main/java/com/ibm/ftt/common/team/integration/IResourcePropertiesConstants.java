/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.common.team.integration;

public interface IResourcePropertiesConstants
{
    /** The languages whose build properties a team proxy answers. */
    enum LANGUAGE_TYPE_ENUMERATION { COBOL, PLI, ASM, C, CPP }
}
