/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** The jobs of a system that meet selection criteria (job name, user, number, status). */
public class JobList
{
    public static final int SELECTION_JOB_NAME = 1;
    public static final int SELECTION_USER_NAME = 2;
    public static final int SELECTION_JOB_NUMBER = 3;
    public static final int SELECTION_PRIMARY_JOB_STATUS_ACTIVE = 5;
    public static final int SELECTION_PRIMARY_JOB_STATUS_JOBQ = 6;
    public static final int SELECTION_PRIMARY_JOB_STATUS_OUTQ = 7;

    private final AS400 system;
    private final Map criteria = new HashMap();

    public JobList(AS400 system)
    {
        this.system = system;
    }

    public void addJobSelectionCriteria(int selection, Object value)
    {
        criteria.put(new Integer(selection), value);
    }

    /** The jobs that meet the criteria; listing them needs a connection. */
    public Enumeration getJobs() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return new java.util.Vector().elements();
    }

    private final java.util.List sortKeys = new java.util.ArrayList();
    private int length;

    public void setName(String name)
    {
        addJobSelectionCriteria(SELECTION_JOB_NAME, name);
    }

    public void setUser(String user)
    {
        addJobSelectionCriteria(SELECTION_USER_NAME, user);
    }

    public void setNumber(String number)
    {
        addJobSelectionCriteria(SELECTION_JOB_NUMBER, number);
    }

    /** Sorts the list on a job attribute (by its id), ascending or not. */
    public void addJobAttributeToSortOn(int attribute, boolean ascending)
    {
        sortKeys.add(new Object[] { Integer.valueOf(attribute), Boolean.valueOf(ascending) });
    }

    /** Reads the list from the system; needs a connection. */
    public void load() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        length = 0;
        system.connectService(AS400.COMMAND);
    }

    /** The number of jobs last loaded. */
    public int getLength()
    {
        return length;
    }

    public void close()
    {
        length = 0;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    public void clearJobSelectionCriteria()
    {
    }

    public void addJobAttributeToRetrieve(int attribute)
    {
    }
}
