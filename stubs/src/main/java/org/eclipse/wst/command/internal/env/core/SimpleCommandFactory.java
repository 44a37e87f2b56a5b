/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core;

import java.util.Vector;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/** Hands out the commands of a list in their order. */
public class SimpleCommandFactory implements ICommandFactory
{
    private final Vector commands;
    private int next;

    public SimpleCommandFactory(Vector commands)
    {
        this.commands = commands;
    }

    public boolean hasNext()
    {
        return next < commands.size();
    }

    public AbstractDataModelOperation getNextCommand()
    {
        return (AbstractDataModelOperation)commands.get(next++);
    }
}
