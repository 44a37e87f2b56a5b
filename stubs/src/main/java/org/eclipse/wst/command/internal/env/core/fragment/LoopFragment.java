/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.fragment;

import java.util.Vector;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;

/**
 * Runs a fragment over and over: the first pass always runs; after each pass the condition is asked with that pass
 * whether to stop. Each pass is a sub-fragment of its own (numbered from 0 in the order run), whose children are
 * the repeated fragment.
 */
public class LoopFragment implements CommandFragment
{
    private final CommandFragment fragment;
    private final LoopCondition condition;
    private final Vector passes = new Vector();

    public LoopFragment(CommandFragment fragment, LoopCondition condition)
    {
        this.fragment = fragment;
        this.condition = condition;
    }

    public String getId()
    {
        return "";
    }

    /** The position of a pass in the loop (0 for the first), or -1 when it is not one of its passes. */
    public int indexOf(CommandFragment pass)
    {
        return passes.indexOf(pass);
    }

    public CommandFragment getFirstSubFragment()
    {
        return pass(0);
    }

    public CommandFragment getNextSubFragment(CommandFragment child)
    {
        int index = indexOf(child);
        if (index < 0 || condition.evaluate(this, child))
            return null;
        return pass(index + 1);
    }

    private CommandFragment pass(int index)
    {
        while (passes.size() <= index)
            passes.add(new Pass());
        return (CommandFragment) passes.get(index);
    }

    public void registerDataMappings(DataMappingRegistry registry)
    {
        fragment.registerDataMappings(registry);
    }

    /** One pass of the loop: the repeated fragment as its only child. */
    private class Pass implements CommandFragment
    {
        public String getId()
        {
            return fragment.getId();
        }

        public CommandFragment getFirstSubFragment()
        {
            return fragment;
        }

        public CommandFragment getNextSubFragment(CommandFragment child)
        {
            return null;
        }

        public void registerDataMappings(DataMappingRegistry registry)
        {
        }
    }
}
