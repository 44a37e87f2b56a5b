/*
 * Holds one source type's compile commands in insertion order, which is the index order
 * SystemCompileProfile.writeToDisk saves them under, plus the command used last.
 */
package com.ibm.etools.systems.core.ui.compile;

import java.util.ArrayList;
import java.util.List;

/** The compile commands of one source type (RPGLE, CLLE ...) in a compile profile, and the one used last. */
public class SystemCompileType
{
    private final SystemCompileProfile parentProfile;
    private final String type;
    private final List commands = new ArrayList();
    private SystemCompileCommand lastUsed;

    public SystemCompileType(SystemCompileProfile parentProfile, String type)
    {
        this.parentProfile = parentProfile;
        this.type = type;
    }

    public SystemCompileProfile getParentProfile()
    {
        return parentProfile;
    }

    public String getType()
    {
        return type;
    }

    /**
     * Appends without checking for an existing label, so duplicates are possible; the profile's
     * loader looks the label up first and replaces instead.
     */
    public SystemCompileCommand addCompileCommand(String label, String commandString)
    {
        SystemCompileCommand command = new SystemCompileCommand(this, label, commandString);
        commands.add(command);
        return command;
    }

    public int getNumOfCommands()
    {
        return commands.size();
    }

    public SystemCompileCommand getCompileCommand(int index)
    {
        return (SystemCompileCommand) commands.get(index);
    }

    /**
     * Returns the first command whose label equals label exactly (case-sensitive), or null.
     */
    public SystemCompileCommand getCompileCommand(String label)
    {
        for (int i = 0; i < commands.size(); i++)
            if (getCompileCommand(i).getLabel().equals(label))
                return getCompileCommand(i);
        return null;
    }

    /**
     * A new array on each call, but holding the same command objects, so editing one changes the
     * profile.
     */
    public SystemCompileCommand[] getCompileCommandsArray()
    {
        return (SystemCompileCommand[]) commands.toArray(new SystemCompileCommand[commands.size()]);
    }

    public SystemCompileCommand getLastUsedCompileCommand()
    {
        return lastUsed;
    }

    /**
     * Not checked against the list; null clears it.
     */
    public void setLastUsedCompileCommand(SystemCompileCommand command)
    {
        this.lastUsed = command;
    }
}
