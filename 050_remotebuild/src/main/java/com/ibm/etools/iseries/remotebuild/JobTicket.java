package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesJob;
import com.ibm.etools.systems.core.messages.SystemMessageException;

/**
 * Utility class to hold job ticket information.
 */
public class JobTicket extends com.ibm.etools.iseries.core.jobs.JobTicket
{
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   /**
    * Status codes returned by getStatus; Unknown is used when no other state applies.
    */
   public static final int Queued = 0;
   public static final int Running = 1;
   public static final int Finished = 2;
   public static final int Unknown = 99;

   /**
    * Factory method.  Always returns null.
    */
   public static JobTicket createFrom(RBProject project, String mementoName)
   {
      return null;
   }
   
   public JobTicket(RBProject project, long timeStamp, String name, String user, String number, 
                    int status, String connectionName, String systemName, String tag)
   {
      // Several constructor arguments (time stamp, status, connection and system names) are never
      // stored; the job is looked up again and may be null.
      super(project.getConnection().getISeriesJobSubSystem(), 
            internalGetISeriesJob(project.getConnection(), name, user, number),
            TASK_BUILD, 
            new RBJobTicketSource(project, tag));
   }
   
   /**
    * Look up the job, or return null if it cannot be retrieved.
    */
   private static ISeriesJob internalGetISeriesJob(ISeriesConnection connection, String name, String user, String number)
   {
      try
      {
         // The first argument is passed as null; lookup failures are logged and give a null job
         // rather than an exception.
         return connection.getISeriesJob(null, number, user, name);
      }
      catch (SystemMessageException e)
      {
         RBPlugin.logError(e);
         return null;
      }
   }
   
   /**
    * Set the status of this ticket.
    */
   public void setStatus(int status)
   {
      // nothing to do; the status is derived from the job
   }

   /**
    * Get the status of this ticket: Queued, Running, Finished, or Unknown.
    */
   public int getStatus()
   {
      // Checked in this order, so a finished job reports Finished even if other checks would also
      // hold.
      if (isFinished())
      {
         return Finished;
      }
      else if (isJobQueued()) 
      {
         return Queued;
      }
      else if (isRunning()) 
      {
         return Running;
      }
      else
      {
         return Unknown;
      }
   }

   /**
    * Return more specific name for this ticket.
    */
   public String getTicketName()
   {
      return new StringBuilder(String.valueOf(getProject().getName()))
                   .append(" -- ") //$NON-NLS-1$
                   .append(getQualifiedJobName())
                   .toString();
   }
   
   /**
    * Get the RBProject, if any, associated with this job ticket.
    */
   public RBProject getProject()
   {
      // Assumes the ticket source is the RBJobTicketSource given in the constructor.
      return ((RBJobTicketSource)getJobTicketSource()).getProject();
   }
   
   /**
    * Get the tag, if any, associated with this job ticket.
    * <p>
    * The interpretation of the tag is up to subclasses.
    */
   public String getTag()
   {
      return ((RBJobTicketSource)getJobTicketSource()).getTag();
   }

}
