/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** One user's authority to an object (in its Permission). */
public class UserPermission
{
    private final String userProfileName;

    public UserPermission(String userProfileName)
    {
        this.userProfileName = userProfileName;
    }

    public String getUserID()
    {
        return userProfileName;
    }
}
