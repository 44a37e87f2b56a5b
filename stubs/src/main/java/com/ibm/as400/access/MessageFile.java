/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A message file (*MSGF) on a system; reading a message from it needs a connection. */
public class MessageFile
{
    private final AS400 system;
    private String path = "";

    public MessageFile(AS400 system)
    {
        this.system = system;
    }

    /** The file's integrated file system path, e.g. /QSYS.LIB/QCPFMSG.MSGF. */
    public void setPath(String path)
    {
        if (path == null)
            throw new NullPointerException("path");
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    /** The message description of the given ID (e.g. CPF9801) in this file. */
    public AS400Message getMessage(String id) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        if (path.length() == 0)
            throw new IllegalStateException("The message file's path is not set");
        system.connectService(AS400.COMMAND);
        throw new ObjectDoesNotExistException(path);
    }
}
