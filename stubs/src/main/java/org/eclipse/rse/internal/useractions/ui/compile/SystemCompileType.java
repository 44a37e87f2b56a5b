/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import java.util.ArrayList;
import java.util.List;

/** The compile commands of one source type in a compile profile, and the one used last. */
public class SystemCompileType
{
    private final SystemCompileProfile parentProfile;
    private final String type;
    private final List<SystemCompileCommand> commands = new ArrayList<SystemCompileCommand>();
    private SystemCompileCommand lastUsed;

    public SystemCompileType(SystemCompileProfile parentProfile, String type)
    {
        this.parentProfile = parentProfile;
        this.type = type;
    }

    public SystemCompileProfile getParentProfile() { return parentProfile; }
    public String getType() { return type; }

    public void addCompileCommand(SystemCompileCommand cmd)
    {
        cmd.setParentType(this);
        commands.add(cmd);
    }

    public int getNumOfCommands() { return commands.size(); }
    /** The command at the index, or null past the end. */
    public SystemCompileCommand getCompileCommand(int index) { return index < commands.size() ? commands.get(index) : null; }

    /** The command of this label (case-insensitive), or null. */
    public SystemCompileCommand getCompileLabel(String label)
    {
        for (SystemCompileCommand c : commands)
            if (c.getLabel().equalsIgnoreCase(label))
                return c;
        return null;
    }

    public SystemCompileCommand[] getCompileCommandsArray() { return commands.toArray(new SystemCompileCommand[commands.size()]); }
    public SystemCompileCommand getLastUsedCompileCommand() { return lastUsed; }
    public void setLastUsedCompileCommand(SystemCompileCommand cmd) { lastUsed = cmd; }
}
