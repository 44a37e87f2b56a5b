/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** Calls a program on a system with a parameter list; running it needs a connection. */
public class ProgramCall
{
    private final AS400 system;
    private String program;
    private ProgramParameter[] parameters = new ProgramParameter[0];
    private AS400Message[] messages = new AS400Message[0];

    public ProgramCall(AS400 system)
    {
        this.system = system;
    }

    public ProgramCall(AS400 system, String program, ProgramParameter[] parameters)
    {
        this(system);
        setProgram(program, parameters);
    }

    public AS400 getSystem()
    {
        return system;
    }

    /** The program's integrated file system path, e.g. /QSYS.LIB/QGY.LIB/QGYOLOBJ.PGM. */
    public void setProgram(String program, ProgramParameter[] parameters)
    {
        this.program = program;
        this.parameters = parameters;
    }

    public String getProgram()
    {
        return program;
    }

    public ProgramParameter[] getParameterList()
    {
        return parameters;
    }

    public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
    {
        if (program == null)
            throw new IllegalStateException("No program is set");
        messages = new AS400Message[0];
        system.connectService(AS400.COMMAND);
        return false;
    }

    public boolean run(String program, ProgramParameter[] parameters) throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, ObjectDoesNotExistException
    {
        setProgram(program, parameters);
        return run();
    }

    public AS400Message[] getMessageList()
    {
        return messages;
    }

    /** The host job that runs the programs; needs a connection. */
    public Job getServerJob() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException
    {
        system.connectService(AS400.COMMAND);
        return new Job(system);
    }
}
