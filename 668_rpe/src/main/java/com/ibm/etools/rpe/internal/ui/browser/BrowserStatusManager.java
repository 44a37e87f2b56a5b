package com.ibm.etools.rpe.internal.ui.browser;

import com.ibm.etools.rpe.browser.BrowserStatusListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fans browser status events out to listeners and fires an idle event once nothing has completed
 * for IDLE_DELAY milliseconds.
 */
public class BrowserStatusManager {
	
	// Delay in milliseconds after a completed event before the idle event is fired
	private static final int IDLE_DELAY = 500;
	
	public final static int EVENT_BROWSER_UPDATE_STARTED = 0;
	public final static int EVENT_BROWSER_UPDATE_COMPLETE = 1;
	public final static int EVENT_BROWSER_REALOAD_STARTED = 2;		// fired when the page is reloaded
	public final static int EVENT_BROWSER_REALOAD_COMPLETE = 3;		
	public final static int EVENT_DEFERRED_SCRIPTS_STARTED = 4;		// fired when deferred scripts are executed
	public final static int EVENT_DEFERRED_SCRIPTS_COMPLETE = 5;

	private Timer timer = new Timer();
	private TimerTask timerTask;
	private List<BrowserStatusListener> listeners = new ArrayList<BrowserStatusListener>();
	
	/**
	 * Add a BrowserStatus listener.
	 * @param browserStatusListener
	 */
	public synchronized void addListener(BrowserStatusListener browserStatusListener) {
		listeners.add(browserStatusListener);
	}
	
	/**
	 * Remove a BrowserStatus listener.
	 * @param browserStatusListener
	 */
	public synchronized void removeListener(BrowserStatusListener browserStatusListener) {
		listeners.remove(browserStatusListener);
	}
	
	/**
	 * Fire a browser status event.
	 * @param event	Event id.
	 */
	public synchronized void fireBrowserStatusEvent(int event) {
		
		// Iterates over a copy so that listeners can add or remove listeners during a callback.
		Iterator<BrowserStatusListener> iterator = new ArrayList<BrowserStatusListener>(listeners).iterator();
		while (iterator.hasNext()) {
			try {
				BrowserStatusListener browserStatusListener = iterator.next();
				switch(event) {
					case EVENT_BROWSER_UPDATE_STARTED :
						browserStatusListener.browserUpdateStarted();
						break;
					
					case EVENT_BROWSER_UPDATE_COMPLETE :
						browserStatusListener.browserUpdateComplete();
						// A complete event restarts the idle countdown once for every listener,
						// but only the last schedule survives.
						eventCompleted();
						break;
						
					case EVENT_BROWSER_REALOAD_STARTED :
						browserStatusListener.browserReloadStarted();
						break;
						
					case EVENT_BROWSER_REALOAD_COMPLETE :
						browserStatusListener.browserReloadComplete();
						eventCompleted();
						break;

					case EVENT_DEFERRED_SCRIPTS_STARTED :
						browserStatusListener.deferredScriptsStarted();
						break;
						
					case EVENT_DEFERRED_SCRIPTS_COMPLETE :
						browserStatusListener.deferredScriptsComplete();
						eventCompleted();
						break;
						
				}
			} catch (Exception ex) {
				// something went wrong notifying the listener, protect the other listeners.
			}
		}
	}
	
	/**
	 * The browser is no longer doing anything (after a delay).
	 * Call the listeners accordingly.
	 */
	private void fireBrowserIdleEvent() {
		
		// Called from the timer thread, not the UI thread
		Iterator<BrowserStatusListener> iterator = new ArrayList<BrowserStatusListener>(listeners).iterator();
		while (iterator.hasNext()) {
			try {
				BrowserStatusListener browserStatusListener = iterator.next();
				browserStatusListener.browserIdle();
			} catch (Exception ex) {
				// something went wrong notifying the listener, protect the other listeners.
			}
		}
	}
	
	/**
	 * Reset the timer task.
	 */
	private synchronized void eventCompleted() {
		// Cancelling the pending task means a burst of completions yields one idle event 500 ms
		// after the last one.
		if (timerTask != null) timerTask.cancel();
		timerTask = new TimerTask() {

			public void run() {
				fireBrowserIdleEvent();
			}
		};

		timer.schedule(timerTask, IDLE_DELAY);
	}
	
}
