/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import com.ibm.as400.access.AS400;

/** The users and groups of a system. */
public class VUserList extends VSystemNode
{
    public VUserList(AS400 system)
    {
        super(system, AS400.COMMAND);
    }

    public String getText()
    {
        return "Users and groups";
    }
}
