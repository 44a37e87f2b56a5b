/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

/** A described file name pattern for the IFS file dialog, e.g. ("HTML files", "*.HTM"). */
public class FileFilter
{
    private final String description;
    private final String pattern;

    public FileFilter(String description, String pattern)
    {
        this.description = description;
        this.pattern = pattern;
    }
}
