/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.zosfactory.impl;

/** The identifier (system, data set, member) of a z/OS resource, as set. */
public class ZOSResourceIdentifier implements com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier
{
    private String system;
    private String dataSetName;
    private String memberName;

    public String getSystem() { return system; }
    public void setSystem(String system) { this.system = system; }
    public String getDataSetName() { return dataSetName; }
    public void setDataSetName(String name) { dataSetName = name; }
    public String getMemberName() { return memberName; }
    public void setMemberName(String member) { memberName = member; }

    public String toString()
    {
        return dataSetName + (memberName == null ? "" : "(" + memberName + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
