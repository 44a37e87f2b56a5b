package com.ibm.etools.iseries.core.jobs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import com.ibm.etools.iseries.core.ISeriesSystemPlugin;

/**
 * The job tickets being watched. Every interval (milliseconds; NEVER for no automatic refresh)
 * the tickets' statuses are read again and the observers told (argument TICKETS); a changed
 * interval takes effect on {@link #commitInterval()}.
 */
public class JobTicketManager extends Observable
{
    public static final Integer TICKETS = new Integer(1);
    public static final Integer INTERVAL = new Integer(2);
    public static final int NEVER = Integer.MAX_VALUE;

    private static JobTicketManager instance;

    private final List tickets = new ArrayList();
    private int interval = 60000;
    private Timer timer;

    public static synchronized JobTicketManager getDefault()
    {
        if (instance == null)
            instance = new JobTicketManager();
        return instance;
    }

    /** Where tickets are saved (the core plug-in's state location), or null outside the platform. */
    File getFolder()
    {
        Bundle bundle = Platform.isRunning() ? Platform.getBundle(ISeriesSystemPlugin.PLUGIN_ID) : null;
        return bundle == null ? null : new File(Platform.getStateLocation(bundle).toFile(), "jobTickets"); //$NON-NLS-1$
    }

    public synchronized void resetTimer()
    {
        if (timer != null)
            timer.cancel();
        timer = null;
        if (interval == NEVER || interval <= 0)
            return;
        timer = new Timer("Job ticket refresh", true); //$NON-NLS-1$
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                refresh();
            }
        }, interval, interval);
    }

    /** @return false when the ticket is there already */
    public synchronized boolean add(JobTicket ticket)
    {
        if (tickets.contains(ticket))
            return false;
        tickets.add(ticket);
        changed(TICKETS);
        return true;
    }

    public synchronized void remove(JobTicket ticket)
    {
        if (tickets.remove(ticket))
        {
            if (ticket.getJobTicketSource() != null)
                ticket.getJobTicketSource().jobRemoved(ticket);
            changed(TICKETS);
        }
    }

    public void refresh()
    {
        JobTicket[] all = getTickets();
        for (int i = 0; i < all.length; i++)
            all[i].refresh();
        changed(TICKETS);
    }

    public synchronized JobTicket[] getTickets()
    {
        return (JobTicket[]) tickets.toArray(new JobTicket[tickets.size()]);
    }

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
        changed(INTERVAL);
    }

    public void commitInterval()
    {
        resetTimer();
    }

    private void changed(Integer what)
    {
        setChanged();
        notifyObservers(what);
    }
}
