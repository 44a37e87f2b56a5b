/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

/** A fixed name/value setting a parser's extension gives its parser. */
public class ParserParameter
{
    private final String name;
    private final String value;

    public ParserParameter(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
