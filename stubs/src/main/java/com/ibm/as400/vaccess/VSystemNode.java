/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import com.ibm.as400.access.AS400;

/** A node whose contents come from a system. */
abstract class VSystemNode implements VNode
{
    private final AS400 system;
    private final int service;

    VSystemNode(AS400 system, int service)
    {
        this.system = system;
        this.service = service;
    }

    public void load() throws Exception
    {
        if (system == null)
            throw new IllegalStateException("No system is set for " + getText());
        system.connectService(service);
    }

    public String toString()
    {
        return getText();
    }
}
