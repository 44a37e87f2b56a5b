package com.ibm.etools.systems.core;

/**
 * A command run on a host, as the source of the resource-change event that reports it; its info
 * is what the run left (for a compile: the name of its events file).
 */
public class SystemRemoteCommand
{
    private final String command;
    private final String info;

    public SystemRemoteCommand(String command, String info)
    {
        this.command = command;
        this.info = info;
    }

    public String getCommand()
    {
        return command;
    }

    public String getInfo()
    {
        return info;
    }
}
