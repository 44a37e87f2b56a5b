/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** The authorities of an object; reading them needs a connection. */
public class Permission
{
    private final AS400 system;

    public Permission(IFSFile file) throws AS400Exception, AS400SecurityException, ConnectionDroppedException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        this.system = file.getSystem();
        system.connectService(AS400.COMMAND);
    }

    /** The user's authority, or null when the user has none of its own. */
    public UserPermission getUserPermission(String userProfileName)
    {
        return null;
    }
}
