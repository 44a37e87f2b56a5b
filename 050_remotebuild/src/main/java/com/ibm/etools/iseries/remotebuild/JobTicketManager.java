package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesConnection;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Utility class to manage JobTicket objects.  This Singleton
 * class delegates to the core job ticket manager.
 * <p>
 * Usage:
 * <ol>
 * <li> Get instance of JobTicketManager by calling getDefault().
 * <li> addObserver(observer)
 * <li> add / remove ticket as appropriate
 * </ol>
 */
public class JobTicketManager extends Observable
{
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
   
   /**
    * Boxed constants, presumably used as change arguments for observers.
    */
   public static final Integer TICKETS = new Integer(1);
   public static final Integer INTERVAL = new Integer(2);

   public static final String PREF_BuildMonitorRefreshInterval = "com.ibm.etools.iseries.core.preferences.JobMonitor.RefreshInterval"; //$NON-NLS-1$
   public static final int NEVER = Integer.MAX_VALUE;
   
   private static JobTicketManager singleton;

   /**
    * Return the Singleton instance of this class.
    */
   public static JobTicketManager getDefault()
   {
      // Lazy creation without synchronization; two threads calling at once could each create an
      // instance.
      if (singleton == null)
      {
         singleton = new JobTicketManager();
      }
      return singleton;
   }
   
   /**
    * Does nothing.
    */
   public static void initializeDefaultPreferences()
   {
   }

   /**
    * Constructor for Singleton class.
    */
   private JobTicketManager()
   {
   }
   
   /**
    * If the timer is started, reset the amount of time to wait
    * for the next set of background checks.
    */
   public void resetTimer()
   {
      com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().resetTimer();
   }   
   
   /**
    * Add a ticket to be monitored.
    */
   public void add(JobTicket ticket)
   {
      com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().add(ticket);
   }
   
   /**
    * Remove ticket from being monitored.
    */
   public void remove(JobTicket ticket)
   {
      com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().remove(ticket);
   }
   
   /**
    * Cancel the ticket's job, save the ticket and refresh.
    * Does nothing if the ticket has no connection.
    */
   public void cancel(JobTicket ticket)
   {
      // A ticket with no connection is ignored; otherwise the cancel, save and refresh happen in
      // that order.
      ISeriesConnection c = ticket.getConnection();
      if (c == null)
      {
         return;
      }
      RBSystem system = RBSystem.getSystemFor(c);
      system.cancelJob(ticket);
      ticket.save();
      refresh();
   }
   
   /**
    * Check status of all tickets now.
    */
   public void refresh()
   {
      com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().refresh();
   }
   
   /**
    * Get the monitored tickets that are remote build job tickets.
    */
   public JobTicket[] getTickets()
   {
      // The core manager holds tickets from other sources too; only remote build tickets are kept.
      Object[] objects = com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().getTickets(); 
      ArrayList list = new ArrayList();
      for (int i=0; i<objects.length; i++)
      {
         if (objects[i] instanceof JobTicket)
         {
            list.add(objects[i]);
         }
      }
      JobTicket[] tickets = new JobTicket[list.size()];
      for (int i=0; i<list.size(); i++)
      {
         tickets[i] = (JobTicket)list.get(i);
      }
      return tickets;
   }
   
   /**
    * Get interval between successive checks of build ticket status.
    */
   public int getInterval()
   {
      return com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().getInterval();
   }
   
   /**
    * Set interval between successive checks of build ticket status.
    */
   public void setInterval(int interval)
   {
      com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().setInterval(interval);
   }
   
   /**
    * Commit interval between successive checks of build ticket status.
    */
   public void commitInterval()
   {
      com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().commitInterval();
   }

}
