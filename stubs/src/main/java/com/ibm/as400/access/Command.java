/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A CL command object (*CMD) on a system: its help comes from the system (none is reachable). */
public class Command
{
    private final AS400 system;
    private final String path;

    public Command(AS400 system, String path)
    {
        this.system = system;
        this.path = path;
    }

    public AS400 getSystem()
    {
        return system;
    }

    public String getPath()
    {
        return path;
    }

    /** The command's help identifiers, read from the system. */
    public PanelGroupHelpIdentifier[] getXMLHelpIdentifiers() throws AS400Exception, AS400SecurityException,
            ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return new PanelGroupHelpIdentifier[0];
    }
}
