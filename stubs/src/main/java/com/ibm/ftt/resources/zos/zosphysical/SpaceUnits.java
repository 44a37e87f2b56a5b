/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.zosphysical;

public class SpaceUnits
{
    public static final SpaceUnits TRACKS = new SpaceUnits("TRACKS"); //$NON-NLS-1$
    public static final SpaceUnits CYLINDERS = new SpaceUnits("CYLINDERS"); //$NON-NLS-1$
    public static final SpaceUnits BLOCKS = new SpaceUnits("BLOCKS"); //$NON-NLS-1$

    private final String name;

    private SpaceUnits(String name)
    {
        this.name = name;
    }

    /** The unit of the name; null for an unknown one. */
    public static SpaceUnits get(String name)
    {
        for (SpaceUnits u : new SpaceUnits[] { TRACKS, CYLINDERS, BLOCKS })
            if (u.name.equalsIgnoreCase(name))
                return u;
        return null;
    }

    public String toString()
    {
        return name;
    }
}
