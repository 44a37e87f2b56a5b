/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import java.util.ArrayList;
import java.util.List;

/** The compile commands supplied by default for a kind of source (members, stream files, ...). */
public abstract class SystemDefaultCompileCommands
{
    private final List<SystemDefaultCompileCommand> commands = new ArrayList<SystemDefaultCompileCommand>();

    /** The source types the supplied commands cover. */
    public abstract String[] getAllDefaultSuppliedSourceTypes();

    public void addCommand(SystemDefaultCompileCommand cmd)
    {
        commands.add(cmd);
    }

    /** The command of this name (case-insensitive), or null. */
    public SystemDefaultCompileCommand getCommand(String name)
    {
        for (SystemDefaultCompileCommand c : commands)
            if (c.getName().equalsIgnoreCase(name))
                return c;
        return null;
    }

    /** The commands that compile the source type, in the order added. */
    public SystemDefaultCompileCommand[] getCommandsForSrcType(String srcType)
    {
        List<SystemDefaultCompileCommand> found = new ArrayList<SystemDefaultCompileCommand>();
        for (SystemDefaultCompileCommand c : commands)
            if (c.appliesToSourceType(srcType))
                found.add(c);
        return found.toArray(new SystemDefaultCompileCommand[found.size()]);
    }
}
