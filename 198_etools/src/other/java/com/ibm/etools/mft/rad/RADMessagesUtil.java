/*
 * Shows error dialogs for the plug-in and writes each error to trace. An exception becomes a
 * message built from a numbered situation and reason, and a multi-status goes straight to a
 * detailed dialog. A plain status is unwrapped to its exception and sent back through the
 * exception path. Each dialog is queued with asyncExec on the display, so callers on any thread
 * return before it opens.
 */
package com.ibm.etools.mft.rad;

import com.ibm.etools.mft.admin.ui.DetailedMessageDialog;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.util.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

/**
 * Message handler for the RAD plug-in. 
 */
public class RADMessagesUtil implements RADConstants
{
    public static final String copyright =
        "Licensed Material - Property of Example Vendor " 
    	+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,"
    	+ "duplication or disclosure restricted by GSA ADP Schedule "
    	+ "Contract with Example Vendor.";

	public static void postErrorOnException(Throwable t, String titleKey)
	{
		postErrorOnException(t, titleKey, null);
	}

	public static void postErrorOnException(Throwable t, String titleKey,
		IStatus status)
	{
		// A null throwable shows nothing and writes no trace.
		if (t == null)
			return;

		// A multi-status already carries its details, so it is shown whole; otherwise message 800
		// is built from the throwable's class name and message.
		if (status != null && status.isMultiStatus())
		{
			openError(status, null, titleKey);
		} else
		{
			postErrorMessage(
				800,
				new Object[] {
					t.getClass().getName(), },
				new Object[] {
					t.getClass().getName(),
					t.getMessage()},
				titleKey);				
		}
	}
		
	// this method will translate the Exception among the parameters into a IStatus
	public static void displayWithDetailedException(int errorCode, Object[] arguments, Object[] reasonArguments, Throwable t, String titleKey) {
		String title = RADPlugin.getInstance().getString(titleKey);
		String situation = Messages.getInstance().getSituation(errorCode, arguments);
		String reason = Messages.getInstance().getReason(errorCode, reasonArguments);
		
		MultiStatus multiStatus = new MultiStatus(RAD_PLUGIN_ID, IStatus.ERROR, reason, null);
		// t must not be null here; its message and the throwable itself become a child of the
		// multi-status, whose own message is the reason text.
		Status exceptionStatus = new Status(IStatus.ERROR, RAD_PLUGIN_ID, IStatus.ERROR, t.getMessage(), t);
		multiStatus.merge(exceptionStatus);
		
		openError(multiStatus, situation, title);
	}
		
	public static void postErrorMessage(int errorCode, Object arguments[], Object[] reasonArguments, String titleKey) {
		final String title = RADPlugin.getInstance().getString(titleKey);
		final Display display = getDisplay();
		final String situation = Messages.getInstance().getSituation(errorCode, arguments);
		final String reason = Messages.getInstance().getReason(errorCode, reasonArguments);
		final Status status = new Status(IStatus.ERROR, RAD_PLUGIN_ID, IStatus.ERROR, reason, null);			
		
		// The dialog is built later on the UI thread, while the trace line is written at once on
		// the calling thread.
		display.asyncExec(new Thread() {
			public void run() {
				DetailedMessageDialog.open(display.getActiveShell(), title, situation, status, IStatus.ERROR);
			}
		});
		TraceFactory.eINSTANCE.error("RADMessagesUtil:openError " + situation + " " + reason);
	}
	
	public static void openError(IStatus status, final String situation, final String titleKey) {
		if (status == null)
			return;

		if (status.isMultiStatus()) {			
			final MultiStatus multiStatus = (MultiStatus) status;
			final Display display = getDisplay();
			
			display.asyncExec(new Thread() {
				public void run() {
					DetailedMessageDialog.open(display.getActiveShell(), titleKey, situation, multiStatus, IStatus.ERROR);
				}
			});
			TraceFactory.eINSTANCE.error("RADMessagesUtil:openUserMessageDialog " + situation + " " + multiStatus);
		} else {
			// A plain status is unwrapped to its exception; when that exception is null, nothing
			// is shown and only the trace line below is written.
			postErrorOnException(status.getException(), titleKey);
			TraceFactory.eINSTANCE.error("RADMessagesUtil:openUserMessageDialog " + situation);
		}
	}

	protected static Display getDisplay() {
		// Uses the calling thread's display when it has one, and the default display otherwise.
		Display display = Display.getCurrent();
		if (display == null)
			display = Display.getDefault();
		return display;
	}
}
