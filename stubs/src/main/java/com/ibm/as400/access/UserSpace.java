/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A user space object on a system; every action needs a connection. */
public class UserSpace
{
    private final AS400 system;
    private final String path;
    private boolean mustUseProgramCall;

    public UserSpace(AS400 system, String path)
    {
        this.system = system;
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public void setMustUseProgramCall(boolean mustUseProgramCall)
    {
        this.mustUseProgramCall = mustUseProgramCall;
    }

    public void create(int length, boolean replace, String extendedAttribute, byte initialValue, String textDescription, String authority)
        throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        connect();
    }

    public int read(byte[] dataBuffer, int userSpaceOffset) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        connect();
        return -1;
    }

    public int read(byte[] dataBuffer, int userSpaceOffset, int dataOffset, int length) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        connect();
        return -1;
    }

    /** Ends the handle; nothing is open here. */
    public void close() throws IOException
    {
    }

    public void delete() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        connect();
    }

    private void connect() throws AS400SecurityException, IOException
    {
        system.connectService(AS400.COMMAND);
    }
}
