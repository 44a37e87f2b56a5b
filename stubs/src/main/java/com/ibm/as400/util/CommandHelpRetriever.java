/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.util;

import java.io.IOException;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.Command;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;

/** Makes the HTML help of a CL command from its definition on the system (none is reachable). */
public class CommandHelpRetriever
{
    public String generateHTML(Command command) throws AS400Exception, AS400SecurityException,
            ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
    {
        command.getSystem().connectService(AS400.COMMAND);
        return ""; //$NON-NLS-1$
    }
}
