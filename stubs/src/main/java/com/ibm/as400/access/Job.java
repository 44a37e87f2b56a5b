/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A job on a system; acting on it needs a connection. */
public class Job
{
    /** Attribute: how the job answers inquiry messages (*RQD, *DFT, *SYSRPYL). */
    public static final int INQUIRY_MESSAGE_REPLY = 1201;

    private final AS400 system;
    private String name;
    private String user;
    private String number;

    public Job(AS400 system)
    {
        this.system = system;
    }

    /** The job of the given qualified name (name, user, number). */
    public Job(AS400 system, String name, String user, String number)
    {
        this.system = system;
        this.name = name;
        this.user = user;
        this.number = number;
    }

    public String getName()
    {
        return name;
    }

    public String getUser()
    {
        return user;
    }

    public String getNumber()
    {
        return number;
    }

    /** The job's type (batch, interactive, ...); reading it needs a connection. */
    public String getType() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    /** The job's current library, or null if it has none. */
    public String getCurrentLibrary() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    public String[] getSystemLibraryList() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return new String[0];
    }

    public String[] getProductLibraries() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return new String[0];
    }

    public String[] getUserLibraryList() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return new String[0];
    }

    /** Changes a job attribute (by its attribute id) once commitChanges runs. */
    public void setValue(int attribute, Object value)
    {
    }

    public void commitChanges() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
    }

    public void end(int delay) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
    }

    private final java.util.Map values = new java.util.HashMap();

    /** A job attribute by its attribute id, as last loaded (null before a load). */
    public Object getValue(int attribute) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        return values.get(Integer.valueOf(attribute));
    }

    /** Reads all the job's attributes; needs a connection. */
    public void loadInformation() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
    }

    /** Reads the given attributes of the job; needs a connection. */
    public void loadInformation(int[] attributes) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        if (attributes == null)
            throw new NullPointerException("attributes");
        system.connectService(AS400.COMMAND);
    }

    /** *ACTIVE, *JOBQ or *OUTQ; reading it needs a connection. */
    public String getStatus() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    public String getSubsystem() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    public String getCompletionStatus() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    public java.util.Date getJobEnterSystemDate() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    public java.util.Date getJobActiveDate() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    public int getCodedCharacterSetID() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return 0;
    }

    public int getDefaultCodedCharacterSetIdentifier() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return 0;
    }
}
