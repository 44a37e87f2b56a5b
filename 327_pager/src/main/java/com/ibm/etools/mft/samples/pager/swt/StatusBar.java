package com.ibm.etools.mft.samples.pager.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The status line of the pager's screen: a text, the connection and unread-message indicators, the
 * scroll arrows, and the time of day when idle.
 */
public interface StatusBar {

	public Control createControl(Composite parent);

	public Control getControl();

	public void showText(String text);

	/** Shows the date and time, kept current until another text is shown. */
	public void showTimeDate();

	public void showConnected(boolean connected);

	public void showUnreadMessages(boolean unread);

	public void showScrollsUp(boolean up);

	public void showScrollsDown(boolean down);
}
