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

    public String[] getCommandNames()
    {
        String[] names = new String[commands.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = commands.get(i).getName();
        return names;
    }

    /** Each command with its parameters. */
    public String[] getCommandStrings()
    {
        String[] cmds = new String[commands.size()];
        for (int i = 0; i < cmds.length; i++)
            cmds[i] = commands.get(i).getCommandWithParameters();
        return cmds;
    }

    /** Writes each command and its source types to standard output (for debugging). */
    public void printCommands()
    {
        for (SystemDefaultCompileCommand c : commands)
            System.out.println(c.getCommandWithParameters() + " " + java.util.Arrays.toString(c.getSourceTypes())); //$NON-NLS-1$
    }

    /**
     * The command string with each KEYWORD(value) parameter of the supplied command of its name (its first word)
     * that the string lacks appended; unchanged for a command not supplied here.
     */
    public String fillWithRequiredParams(String commandString)
    {
        if (commandString == null || commandString.trim().length() == 0)
            return commandString;
        String trimmed = commandString.trim();
        int sp = trimmed.indexOf(' ');
        SystemDefaultCompileCommand cmd = getCommand(sp < 0 ? trimmed : trimmed.substring(0, sp));
        if (cmd == null || cmd.getAdditionalParameters() == null)
            return commandString;
        StringBuilder sb = new StringBuilder(trimmed);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)\\([^)]*\\)").matcher(cmd.getAdditionalParameters()); //$NON-NLS-1$
        while (m.find())
            if (!trimmed.toUpperCase().contains(m.group(1).toUpperCase() + "(")) //$NON-NLS-1$
                sb.append(' ').append(m.group());
        return sb.toString();
    }
}
