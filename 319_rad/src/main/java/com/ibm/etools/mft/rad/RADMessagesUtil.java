package com.ibm.etools.mft.rad;

import com.ibm.etools.mft.rad.ui.RADDetailedMessageDialog;
import com.ibm.etools.mft.util.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

/**
 * This class provides common methods to write trace and show error messages.
 */
public class RADMessagesUtil implements RADConstants {
  public static final String copyright =
	  "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	  "5724-E11, 5724-E26 "                          + //$NON-NLS-1$
	  "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." + //$NON-NLS-1$
	  " US Government Users Restricted Rights - "    + //$NON-NLS-1$
	  "Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
	  "ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Post the exception as an error dialog box, using reason code 800.
   */
  public static void postErrorOnException(Throwable t, String title) {
    // Passes no status, so the error is always reported through reason code 800.
    postErrorOnException(t, title, null);
  }

  /**
   * Post the exception as an error dialog box, using reason code 800.
   */
  public static void postErrorOnException(Throwable t, String title, IStatus s) {
    // A null throwable posts nothing at all.
    if (t == null)
      return;
    // A multi-status is shown whole, and the exception is then not used.
    if (s != null && s.isMultiStatus()) {
      openError(s, null, title);
      return;
    }
    postErrorMessage(800,
      new Object[] { t.getClass().getName()},
      new Object[] { t.getClass().getName(), t.getMessage()},
      title);
  }

  /**
   * Post a message to the user via an error dialog box.
   *
   * @param rc Reason code
   * @param situationArgs Messages args for situation
   * @param reasonArgs Message args for reason
   * @param titleKey Title key
   */
  public static void postErrorMessage(
    int rc,
    Object[] situationArgs,
    Object[] reasonArgs,
    String titleKey) {
    // The title is looked up as a resource-bundle key, so a plain title string would not be found.
    String title = RADPlugin.getDefaultResourceBundle().getString(titleKey);
    openError(rc, situationArgs, reasonArgs, title);
  }

  /**
   * Display some text in a dialog which also allows a detailed exception
   *
   * @param rc Reason code
   * @param situationArgs Messages args for situation
   * @param reasonArgs Message args for reason
   * @param t throwable/exception
   * @param titleKey Title key
   */
  public static void displayWithDetailedException(
    int rc,
    Object[] situationArgs,
    Object[] reasonArgs,
    final Throwable t,
    String titleKey) {
    final String title =
      RADPlugin.getDefaultResourceBundle().getString(titleKey);
    final String situation =
      Messages.getInstance().getSituation(rc, situationArgs);
    final String reason = Messages.getInstance().getReason(rc, reasonArgs);

    // The reason becomes the parent message, and the throwable's message and stack trace are
    // merged in as its child. The throwable must not be null.
    MultiStatus status =
      new MultiStatus(RAD_PLUGIN_ID, IStatus.ERROR, reason, null);
    IStatus exceptionMessage =
      new Status(
        IStatus.ERROR,
        RAD_PLUGIN_ID,
        IStatus.ERROR,
        t.getMessage(),
        t);
    status.merge(exceptionMessage);

    openError(status, situation, title);
  }

  /**
   * Open an error using the situation string and the given throwable information
   */
  public static void openError(IStatus status, String situation, String title) {
    openUserMessageDialog(status, situation, title, "dialog_error_image"); //$NON-NLS-1$
  }

  /**
   * Open an error using reason code and arguments.
   * @param rc Reason code
   * @param situationArgs Message args for situation
   * @param reasonArgs Message args for reason
   * @param title Title
   */
  public static void openError(
    int rc,
    Object[] situationArgs,
    Object[] reasonArgs,
    String title) {
    openUserMessageDialog(
      rc,
      situationArgs,
      reasonArgs,
      title,
      "dialog_error_image"); //$NON-NLS-1$
  }

  /**
   * Runs the dialog asynchronously on the UI thread, so this can be called from any thread and
   * returns before the dialog opens. The trace lines are written immediately.
   */
  protected static void openUserMessageDialog(final int rc, final Object[] situationArgs, final Object[] reasonArgs, final String title, final String severity) {

	  final Display display = getDisplay();
	  final String situation = Messages.getInstance().getSituation(rc, situationArgs);
	  final String reason = Messages.getInstance().getReason(rc, reasonArgs);
	  final Status status = new Status(IStatus.ERROR, RAD_PLUGIN_ID, IStatus.ERROR, reason, null);

	  // Only the run method is used; display.asyncExec runs it on the UI thread and never starts
	  // the Thread.
	  Thread runnable = new Thread() {
		  public void run() {
			  RADDetailedMessageDialog.open(display.getActiveShell(),
					  title,
					  situation,
					  status,
					  severity);
		  }
	  };
	  display.asyncExec(runnable);

	  Trace.trace(Trace.SEVERE, situation);
	  Trace.trace(Trace.SEVERE, status.toString());
  }

  /**
   * Shows a multi-status in a dialog; any other status is posted through
   * its exception.
   */
  protected static void openUserMessageDialog(IStatus status, final String situation, final String title, final String severity) {

	  if (status == null) {
		  return;
	  }

	  // Only a multi-status opens the detailed dialog directly; any other status falls back to
	  // reporting its exception.
	  if (status.isMultiStatus()) {

		  final MultiStatus multi = (MultiStatus) status;
		  final Display display = getDisplay();

		  Thread runnable = new Thread() {
			  public void run() {
				  RADDetailedMessageDialog.open(display.getActiveShell(),
						  title,
						  situation,
						  multi,
						  severity);
			  }
		  };

		  display.asyncExec(runnable);

		  Trace.trace(Trace.SEVERE, situation);
		  Trace.trace(Trace.SEVERE, multi.toString());
	  } else {
		  final Throwable t = status.getException();
		  // If the status carries no exception, postErrorOnException shows nothing, but the trace
		  // lines below are still written.
		  postErrorOnException(t, title);

		  Trace.trace(Trace.SEVERE, situation);
		  Trace.trace(Trace.SEVERE, String.valueOf(t));
	  }
  }

  /**
   * Prefers the current thread's display and falls back to the default display when called off the
   * UI thread.
   */
  protected static Display getDisplay() {
    Display display = Display.getCurrent();
    if (display == null) {
      display = Display.getDefault();
    }
    return display;
  }
}
