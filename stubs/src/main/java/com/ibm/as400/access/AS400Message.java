/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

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

    public static final int COMPLETION = 0;
    public static final int DIAGNOSTIC = 2;
    public static final int INFORMATIONAL = 4;
    public static final int INQUIRY = 5;
    public static final int ESCAPE = 15;

    private int type = INFORMATIONAL;
    private int severity;
    private byte[] substitutionData;
    private String help;

    AS400Message(String id, String text, int type, int severity)
    {
        this(id, text);
        this.type = type;
        this.severity = severity;
    }

    public int getType()
    {
        return type;
    }

    public int getSeverity()
    {
        return severity;
    }

    public byte[] getSubstitutionData()
    {
        return substitutionData;
    }

    /** The message's help text once load() has read it, or null. */
    public String getHelp()
    {
        return help;
    }

    /** Reads the message's help and substitution data from its message file; needs a connection. */
    public void load() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        throw new java.net.ConnectException(AS400.noSystemMessage(null));
    }

    public String toString()
    {
        return getText();
    }
}
