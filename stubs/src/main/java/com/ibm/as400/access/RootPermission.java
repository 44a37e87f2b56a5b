/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A user's authority to an integrated file system object: data authority (*RWX, *R, ...) and object authorities. */
public class RootPermission extends UserPermission
{
    private String dataAuthority = "*EXCLUDE";

    public RootPermission(String userProfileName)
    {
        super(userProfileName);
    }

    public String getDataAuthority()
    {
        return dataAuthority;
    }

    public void setDataAuthority(String dataAuthority)
    {
        this.dataAuthority = dataAuthority;
    }
}
