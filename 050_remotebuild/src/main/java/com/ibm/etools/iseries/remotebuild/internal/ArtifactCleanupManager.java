/*
 * Runs artifact cleanup periodically on a daemon timer and restarts the schedule when the
 * artifactAge preference changes. Each tick reads the current age and runs a new cleanup action
 * with the fixed chunk size. start creates a new timer on every call, so it should be paired with
 * stop; reset does both.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.actions.ArtifactCleanupAction;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class ArtifactCleanupManager implements IPropertyChangeListener {
    
	private Timer timer;
	/**
	 * interval and delay are in minutes and are converted to milliseconds in start.
	 */
	private int interval;
	private int delay;
	private int chunkSize;
	private IPreferenceStore store;
	
	public ArtifactCleanupManager(int delay, int interval, int chunkSize) {
	    this.interval = interval;
	    this.delay = delay;
	    this.chunkSize = chunkSize;
	    store = RBPlugin.getDefault().getPreferenceStore();
	    store.addPropertyChangeListener(this);
	}
	
	public void start() {
		// true makes the timer thread a daemon, so it does not keep the JVM running.
		timer = new Timer(true);
		TimerTask task = new TimerTask() {
		    public void run() {
		        // The age is read on every tick, so each run uses the latest preference value.
		        int age = store.getInt("artifactAge"); //$NON-NLS-1$
		        Action action = new ArtifactCleanupAction(age, chunkSize);
		        action.run();
		    }
		};
		// Multiplying by a long avoids int overflow. For example, a delay of 5 gives 300000 ms and
		// an interval of 60 gives 3600000 ms.
		long msDelay = delay * 60000L;
		long msInterval = interval * 60000L;
		timer.schedule(task, msDelay, msInterval);
	}
	
	public void stop() {
	    if (timer == null)
	        return;
	    // A cancelled Timer cannot be scheduled again, so the field is cleared and start builds a
	    // new one.
	    timer.cancel();
	    timer = null;
	}

	public void reset() {
	    stop();
	    start();
	}

    /**
     * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getProperty();
        // Only an artifactAge change restarts the schedule, which also restarts the initial delay.
        // Other preference changes are ignored.
        if (propertyName.equals("artifactAge")) { //$NON-NLS-1$
            reset();
        }
        
    }
}
