/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.data;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.environment.IEnvironment;

/**
 * Carries data between the commands of a run: before a command executes, every mapping registered onto its
 * class is filled from the latest command of the mapping's source class that already ran (source getter,
 * optional transformer, target setter).
 */
public class DataFlowManager
{
    private final DataMappingRegistryImpl registry;
    private final IEnvironment environment;
    private final List<Object> ranCommands = new ArrayList<Object>();

    public DataFlowManager(DataMappingRegistryImpl registry, IEnvironment environment)
    {
        this.registry = registry;
        this.environment = environment;
    }

    public DataMappingRegistry getMappingRegistry()
    {
        return registry;
    }

    /** Fills the command's mapped properties from the commands that ran before it. */
    public void process(Object command) throws Exception
    {
        for (DataMappingRegistryImpl.Mapping m : registry.getMappingsTo(command.getClass()))
        {
            Object source = latest(m.sourceClass);
            if (source == null)
                continue;
            Object value = source.getClass().getMethod("get" + m.sourceProperty).invoke(source); //$NON-NLS-1$
            if (m.transformer != null)
                value = m.transformer.transform(value);
            for (Method setter : command.getClass().getMethods())
            {
                if (setter.getName().equals("set" + m.targetProperty) && setter.getParameterTypes().length == 1) //$NON-NLS-1$
                {
                    setter.invoke(command, value);
                    break;
                }
            }
        }
    }

    /** Records that the command ran, so its data can flow to later commands. */
    public void commandRan(Object command)
    {
        ranCommands.add(command);
    }

    private Object latest(Class sourceClass)
    {
        for (int i = ranCommands.size() - 1; i >= 0; i--)
            if (sourceClass.isInstance(ranCommands.get(i)))
                return ranCommands.get(i);
        return null;
    }
}
