/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.core.fragment;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;

/** A step of a wizard's command sequence: a command, a page (by id) or a group of sub-fragments. */
public interface CommandFragment
{
    String getId();

    /** The first child fragment, or null. */
    CommandFragment getFirstSubFragment();

    /** The child after the given one, or null. */
    CommandFragment getNextSubFragment(CommandFragment child);

    /** Adds the data mappings this fragment needs between its commands. */
    void registerDataMappings(DataMappingRegistry registry);
}
