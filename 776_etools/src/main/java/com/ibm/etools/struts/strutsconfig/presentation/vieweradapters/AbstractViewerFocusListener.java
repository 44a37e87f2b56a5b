package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TypedListener;

/**
 * <p>
 * Timed listener for focus lost notification. 
 * <p>
 */
public abstract class AbstractViewerFocusListener implements ActionListener, FocusListener {
	
	
	protected J2EETimedKeyListener timedKeyListener;
	private int timeLimit = -1;

	/**
	 * The constructor allows for a customizable time delay.
	 * 
	 * @param timeLimit The time limit for the timed key listener.
	 */
	public AbstractViewerFocusListener(int timeLimit) {
		this.timeLimit = timeLimit;
	}


	/**
	 * Implementation of ActionListener interface.
	 */
	public void actionPerformed(ActionEvent e) {
		// Notify the focus lost handle on the correct thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Event event = new Event();
				// The target is the widget that last gained focus, recorded in focusGained.
				event.widget = timedKeyListener.getMonitoringTarget();
				
  				// The timer can fire after the widget closed, so a disposed widget is skipped.
  				if (event.widget.isDisposed()) {
  					// disposed widget, don't bother notifying
  					return;
  				}

				FocusEvent fe = new FocusEvent(event);
				event = null;
				focusLost(fe);
			}
		});
	}

	/**
	 * Hook for clients to intercept the focus gained event. Overriding clients should call super.focusGained to invoke
	 * the monitoring handler.
	 * 
	 * @param e The focus event.
	 */
	public void focusGained(FocusEvent e) {
		// focus event related - use default monitoring target
		
		if (timedKeyListener == null) {
			// The time-limited listener is replaced by the default one whenever timeLimit is zero
			// or more.
			timedKeyListener = new J2EETimedKeyListener(timeLimit, this);
			if (timeLimit >= 0) {
				// create timed listener
				timedKeyListener = new J2EETimedKeyListener(this);
			}
		}

		TypedListener listener = new TypedListener(timedKeyListener);
		// Key and mouse releases are listened to on the widget for the timed focus loss; a new
		// listener is added on every focus gain.
		e.widget.addListener(SWT.KeyUp, listener);
		e.widget.addListener(SWT.MouseUp, listener);

		timedKeyListener.setMonitoringTarget(e.widget);
	}
	
	/**
	 * Hook for clients to intercept the focus lost event.
	 * 
	 * @param e The focus event.
	 */
	public void focusLost(FocusEvent e) {
	}
}
