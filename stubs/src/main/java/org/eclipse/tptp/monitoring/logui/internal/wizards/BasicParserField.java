/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

/** A field of a log parser's settings: its id (the key of its value) and its name. */
public class BasicParserField
{
    private final String id;
    private final String name;

    public BasicParserField(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getId()
    {
        return id;
    }
}
