package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.remotebuild.internal.RBPlugin;
import com.ibm.etools.systems.model.SystemMessageException;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;

/**
 * This singleton class will manipulate the Build Monitor's accounting and
 * refresh interval functionality. It is an Observable and notify its observers
 * when the data, which are actually shown in the user interface, need to change.
 */
public class JobTicketManager extends Observable
{

   // Copyright
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   // notification strings
   public static final Integer TICKETS = new Integer(1);

   public static final Integer INTERVAL = new Integer(2);

   // preference key to store the refresh frequency
   public static final String PREF_BuildMonitorRefreshInterval = "com.ibm.etools.iseries.remotebuild.BuildMonitor.RefreshInterval"; //$NON-NLS-1$

   public static final int NEVER = Integer.MAX_VALUE;

   private static JobTicketManager singleton = null; // the singleton

   /**
    * Lazy creation without synchronization; the first call loads all tickets and the interval and
    * starts the timer.
    */
   public static JobTicketManager getDefault()
   {
      if (singleton == null)
         singleton = new JobTicketManager();

      return singleton;
   }


   /**
    * The default is 60, but setValue then stores NEVER, so the current value is NEVER until the
    * user changes it.
    */
   public static void initializeDefaultPreferences()
   {
      Preferences store = RBPlugin.getDefault().getPluginPreferences();
      store.setDefault(PREF_BuildMonitorRefreshInterval, 60);
      store.setValue(PREF_BuildMonitorRefreshInterval, NEVER);
      return;
   }

   private Set tickets = new HashSet();
   private int interval;
   /**
    * A daemon timer, so the refresh thread does not keep the VM alive.
    */
   private Timer timer = new Timer(true);
   private TimerTask task;

   /**
    * loadInterval must come before resetTimer, which decides from interval whether to schedule.
    * Observers notified here are always none, because no observer can be registered before
    * construction ends.
    */
   private JobTicketManager()
   {
      loadTickets();
      loadInterval();
      resetTimer();
   }

   /**
    * Group all unfinished tickets that have a connection by that connection.
    * Returns an empty map if there is nothing to group.
    */
   private Map groupByConnection()
   {
      // Keys are ISeriesConnection objects, so tickets are grouped by the equals and hashCode of
      // the connection.
      Map map = new HashMap();
      // classify all tickets with active jobs by their associated connection objects
      Iterator iter = tickets.iterator();
      while (iter.hasNext())
      {
         JobTicket ticket = (JobTicket) iter.next();
         // get the ticket's connection
         ISeriesConnection connection = ticket.getConnection();

         // if not attached to a connection, ticket is no longer active; we
         // can't do anything to the job
         if (connection == null)
            continue;

         // if the ticket corresponds to a finished job, then ignore
         if (ticket.getStatus() == JobTicket.Finished)
            continue;

         // add connection to map, if necessary
         Set set = (Set) map.get(connection);
         if (set == null)
         {
            set = new HashSet();
            map.put(connection, set);
         }
         // add ticket to this group
         set.add(ticket);
      }
      // map now holds only all active tickets, grouped by their connection
      return map;
   }

   private void loadInterval()
   {
      Plugin plugin = RBPlugin.getDefault();
      Preferences store = plugin.getPluginPreferences();
      // The value is in seconds; 0 is read as NEVER.
      interval = store.getInt(PREF_BuildMonitorRefreshInterval);
      // an interval of 0 means never refresh
      if (interval == 0)
         interval = NEVER;
      setChanged();
      notifyObservers(INTERVAL);
   }

   private void saveInterval()
   {
      Plugin plugin = RBPlugin.getDefault();
      Preferences store = plugin.getPluginPreferences();
      store.setValue(PREF_BuildMonitorRefreshInterval, interval);
      plugin.savePluginPreferences();
   }

   private void loadTickets()
   {
      // load all tickets
      // for each project in our perspective...
      Vector projects = (Vector) ISeriesModelUtil.getISeriesProjectRoot().getProjects();
      Iterator iter = projects.iterator();
      while (iter.hasNext())
      {
         AbstractISeriesProject aProject = (AbstractISeriesProject) iter.next();

         // the ticket files of closed projects can not be read
         if (!aProject.getBaseIProject().isOpen())
            continue;
         // create our project "object"
         RBProject project = (RBProject) RBResource.makeFrom(aProject);
         // ... list all the files
         File[] files = project.getTicketLocation().toFile().listFiles();

         // listFiles returns null if the ticket location is not a directory, and this loop then
         // throws. Every file is taken as a ticket, and createFrom gives null for unreadable ones,
         // so the set can hold one null entry.
         for (int i = 0; i < files.length; i++)
         {
            String fileName = files[i].getName();
            JobTicket ticket = JobTicket.createFrom(project, fileName);
            tickets.add(ticket);
         }
      }
      setChanged();
      notifyObservers(TICKETS);
   }

   /**
    * Starts a timer, and resets it in case it was already defined, thereby cancelling the previous
    */
   public void resetTimer()
   {
      if (task != null)
      {
         task.cancel();
         task = null;
      }

      // no need to reset a timer that's never gonna be fired
      if (interval == NEVER)
         return;

      // convert from seconds to milliseconds
      long ms = interval * 1000;
      task = new TimerTask()
      {
         public void run()
         {
            refresh();
         }
      };

      // The first run waits one full interval. refresh() then runs on the timer thread, not the UI
      // thread.
      timer.scheduleAtFixedRate(task, ms, ms);
   }

   public void add(JobTicket ticket)
   {
      ticket.save();
      tickets.add(ticket);
      setChanged();
      notifyObservers(TICKETS);
   }

   /**
    * The file is deleted between setChanged and notifyObservers, so observers see the ticket gone
    * from both the set and the disk.
    */
   public void remove(JobTicket ticket)
   {
      tickets.remove(ticket);
      setChanged();
      ticket.getLocation().toFile().delete();
      notifyObservers(TICKETS);
   }

   public void cancel(JobTicket ticket)
   {
      ISeriesConnection connection = ticket.getConnection();
      if (connection == null)
         return;
      RBSystem system = new RBSystem(connection);
      system.cancelJob(ticket);
      ticket.save();
      setChanged();
      notifyObservers(TICKETS);
   }

   /**
    * Does nothing while no observer is registered. Only unfinished tickets with a resolvable
    * connection are polled. Observers are told only if some ticket was dirty before it was saved,
    * since notifyObservers does nothing unless setChanged was called.
    */
   public void refresh()
   {
      if (countObservers() == 0) // cost-effectiveness
         return;
      // loop through all systems and update all tickets
      Map map = groupByConnection();
      Set connections = map.keySet();
      Iterator setIter = connections.iterator();
      while (setIter.hasNext())
      {
         ISeriesConnection connection = (ISeriesConnection) setIter.next();
         if (!connection.isConnected())
         {
            try
            {
               connection.connect();
            }
            catch (SystemMessageException e)
            {
               // ignored; the connection stays disconnected and is skipped below
            }
         }
         if (connection.isConnected()) // unless it couldn't connect...
         {
            Set set = (Set) map.get(connection);
            RBSystem system = new RBSystem(connection);
            system.refreshJobStatus(set);
            Iterator setIter2 = set.iterator();
            while (setIter2.hasNext())
            {
               JobTicket ticket = (JobTicket) setIter2.next();
               if (ticket.isDirty())
                  setChanged();
               ticket.save();
            }
         }
      }
      notifyObservers(TICKETS);
   }

   public JobTicket[] getTickets()
   {
      JobTicket result[] = new JobTicket[tickets.size()];
      int i = 0;
      Iterator iter = tickets.iterator();
      while (iter.hasNext())
      {
         result[i] = (JobTicket) iter.next();
         i++;
      }
      return result;
   }

   public int getInterval()
   {
      return interval;
   }

   /**
    * Changes only the in-memory value. commitInterval must be called to store it and reschedule
    * the timer.
    */
   public void setInterval(int interval)
   {
      this.interval = interval;
      setChanged();
      notifyObservers(INTERVAL);
   }

   public void commitInterval()
   {
      saveInterval();
      resetTimer();
   }

}
