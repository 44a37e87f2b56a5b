package com.ibm.etools.iseries.rse.ui.view.errorlist;

import com.ibm.etools.iseries.rse.util.ShowEventsFileInErrorListView;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSEventFileInformation;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a compile's events file in the Error List view: the QSYS command subsystem fires a system
 * resource change event (type 160) with the events file's information when a compile ends and
 * its events file is to be shown; this listener (registered on the system registry by the
 * plug-in) opens it on the display thread.
 */
public class QSYSErrorListTriggerListener implements ISystemResourceChangeListener
{
	/** The event type of "show this events file". */
	public static final int EVENT_SHOW_EVENTS_FILE = 160;

	private static QSYSErrorListTriggerListener listener;

	public static synchronized QSYSErrorListTriggerListener getListener()
	{
		if (listener == null)
			listener = new QSYSErrorListTriggerListener();
		return listener;
	}

	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{
		if (event.getType() != EVENT_SHOW_EVENTS_FILE || !(event.getSource() instanceof QSYSEventFileInformation))
			return;
		final QSYSEventFileInformation evfInfo = (QSYSEventFileInformation) event.getSource();
		final Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run()
			{
				Shell shell = display.getActiveShell();
				new ShowEventsFileInErrorListView(shell, new NullProgressMonitor(), evfInfo);
			}
		});
	}
}
