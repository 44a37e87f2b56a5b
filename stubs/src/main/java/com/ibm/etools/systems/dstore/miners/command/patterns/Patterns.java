/*
 * Stand-in for the DataStore framework (the remote system explorer's client/server data model,
 * later published as Eclipse's org.eclipse.dstore), which no registry serves. A DataStore holds
 * a tree of DataElements; only the members the project calls are present.
 */
package com.ibm.etools.systems.dstore.miners.command.patterns;

import com.ibm.etools.systems.dstore.core.model.DataStore;

/**
 * The output patterns of a shell session: the set chosen for the running program (e.g. "sh") and
 * the command last sent to it.
 */
public class Patterns
{
    private final DataStore dataStore;
    private String program;
    private String command;

    public Patterns(DataStore dataStore)
    {
        this.dataStore = dataStore;
    }

    /** Chooses the pattern set of the given program. */
    public void refresh(String program)
    {
        this.program = program;
    }

    /** Notes the command sent to the program, whose output comes next. */
    public void update(String command)
    {
        this.command = command;
    }

    public String getProgram()
    {
        return program;
    }

    public String getCommand()
    {
        return command;
    }
}
