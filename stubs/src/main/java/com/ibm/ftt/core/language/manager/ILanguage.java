/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.language.manager;

/** A z/OS source language (COBOL, PLI, ASM, ...) and its build settings. */
public interface ILanguage
{
    String getName();

    /** The compile options of a resource (its property group's); none set here. */
    default String getCompileOptions(Object resource)
    {
        return null;
    }

    /** The JCL step that compiles a member; none set here. */
    default String getCompileStepName(Object member)
    {
        return null;
    }

    /** The SYSLIB data sets of the language for a resource; none set here. */
    default String getSyslibDataSetName(Object resource)
    {
        return null;
    }
}
