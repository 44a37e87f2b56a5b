/*
 * A system Job that polls heap usage and publishes severity events through OSGi EventAdmin. Each
 * run takes used heap as a percentage of the maximum, sends the first of the critical, serious and
 * normal thresholds it exceeds, then reschedules itself after INTERVAL milliseconds. The done
 * listener reschedules a cancelled run. On VMs other than Oracle, the constructor also puts a
 * critical usage threshold on the heap pools, listens for the resulting notifications, and watches
 * preferences so that interval and threshold changes apply to the static fields. start begins
 * polling, and stop detaches the listeners, wakes the job and waits for it to end.
 */
package com.ibm.etools.performance.core.internal;

import com.ibm.etools.performance.core.Severity;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryNotificationInfo;
import java.text.NumberFormat;

import javax.management.ListenerNotFoundException;
import javax.management.Notification;
import javax.management.NotificationEmitter;
import javax.management.NotificationListener;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.osgi.util.NLS;
import org.osgi.service.event.EventAdmin;
import org.osgi.util.tracker.ServiceTracker;

public final class MemoryMonitor extends Job implements IJobChangeListener, NotificationListener, IEclipsePreferences.IPreferenceChangeListener
{
    /**
     * Formats the heap drop shown in the job's status message.
     */
    public static final NumberFormat _nf = NumberFormat.getNumberInstance();

    /**
     * Read once at class load. A missing key gives -1, so the interval becomes -1000. The interval
     * is stored in milliseconds while the preference is in seconds, and the thresholds are in
     * percent. preferenceChange updates all four.
     */
    private static volatile int INTERVAL = 1000 * InternalUtil.getPreferenceIntValue(InternalUtil.P_MONITOR_INTERVAL);
    private static volatile int CRITICAL_THRESHOLD = InternalUtil.getPreferenceIntValue(InternalUtil.P_CRITICAL_THRESHOLD); 
    private static volatile int SERIOUS_THRESHOLD = InternalUtil.getPreferenceIntValue(InternalUtil.P_SERIOUS_THRESHOLD); 
    private static volatile int NORMAL_THRESHOLD = InternalUtil.getPreferenceIntValue(InternalUtil.P_NORMAL_THRESHOLD); 
    
    private static final MemoryMXBean _mbean = ManagementFactory.getMemoryMXBean();
    /**
     * Set by stop. A run that sees it returns without rescheduling, which ends the polling loop.
     */
    private volatile boolean _shutdown = false;
    private final ServiceTracker<EventAdmin,EventAdmin> _eventTracker;
    /**
     * Last formatted heap drop after a successful send. It repeats in each later status until
     * another send succeeds.
     */
    private String _lastSaved = "0"; //$NON-NLS-1$

    public MemoryMonitor()
    {
        super(PerformanceMessages.LowMemoryMonitor); 
        setSystem(true);

        // Prepare an EventAdmin service tracker
        _eventTracker = new ServiceTracker<EventAdmin,EventAdmin>(InternalUtil.getBundleContext(), EventAdmin.class.getName(), null);
        _eventTracker.open();

        if (InternalUtil.isOracleVM())
        {
            // If running in an Oracle VM then only prepare the ServiceTracker for
            // event propagation.  For now, we are not going to do anything with
            // the notifications.
            return;
        }
        
        // Listening to its own job events lets done reschedule after a cancel.
        this.addJobChangeListener(this);
        
        // Set the heap usage threshold used for notifications
        try
        {
            // The critical percentage becomes the pool threshold. A value outside 0..100, such as
            // -1 from a missing preference, or no pool accepting it, raises a RuntimeException.
            // That exception is logged so construction continues.
            InternalUtil.setJavaHeapThreshold(CRITICAL_THRESHOLD);
        }
        catch (RuntimeException e)
        {
            InternalUtil.handleException(e);
        }

        // Register for threshold events
        NotificationEmitter emitter = (NotificationEmitter)_mbean;
        // Pool threshold crossings arrive as MXBean notifications in handleNotification.
        emitter.addNotificationListener(this, null, null);

        // Watch for changes to preference settings
        InstanceScope.INSTANCE.getNode(InternalUtil.getBundleId()).addPreferenceChangeListener(this);

        // Keep only the latest result of this job in the progress view
        QualifiedName keepone = new QualifiedName("org.eclipse.ui.workbench.progress", "keepone"); //$NON-NLS-1$ //$NON-NLS-2$
        setProperty(keepone, Boolean.TRUE);
    }
    
	/**
	 * Any MemoryMonitor counts as the same family, so job-manager calls made by family cover every
	 * monitor instance.
	 */
	public boolean belongsTo(Object family) {
		if (this.getClass() == family.getClass()) {
			return true;
		}
		return false;
	}

    protected IStatus run(IProgressMonitor monitor)
    {
        monitor.beginTask("", 1); //$NON-NLS-1$

        // Runs only while not shut down and the interval is non-zero. Otherwise the job ends
        // without rescheduling.
        if (_shutdown == false && INTERVAL != 0)
        {
            long used = InternalUtil.getUsedHeapBytes();
            long total = InternalUtil.getMaxJavaHeapBytes();
            // Example: 900 MB used of a 1000 MB maximum gives 90. With the defaults 95, 90 and 85,
            // 90 is not above 95 or 90 but is above 85, so a NORMAL event is sent. The division
            // truncates and every check is strictly greater-than.
            long percent = (used * 100) / total;

            // send the appropriate event
            if (percent > CRITICAL_THRESHOLD)
            {
                // Critical violation
                if (EventSender.instance().send(InternalUtil.getEventAdmin(_eventTracker), Severity.CRITICAL))
                {
                    // After a successful send, the drop in used heap since the reading is stored
                    // as a formatted byte count. It is negative if usage grew.
                    long usedAfter = InternalUtil.getUsedHeapBytes();
                    _lastSaved = _nf.format(used - usedAfter);
                }
            }
            else if (percent > SERIOUS_THRESHOLD)
            {
                // Serious violation
                if (EventSender.instance().send(InternalUtil.getEventAdmin(_eventTracker), Severity.SERIOUS))
                {
                    long usedAfter = InternalUtil.getUsedHeapBytes();
                    _lastSaved = _nf.format(used - usedAfter);
                }
            }
            else if (percent > NORMAL_THRESHOLD)
            {
                // over threshold
                if (EventSender.instance().send(InternalUtil.getEventAdmin(_eventTracker), Severity.NORMAL))
                {
                    long usedAfter = InternalUtil.getUsedHeapBytes();
                    _lastSaved = _nf.format(used - usedAfter);
                }
            }
            monitor.done();
            // The job name shows the current percentage, and scheduling again here keeps the poll
            // repeating.
            setName(NLS.bind(PerformanceMessages.LMMHeapUsage, Long.valueOf(percent)));
            doSchedule();
            
            return new Status(IStatus.OK, InternalUtil.getBundleId(), NLS.bind(PerformanceMessages.LMMSaved, _lastSaved));
        }
        return Status.OK_STATUS;
    }

    public void aboutToRun(IJobChangeEvent event)
    {
        // do nothing
    }

    public void awake(IJobChangeEvent event)
    {
        // do nothing
    }

    public void done(IJobChangeEvent event)
    {
        // A cancelled run never reaches the doSchedule in run, so it is rescheduled here.
        if (event.getResult().getSeverity() == IStatus.CANCEL)
        {
            doSchedule();
        }
    }

    public void running(IJobChangeEvent event)
    {
        // do nothing
    }

    public void scheduled(IJobChangeEvent event)
    {
        // do nothing
    }

    public void sleeping(IJobChangeEvent event)
    {
        // do nothing
    }

    public void start()
    {
        doSchedule();
    }

    private void doSchedule()
    {
        // Non-positive intervals schedule nothing. These include 0 for off and -1000 from a
        // missing preference.
        if (INTERVAL > 0)
        {
            this.schedule(INTERVAL);
        }
    }

    public void stop()
    {
        // The flag is set first so the run woken below returns without rescheduling. wakeUp(0)
        // runs a sleeping job now, and join waits for it to finish. On an Oracle VM the listeners
        // were never added, and the ListenerNotFoundException from the notification removal is
        // ignored.
        _shutdown = true;
        InstanceScope.INSTANCE.getNode(InternalUtil.getBundleId()).removePreferenceChangeListener(this);
        NotificationEmitter emitter = (NotificationEmitter)_mbean;
        try
        {
            emitter.removeNotificationListener(this);
        }
        catch (ListenerNotFoundException e)
        {
            // ignore
        }
        this.removeJobChangeListener(this);
        wakeUp(0);
        try
        {
            join();
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag that the InterruptedException cleared.
            Thread.currentThread().interrupt();
        }
    }

    // If called, the heap usage threshold was exceeded. Time to notify.
    public void handleNotification(Notification notification, Object handback)
    {
        String notifType = notification.getType();
        
        // Only threshold-exceeded notifications act. They come from the pool thresholds set in the
        // constructor, and each one sends CRITICAL.
        if (notifType.equals(MemoryNotificationInfo.MEMORY_THRESHOLD_EXCEEDED))
        {
            EventSender.instance().send(InternalUtil.getEventAdmin(_eventTracker), Severity.CRITICAL);
        }
    }

    public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event)
    {
        boolean schedule = false;
        try
        {
            if (InternalUtil.P_MONITOR_INTERVAL.equals(event.getKey()))
            {
                int prev = INTERVAL;
                // A removed interval becomes 0 (off). A new value is in seconds and stored as
                // milliseconds, so "5" gives 5000.
                if (event.getNewValue() == null)
                {
                    INTERVAL = 0;
                }
                else
                {
                    INTERVAL = 1000 * Integer.parseInt((String)event.getNewValue());
                }
                // Turning from off to on needs a fresh schedule because no run is pending. Any
                // other change just wakes a sleeping job so the new values apply at once.
                if (prev == 0 && INTERVAL > 0)
                {
                    schedule = true;
                }
            }
            else if (InternalUtil.P_NORMAL_THRESHOLD.equals(event.getKey()))
            {
                String value = (String)event.getNewValue();
                // Removing a threshold key keeps the previous value.
                if (value != null)
                {
                    NORMAL_THRESHOLD = Integer.parseInt(value);
                }
            }
            else if (InternalUtil.P_SERIOUS_THRESHOLD.equals(event.getKey()))
            {
                String value = (String)event.getNewValue();
                if (value != null)
                {
                    SERIOUS_THRESHOLD = Integer.parseInt(value);
                }
            }
            else if (InternalUtil.P_CRITICAL_THRESHOLD.equals(event.getKey()))
            {
                String value = (String)event.getNewValue();
                if (value != null)
                {
                    CRITICAL_THRESHOLD = Integer.parseInt(value);
                }
            }
            
            if (schedule)
            {
                this.schedule();
            }
            else
            {
                this.wakeUp();
            }
        }
        catch (RuntimeException e)
        {
            // A non-numeric value throws NumberFormatException before the assignment, so the field
            // keeps its old value and the error is logged.
            InternalUtil.handleException(e);
        }
    }
}
