/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** The description of an object in a library; reading it needs a connection. */
public class ObjectDescription
{
    public static final int CREATION_DATE = 202;
    public static final int LAST_CHANGED_DATE = 203;
    public static final int TEXT_DESCRIPTION = 205;
    public static final int EXTENDED_ATTRIBUTE = 207;
    public static final int OBJECT_SIZE = 611;

    private final AS400 system;
    private final String library;
    private final String name;
    private final String type;

    /** The type is given without its '*', e.g. "PGM". */
    public ObjectDescription(AS400 system, String library, String name, String type)
    {
        this.system = system;
        this.library = library;
        this.name = name;
        this.type = type;
    }

    public String getLibrary()
    {
        return library;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public boolean exists() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return false;
    }

    /** An attribute by its id: Date for dates, Long for the size, String otherwise. */
    public Object getValue(int attribute) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }
}
