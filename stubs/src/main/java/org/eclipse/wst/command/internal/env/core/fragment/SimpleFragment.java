/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.fragment;

import java.util.Vector;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.SimpleCommandFactory;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/** A leaf step: one command, or (with only an id) the wizard page registered under that id. */
public class SimpleFragment implements CommandFragment
{
    private final ICommandFactory factory;
    private final String id;

    public SimpleFragment()
    {
        this("");
    }

    public SimpleFragment(String id)
    {
        this((ICommandFactory)null, id);
    }

    public SimpleFragment(AbstractDataModelOperation command, String id)
    {
        this(new SimpleCommandFactory(single(command)), id);
    }

    public SimpleFragment(ICommandFactory factory, String id)
    {
        this.factory = factory;
        this.id = id;
    }

    private static Vector single(AbstractDataModelOperation command)
    {
        Vector commands = new Vector();
        commands.add(command);
        return commands;
    }

    /** The commands of this step; null for a page step. */
    public ICommandFactory getICommandFactory()
    {
        return factory;
    }

    public String getId()
    {
        return id;
    }

    public CommandFragment getFirstSubFragment()
    {
        return null;
    }

    public CommandFragment getNextSubFragment(CommandFragment child)
    {
        return null;
    }

    public void registerDataMappings(DataMappingRegistry registry)
    {
    }
}
