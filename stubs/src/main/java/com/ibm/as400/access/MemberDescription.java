/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** The description of a member of a database file; reading it needs a connection. */
public class MemberDescription
{
    public static final int SOURCE_TYPE = 3;

    private final AS400 system;
    private final String path;

    /** The path is the member's integrated file system path (…/FILE.FILE/MBR.MBR). */
    public MemberDescription(AS400 system, String path)
    {
        this.system = system;
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    /** An attribute by its id (a String for the source type). */
    public Object getValue(int attribute) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }
}
