/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import com.ibm.as400.access.AS400;

/** The jobs of a system, selected by user, job name and job number ("*ALL" for any). */
public class VJobList extends VSystemNode
{
    private String user = "*ALL";
    private String name = "*ALL";
    private String number = "*ALL";

    public VJobList(AS400 system)
    {
        super(system, AS400.COMMAND);
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public String getText()
    {
        return "Jobs " + number + "/" + user + "/" + name;
    }
}
