/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** Calls a procedure of a service program on a system; running it needs a connection. */
public class ServiceProgramCall extends ProgramCall
{
    public static final int NO_RETURN_VALUE = 0;
    public static final int RETURN_INTEGER = 1;

    private final AS400 system;
    private String program;
    private ProgramParameter[] parameters;
    private String procedureName;
    private int returnValueFormat = NO_RETURN_VALUE;
    private byte[] returnValue;

    public ServiceProgramCall(AS400 system)
    {
        super(system);
        this.system = system;
    }

    /** The integrated file system path of the service program, e.g. /QSYS.LIB/LIB.LIB/PGM.SRVPGM. */
    public void setProgram(String program, ProgramParameter[] parameters)
    {
        if (program == null || !program.toUpperCase().endsWith(".SRVPGM"))
            throw new IllegalArgumentException("Not a service program path: " + program);
        this.program = program;
        this.parameters = parameters;
    }

    public void setProcedureName(String procedureName)
    {
        this.procedureName = procedureName;
    }

    public void setReturnValueFormat(int returnValueFormat)
    {
        this.returnValueFormat = returnValueFormat;
    }

    /** The server job the call runs in. */
    public Job getServerJob()
    {
        return new Job(system);
    }

    public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
    {
        if (program == null || procedureName == null)
            throw new IllegalStateException("The program and procedure must be set before the call runs");
        system.connectService(AS400.COMMAND);
        return false;
    }

    /** The procedure's return value, or null when no call completed. */
    public byte[] getReturnValue()
    {
        return returnValue;
    }
}
