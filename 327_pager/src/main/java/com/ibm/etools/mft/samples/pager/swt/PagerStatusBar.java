/*
 * Builds a four-column status strip with a connection icon, a text area, an unread-messages icon
 * and a stacked pair of scroll arrows, and offers setters that swap images or toggle visibility.
 * showTimeDate starts a background thread that marshals a clock update onto the UI thread through
 * syncExec once a second. showText writes fixed text and clears the shared running flag, so the
 * loop stops at its next check. The images and the flag are static, so all instances share them,
 * and each constructor call reloads the images.
 */
package com.ibm.etools.mft.samples.pager.swt;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * The PagerStatusBar implements the StatusBar functionality for the Pager
 * samples. The control can display: i) text or the date/time; ii) scroll
 * arrows (up & down) (as appropiate if there are more messages than current
 * display); iii) an "unread messages" icon; iv) the connection state.
 */
public class PagerStatusBar implements StatusBar, Runnable {
	public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	/**
	 * Set only at the end of createControl; the background override on the composite reads it to
	 * reach the child labels.
	 */
	Composite control;
	Label connectedLabel;
	Label disconnectedLabel;
	Label statusLabel;
	Label newMessagesLabel;
	Label upLabel;
	Label downLabel;

	/**
	 * Milliseconds the clock thread sleeps between updates.
	 */
	static final int sleepTime = 1000;

	static Image upImage;
	static Image downImage;
	static Image connectedImage;
	static Image newMessagesImage;
	static Image disconnectedImage;

	/**
	 * Static, so one flag covers every instance. showTimeDate starts no second thread while it is
	 * true.
	 */
	public static boolean running = false;

	static Image conImage = disconnectedImage;

	/**
	 * The images must be loaded before createControl, because the labels receive them there; each
	 * file is looked up relative to this class.
	 */
	public PagerStatusBar(Composite parent) {
		connectedImage = ImageDescriptor.createFromFile(getClass(), "queue-conn.gif").createImage();
		newMessagesImage = ImageDescriptor.createFromFile(getClass(), "message-unread.gif").createImage();
		upImage = ImageDescriptor.createFromFile(getClass(), "scroll-up.gif").createImage();
		downImage = ImageDescriptor.createFromFile(getClass(), "scroll-down.gif").createImage();
		disconnectedImage = ImageDescriptor.createFromFile(getClass(), "disconnected.gif").createImage();
		createControl(parent);
	}

	public Control createControl(Composite parent) {
		// Forwards any background colour to every child label so the strip looks uniform.
		Composite i = new Composite(parent, 0) {
			public void setBackground(Color c) {
				super.setBackground(c);
				Control[] ctrls = control.getChildren();
				for (int ix = 0; ix < ctrls.length; ix++) {
					ctrls[ix].setBackground(c);
				}
			}
		};

		// No margins or vertical spacing, so the two arrow images sit flush against each other.
		GridLayout lyt = new GridLayout();
		i.setLayout(lyt);
		lyt.numColumns = 4;
		lyt.marginWidth = 0;
		lyt.marginHeight = 0;
		lyt.verticalSpacing = 0;

		connectedLabel = new Label(i, 262144);
		GridData c;
		connectedLabel.setLayoutData(c = new GridData(GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_CENTER));
		c.verticalSpan = 2;

		statusLabel = new Label(i, 262144);
		statusLabel.setLayoutData(c = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		c.verticalSpan = 2;

		// This label gets its image once here; showUnreadMessages afterwards only toggles its
		// visibility.
		newMessagesLabel = new Label(i, 0);
		newMessagesLabel.setLayoutData(c = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_CENTER));
		c.verticalSpan = 2;
		newMessagesLabel.setImage(newMessagesImage);

		// The first three labels span two rows, so the up arrow fills column four of row one and
		// the down arrow drops to column four of row two.
		upLabel = new Label(i, 0);
		upLabel.setLayoutData(c = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_FILL));
		upLabel.setImage(upImage);

		downLabel = new Label(i, 0);
		downLabel.setLayoutData(c = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_FILL));
		downLabel.setImage(downImage);

		control = i;
		return i;
	}

	/**
	 * Clearing running makes any clock thread exit its loop instead of overwriting this text.
	 */
	public void showText(String msg) {
		running = false;
		statusLabel.setText(msg);
	}

	public void showTimeDate() {
		if (running == false) {
			running = true;
			new Thread(this).start();
		}
	}

	/**
	 * Always makes the label visible and picks the image that matches the state.
	 */
	public void showConnected(boolean showconnected) {
		if (showconnected == true) {
			connectedLabel.setImage(connectedImage);
		} else {
			connectedLabel.setImage(disconnectedImage);
		}
		connectedLabel.setVisible(true);
	}

	public void showUnreadMessages(boolean unreadmessages) {
		newMessagesLabel.setVisible(unreadmessages);
	}

	public void showScrollsUp(boolean upscroll) {
		upLabel.setVisible(upscroll);
	}

	public void showScrollsDown(boolean downscroll) {
		downLabel.setVisible(downscroll);
	}

	public Control getControl() {
		return control;
	}

	/**
	 * Runs off the UI thread and hands each label update to syncExec, because SWT widgets may only
	 * be touched on their display's thread. Interrupts are ignored, and only the running flag ends
	 * the loop.
	 */
	public void run() {
		while (running == true) {
			statusLabel.getDisplay().syncExec(new Runnable() {

				public void run() {
					Date d = new Date();
					String datestr = new SimpleDateFormat("dd.MM.yy").format(d);
					// kk is the 1-24 hour field, so midnight shows as 24; the full label reads as
					// day.month.two-digit-year followed by hours:minutes:seconds.
					String timestr = new SimpleDateFormat("kk:mm:ss").format(d);
					statusLabel.setText(datestr + " " + timestr);
				}
			});
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException ignore) {
			}
		}
	}

}
