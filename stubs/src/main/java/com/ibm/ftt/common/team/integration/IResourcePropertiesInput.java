/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.common.team.integration;

public interface IResourcePropertiesInput
{
    /** The value of a build property of the resource; null when it has none. */
    String getProperty(String name);
}
