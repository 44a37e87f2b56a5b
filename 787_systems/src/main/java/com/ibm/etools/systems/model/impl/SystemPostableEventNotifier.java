package com.ibm.etools.systems.model.impl;

import com.ibm.etools.systems.model.ISystemResourceChangeEvent;
import com.ibm.etools.systems.model.ISystemResourceChangeListener;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

 /**
 * A class which implements the Runnable interface which is used to deliver
 * resource change events in the event thread.
 */
public class SystemPostableEventNotifier implements Runnable {
	private ISystemResourceChangeEvent event = null;
	private ISystemResourceChangeListener listener = null;
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Construct a SystemPostableEventNotifier. See the run() method
	 * @param listener The ISystemResourceChangeListener which needs to be
	 * notified.
	 * @param event The resource change event which needs to be delivered
	 */
	public SystemPostableEventNotifier(ISystemResourceChangeListener listener,
								ISystemResourceChangeEvent event) {
		// Save data from the arguments
		this.event = event;
		// Both fields must be set before syncExec, because run reads them.
		this.listener = listener;
		// get the display and run this notifier synchronously in its thread
		Shell shell = listener.getShell();
		// The listener and its shell must not be null here. A null fails before run's own null
		// check.
		Display d = shell.getDisplay();
		// This blocks until the listener has run on the display's UI thread, so building the
		// notifier delivers the event.
		d.syncExec(this);
	}

	/**
	 * Run the ISystemResourceChangeListener's systemResourceChanged method.
	 * This must be run in the event thread (ie, a thread part of the
	 * SWT event queue)
	 */
	public void run() {
		if (listener != null) {
			listener.systemResourceChanged(event);
		}
	}
}
