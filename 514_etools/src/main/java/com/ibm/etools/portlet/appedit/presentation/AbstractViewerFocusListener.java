package com.ibm.etools.portlet.appedit.presentation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TypedListener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.frameworks.internal.ui.TimedKeyListener;

/*
 * Abstract class to handle the
 * ability for Viewer to do action on focus lost
 * and delay the action in orther to take
 * control of the key board
 */
public abstract class AbstractViewerFocusListener
implements ActionListener, FocusListener {
	protected TimedKeyListener timedKeyListener;

	public void actionPerformed(ActionEvent actionEvent) {

		// Runs on the UI thread and blocks until done, because the timer event may arrive from
		// another thread and widgets are touched here.
		Display.getDefault().syncExec(new Runnable() {
			final ActionEvent e = actionEvent;
			public void run() {
				Event event = new Event();
				event.widget = (Widget) e.getSource();
				// The widget may have been disposed before the delayed event fired; focusLost is
				// skipped then.
				if (!event.widget.isDisposed()) {
					FocusEvent fe = new FocusEvent(event);
					event = null;
					focusLost(fe);
				}

			}
		});
	}

	public void focusGained(FocusEvent e) {
		// One timed key listener is kept and reused across focus changes.
		if(timedKeyListener==null)
		timedKeyListener = new TimedKeyListener(this);
		// add the modify and mouse up listeners
		TypedListener listener = new TypedListener(timedKeyListener);
		// Modify and MouseUp events restart the delayed action, which later reaches
		// actionPerformed.
		e.widget.addListener(SWT.Modify, listener);
		e.widget.addListener(SWT.MouseUp, listener);
	}

	public void focusLost(FocusEvent e) {
		
		}

}
