/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A help identifier of a panel group: its name and the text it leads to. */
public class PanelGroupHelpIdentifier
{
    private final String name;
    private final String helpText;

    public PanelGroupHelpIdentifier(String name, String helpText)
    {
        this.name = name;
        this.helpText = helpText;
    }

    public String getName()
    {
        return name;
    }

    public String getHelpText()
    {
        return helpText;
    }

    /** The HTML anchor of the help text (the name with '/' turned into '.'). */
    public String getAnchor()
    {
        return name == null ? null : name.replace('/', '.');
    }
}
