/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core;

public class CorePluginResources
{
    public static String cicsNotFoundMsg = "The CICS translator for local syntax checks is not installed.";
    public static String cicsTXNotFoundMsg = "TXSeries, which local CICS syntax checks need, is not installed.";
}
