/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.zosphysical;

public class DataSetType
{
    public static final DataSetType PDS_LITERAL = new DataSetType("PDS"); //$NON-NLS-1$
    public static final DataSetType LIBRARY_LITERAL = new DataSetType("LIBRARY"); //$NON-NLS-1$

    private final String name;

    private DataSetType(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
