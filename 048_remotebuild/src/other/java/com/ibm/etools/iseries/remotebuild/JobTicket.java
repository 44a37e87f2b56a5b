package com.ibm.etools.iseries.remotebuild;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
 * A JobTicket records a remote build job of a project, so that the Build Monitor can track its
 * status. Tickets are persisted as XML mementos in the project's ticket location.
 */
public class JobTicket
{

   // Copyright
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   // ID's strings for the memento
   private static final String IDJob = "job"; //$NON-NLS-1$

   private static final String IDTimeStamp = "timestamp"; //$NON-NLS-1$

   private static final String IDJobName = "name"; //$NON-NLS-1$

   private static final String IDUser = "user"; //$NON-NLS-1$

   private static final String IDJobNumber = "number"; //$NON-NLS-1$

   private static final String IDStatus = "status"; //$NON-NLS-1$

   private static final String IDConnection = "connection"; //$NON-NLS-1$

   private static final String IDSystem = "system"; //$NON-NLS-1$

   private static final String IDTag = "tag"; //$NON-NLS-1$

   /**
    * Status can have the following values: Queued -- the job awaits any available initiator prior
    * to running. Running -- the job is currently running. Finished -- the job has finished
    */
   public static final int Queued = 0;

   public static final int Running = 1;

   public static final int Finished = 2;

   public static final int Unknown = 99;

   /**
    * note: if any instance data members are added, make sure each of them is also saved into the
    * memento in getMemento.
    */

   private boolean dirty;

   private RBProject project;

   private long timeStamp;

   private String jobName;

   private String userName;

   private String jobNumber;

   private int status;

   private String connectionName;

   private String systemName;

   private String tag;

   private ISeriesConnection connection;

   private AS400 system;

   /**
    * Returns 0 for a null string; a non-numeric string throws NumberFormatException, which this
    * method does not catch.
    */
   private static long extractTimeStamp(String timeStamp)
   {
      long now = 0;
      if (timeStamp != null) // paranoia
         now = Long.parseLong(timeStamp);
      return now;
   }

   /**
    * Rebuilds a ticket from the XML file named ticketName under the project's ticket location.
    * Returns null if the file is missing, unreadable or not valid memento XML. A missing or
    * non-numeric timestamp or status throws NumberFormatException, which is not caught here.
    */
   public static JobTicket createFrom(RBProject project, String ticketName)
   {
      JobTicket result = null;
      try
      {
         IPath path = project.getTicketLocation().append(ticketName);
         InputStreamReader freader = new FileReader(path.toFile());
         XMLMemento ticketJob = XMLMemento.createReadRoot(freader);

         // The reader is only closed on this path; if createReadRoot throws, it is left open.
         freader.close(); // finished with the ticket file

         /*
          * mimic ticket constructor arguments. it has been read in from the save file, so it
          * does not need to be saved again
          */
         String timeStamp = ticketJob.getString(IDTimeStamp);
         String jobName = ticketJob.getString(IDJobName);
         String userName = ticketJob.getString(IDUser);
         String jobNumber = ticketJob.getString(IDJobNumber);
         String status = ticketJob.getString(IDStatus);
         String connectionName = ticketJob.getString(IDConnection);
         String systemName = ticketJob.getString(IDSystem);
         String tag = ticketJob.getString(IDTag);
         // interpret
         long now = Long.parseLong(timeStamp);
         int jobStatus = Integer.parseInt(status);
         result = new JobTicket(project, now, jobName, userName, jobNumber, jobStatus, connectionName, systemName, tag);
         // done. Not dirty
         result.dirty = false;
      }
      catch (FileNotFoundException e1)
      {
         // no such file
      }
      catch (WorkbenchException e2)
      {
         // corrupted memento-XML
      }
      catch (IOException e3)
      {
         // the ticket file could not be read
      }
      return result;
   }

   private JobTicket()
   {
      dirty = true;
   } // not for use: a ticket needs its job data

   /**
    * A new ticket starts dirty so that the first save() writes it. No argument is checked, and
    * getLocation returns null while project is null.
    */
   public JobTicket(RBProject project, long timeStamp, String jobName, String userName, String jobNumber, int status,
         String connectionName, String systemName, String tag)
   {
      dirty = true;
      this.project = project;
      this.timeStamp = timeStamp;
      this.jobName = jobName;
      this.userName = userName;
      this.jobNumber = jobNumber;
      this.status = status;
      this.connectionName = connectionName;
      this.systemName = systemName;
      this.tag = tag;
   }

   /**
    * Looks up the connection whose name matches exactly and whose host and user ID match ignoring
    * case. The first match is cached. A miss leaves connection null, so the lookup runs again on
    * the next call.
    */
   private void resolveConnection()
   {
      if (connection != null) // it is sticky, remember?
         return;
      ISeriesConnection connections[] = ISeriesConnection.getConnections();
      for (int i = 0; i < connections.length; ++i)
      {
         ISeriesConnection findex = connections[i];
         if (findex.getConnectionName().equals(connectionName))
            if (findex.getHostName().equalsIgnoreCase(systemName)) // found a host
               if (findex.getUserID().equalsIgnoreCase(userName)) // and a userId
               {
                  connection = findex; // found it
                  break;
               }
      }
      return;
   }

   public void setStatus(int status)
   {
       this.status = status;
       dirty = true;
   }

   /**
    * Writes the memento to getLocation() only when dirty, and clears the flag only after the write
    * and close succeed. getLocation() returns null when project is null, and this call then fails
    * with a NullPointerException.
    */
   public void save()
   {
      if (!dirty) // don't write if not needed
         return;
      XMLMemento ticketMemento = (XMLMemento) getMemento();
      File theFile = getLocation().toFile();
      try
      {
         OutputStreamWriter fwriter = new FileWriter(theFile);
         ticketMemento.save(fwriter);
         fwriter.close();
         dirty = false;
      }
      catch (IOException e)
      {
         // the ticket stays dirty and is written on the next save
      }
      return;
   }

   public boolean isDirty()
   {
      return dirty;
   }

   public ISeriesConnection getConnection()
   {
      resolveConnection();
      return connection;
   }

   public long getTimeStamp()
   {
      return timeStamp;
   }

   /**
    * Example: project "P" and job 123456/USER/JOB give "P -- 123456/USER/JOB".
    */
   public String getTicketName()
   {
      StringBuffer builder = new StringBuffer();
      builder.append(getProject().getName());
      builder.append(" -- "); //$NON-NLS-1$
      builder.append(getQualifiedJobName());
      return builder.toString();
   }

   public String getJobName()
   {
      return jobName;
   }

   public String getJobNumber()
   {
      return jobNumber;
   }

   public RBProject getProject()
   {
      return project;
   }

   public int getStatus()
   {
      return status;
   }

   public String getTag()
   {
      return tag;
   }

   public String getUserName()
   {
      return userName;
   }

   /**
    * Every persisted field must be put here under the same key createFrom reads, or it is lost on
    * reload.
    */
   public IMemento getMemento()
   {
      XMLMemento memento = XMLMemento.createWriteRoot(IDJob);
      memento.putString(IDSystem, systemName);
      memento.putString(IDJobName, getJobName());
      memento.putString(IDUser, userName);
      memento.putString(IDJobNumber, jobNumber);
      memento.putString(IDTimeStamp, Long.toString(timeStamp));
      memento.putString(IDTag, tag);
      memento.putString(IDStatus, Integer.toString(status));
      memento.putString(IDConnection, connectionName);
      return memento;
   }

   public String getQualifiedJobName()
   {
      StringBuffer builder = new StringBuffer();
      builder.append(jobNumber);
      builder.append('/');
      builder.append(userName);
      builder.append('/');
      builder.append(jobName);
      return builder.toString();
   }

   /**
    * @return String
    */
   public String getStatusString()
   {
      if (status == Queued)
      {
         return RBMessage.bind("BuildMonitor.queued"); //$NON-NLS-1$
      }
      else if (status == Running)
      {
         return RBMessage.bind("BuildMonitor.running"); //$NON-NLS-1$
      }
      else if (status == Finished)
      {
         return RBMessage.bind("BuildMonitor.finished"); //$NON-NLS-1$
      }
      else
      // we shouldn't get here :-/
      {
         return RBMessage.bind("BuildMonitor.unknown"); //$NON-NLS-1$
      }
   }

   /**
    * @return String
    */
   public String getFileName()
   {
      /*
       * A file name starts with a t, followed by the time stamp in decimal
       */
      StringBuffer buffer = new StringBuffer();
      buffer.append("t"); //$NON-NLS-1$
      buffer.append(timeStamp);
      return buffer.toString();
   }

   /**
    * @return Path
    */
   public IPath getLocation()
   {
      // A ticket without a project has no location; save() and JobTicketManager.remove do not
      // check for this.
      if (project == null)
         return null;

      return project.getTicketLocation().append(getFileName());
   }

}
