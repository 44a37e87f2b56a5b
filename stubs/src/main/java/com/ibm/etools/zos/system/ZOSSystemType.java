/*
 * Stand-in for the maker's z/OS RSE system type and JES subsystem (com.ibm.etools.zos.*), part of
 * the z/OS host access that no part holds and no registry serves. No z/OS host is reachable here.
 */
package com.ibm.etools.zos.system;

import org.eclipse.rse.core.IRSESystemType;

/** The RSE system type of z/OS connections. */
public class ZOSSystemType implements IRSESystemType
{
    public static final String ID = "com.ibm.etools.zos.system"; //$NON-NLS-1$

    public String getId()
    {
        return ID;
    }

    public String getLabel()
    {
        return "z/OS"; //$NON-NLS-1$
    }

    public boolean isLocal()
    {
        return false;
    }
}
