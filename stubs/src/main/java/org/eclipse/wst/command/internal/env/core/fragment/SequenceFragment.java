/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.fragment;

import java.util.Vector;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;

/** Fragments that run one after another, in the order they were added. */
public class SequenceFragment implements CommandFragment
{
    private final Vector fragments = new Vector();
    private String id = "";

    public SequenceFragment()
    {
    }

    public SequenceFragment(String id)
    {
        this.id = id;
    }

    public SequenceFragment add(CommandFragment fragment)
    {
        fragments.add(fragment);
        return this;
    }

    public String getId()
    {
        return id;
    }

    public CommandFragment getFirstSubFragment()
    {
        return fragments.isEmpty() ? null : (CommandFragment)fragments.get(0);
    }

    public CommandFragment getNextSubFragment(CommandFragment child)
    {
        int index = fragments.indexOf(child);
        return index < 0 || index + 1 >= fragments.size() ? null : (CommandFragment)fragments.get(index + 1);
    }

    public void registerDataMappings(DataMappingRegistry registry)
    {
    }
}
