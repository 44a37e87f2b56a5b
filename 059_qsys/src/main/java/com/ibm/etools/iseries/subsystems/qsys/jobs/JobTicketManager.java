/*
 * Keeps one process-wide list of job tickets, loaded from files in the plugin's "jobtickets" state
 * folder, together with a refresh interval in seconds read from plugin preferences. Listeners
 * subscribe through Observable and receive TICKETS, INTERVAL or CURRENT_TICKET as the notification
 * argument to learn what changed. The constructor loads tickets, then the interval, then starts
 * the timer, so the timer is scheduled with the loaded interval. A daemon Timer calls refresh at a
 * fixed rate. setInterval changes only memory, and commitInterval then saves it and reschedules.
 */
package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.preference.IPreferenceStore;

public class JobTicketManager extends Observable
{
  static public final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
  static public final Integer TICKETS = new Integer(1);
  static public final Integer INTERVAL = new Integer(2);
  static public final Integer CURRENT_TICKET = new Integer(3);
  
  final static public String PREF_BuildMonitorRefreshInterval = "com.ibm.etools.iseries.core.preferences.JobMonitor.RefreshInterval"; //$NON-NLS-1$
  /**
   * Sentinel for "no automatic refresh"; resetTimer schedules nothing when the interval equals it.
   */
  final public static int NEVER = Integer.MAX_VALUE;

  static private JobTicketManager singleton;

  /**
   * Created on the first call, which reads ticket files and preferences through the constructor.
   */
  static public JobTicketManager getDefault()
  {
    if (singleton == null)
    {
      singleton = new JobTicketManager();
    }
    
    return singleton;
  }
  
  static public void initDefaults(IPreferenceStore store)
  {
    store.setDefault(PREF_BuildMonitorRefreshInterval, NEVER);
  }
  
  private List tickets = new ArrayList();
  private JobTicket currentTicket;
  private int interval;
  /**
   * A daemon timer thread, so pending refreshes do not keep the JVM running.
   */
  private Timer timer = new Timer(true);
  private TimerTask task;
  
  private JobTicketManager()
  {
    loadTickets();
    loadInterval();
    resetTimer();
  }
  
  private void loadInterval()
  {
    Plugin plugin = QSYSSubSystemPlugin.getDefault();
    Preferences store = plugin.getPluginPreferences();
    interval = store.getInt(PREF_BuildMonitorRefreshInterval);
    // A stored value of 0 is treated as NEVER, so a missing preference disables refreshing.
    if (interval == 0)
    {
      interval = NEVER;
    }

    // Observable only delivers notifyObservers after setChanged, so each notification here is
    // preceded by it.
    setChanged();
    notifyObservers(INTERVAL);
  }
  
  private void saveInterval()
  {
    Plugin plugin = QSYSSubSystemPlugin.getDefault();
    Preferences store = plugin.getPluginPreferences();
    store.setValue(PREF_BuildMonitorRefreshInterval, interval);
    plugin.savePluginPreferences();
  }
  
  private void loadTickets()
  {
    IPath stateLocation = QSYSSubSystemPlugin.getDefault().getStateLocation();
    stateLocation = stateLocation.append("jobtickets"); //$NON-NLS-1$
    File folder = stateLocation.toFile();
    // A missing folder leaves the list empty and sends no notification; files for which createFrom
    // returns null are skipped.
    if (folder.exists()) 
    {
      File[] files = folder.listFiles();
      
      for (int i = 0; i < files.length; ++i)
      {
        JobTicket ticket = JobTicket.createFrom(files[i]);
        if (ticket != null)
        {
          tickets.add(ticket);
        }
      }
  
      setChanged();
      notifyObservers(TICKETS);
    }
  }
  
  /**
   * Cancels any earlier task first, so at most one refresh task is scheduled at a time.
   */
  public void resetTimer()
  {
    if (task != null)
    {
      task.cancel();
      task = null;
    }
    
    if (interval == NEVER)
    {
      return;
    }
    
    // The interval is in seconds. For example, 30 gives 30000 ms: the first refresh runs after 30
    // s and then every 30 s.
    long delay = 1000 * interval;
    task = new TimerTask()
    {
      public void run()
      {
        refresh();
      }
    };
    
    timer.scheduleAtFixedRate(task, delay, delay);
  }
  
  /**
   * An equal ticket already in the list is removed, and the new one is appended at the end,
   * becomes current and is saved. Always returns true.
   */
  public synchronized boolean add(JobTicket ticket)
  {
    // Do not add duplicates.
    //
    for (int i = 0; i < tickets.size(); ++i)
    {
      JobTicket existingTicket = (JobTicket)tickets.get(i);
      if (existingTicket.equals(ticket))
      {
        tickets.remove(existingTicket);
        break;
      }
    }
    
    currentTicket = ticket;
    ticket.save();
    tickets.add(ticket);
    setChanged();
    notifyObservers(TICKETS);
    setChanged();
    notifyObservers(CURRENT_TICKET);
    
    return true;
  }
  
  public synchronized void remove(JobTicket ticket)
  {
    IJobTicketSource ticketSource = ticket.getJobTicketSource();
    // The ticket's source can veto removal; a ticket with no source is always removed, and the
    // source is told only after removal.
    if (ticketSource == null || ticketSource.canRemove(ticket))
    {
      tickets.remove(ticket);
      ticket.clearMemento();
      setChanged();
      notifyObservers(TICKETS);
      if (currentTicket == ticket)
      {
        currentTicket = null;
      }
      
      if (ticketSource != null)
      {
        ticketSource.jobRemoved(ticket);
      }
    }
  }
  
  public void removeAll()
  {
    // Iterates backwards so removing an entry does not shift the entries not yet visited. Vetoed
    // tickets stay, but currentTicket is cleared regardless.
    for (int i = tickets.size() - 1; i >= 0; --i)
    {
      JobTicket ticket = (JobTicket)tickets.get(i);
      
      IJobTicketSource ticketSource = ticket.getJobTicketSource();
      if (ticketSource == null || ticketSource.canRemove(ticket))
      {
        tickets.remove(ticket);
        ticket.clearMemento();
        
        if (ticketSource != null)
        {
          ticketSource.jobRemoved(ticket);
        }
      }
    }
   
    setChanged();
    notifyObservers(TICKETS);
    currentTicket = null;
  }
  
  public void refresh()
  {
    // Skips all work while nobody is listening; otherwise it refreshes only unfinished tickets
    // whose connection is up, then notifies even if none were refreshed.
    if (countObservers() == 0)
    {
      return;
    }

    for (int i = 0; i < tickets.size(); ++i)
    {
      JobTicket ticket = (JobTicket)tickets.get(i);
      if (!ticket.isFinished() && ticket.getConnection().isConnected())
      {
        ((JobTicket)tickets.get(i)).refresh();
      }
    }

    setChanged();
    notifyObservers(TICKETS);
  }
  
  public JobTicket[] getTickets()
  {
    // Returns a new array, so callers cannot change the manager's list through it.
    JobTicket[] result = new JobTicket[tickets.size()];
    int i = 0;
    for (Iterator iterator = tickets.iterator(); iterator.hasNext();)
    {
      JobTicket ticket = (JobTicket)iterator.next();
      result[i] = ticket;
      ++i;
    }
    
    return result;
  }
  
  public int getInterval()
  {
    return interval;
  }
  
  public void setInterval(int interval)
  {
    // Neither saved nor applied to the timer until commitInterval is called.
    this.interval = interval;
    setChanged();
    notifyObservers(INTERVAL);
  }
  
  public void commitInterval()
  {
    saveInterval();
    resetTimer();
  }
  
  public JobTicket getCurrentTicket()
  {
    return currentTicket;
  }
}
