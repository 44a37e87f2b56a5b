/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** Authorities of a library file system object; checking them needs a connection. */
public class QSYSPermission
{
    /** Whether the user has all the given object authorities (*OBJEXIST, *USE ...) on the object at path. */
    public static boolean hasObjectAuthorities(AS400 system, String userProfileName, String objectPath, String[] authorities)
        throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return authorities.length == 0;
    }
}
