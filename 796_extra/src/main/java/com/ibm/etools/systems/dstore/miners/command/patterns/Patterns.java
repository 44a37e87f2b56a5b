package com.ibm.etools.systems.dstore.miners.command.patterns;

import com.ibm.etools.systems.dstore.core.model.DataStore;

/**
 * The output patterns of a shell session of a DataStore: the set chosen for the running program
 * (e.g. "sh") and the command last sent to it, whose output comes next.
 */
public class Patterns
{
    private final DataStore _dataStore;
    private String _program;
    private String _command;

    public Patterns(DataStore dataStore)
    {
        _dataStore = dataStore;
    }

    /** Chooses the pattern set of the given program. */
    public void refresh(String program)
    {
        _program = program;
        _command = null;
    }

    /** Notes the command sent to the program, whose output comes next. */
    public void update(String command)
    {
        _command = command;
    }
}
