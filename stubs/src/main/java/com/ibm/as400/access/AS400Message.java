/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A message a system returned for a command. */
public class AS400Message
{
    private final String id;
    private final String text;

    AS400Message(String id, String text)
    {
        this.id = id;
        this.text = text;
    }

    public String getID()
    {
        return id;
    }

    public String getText()
    {
        return text;
    }
}
