/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.shells.subsystems;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.model.ISystemRemoteCommand;

/** A command run on a remote system and its messages, with extra information (an events file, a job). */
public class SystemRemoteCommand implements ISystemRemoteCommand
{
    private final String command;
    private final Object[] messages;
    private final ISubSystem subSystem;
    private String info;
    private Object object;

    public SystemRemoteCommand(String command, Object[] messages, ISubSystem subSystem)
    {
        this.command = command;
        this.messages = messages;
        this.subSystem = subSystem;
    }

    public String getCommand()
    {
        return command;
    }

    public Object[] getMessages()
    {
        return messages;
    }

    public ISubSystem getSubSystem()
    {
        return subSystem;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public Object getObject()
    {
        return object;
    }

    public void setObject(Object object)
    {
        this.object = object;
    }

    public String toString()
    {
        return command;
    }
}
