package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.util.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Display;

/**
 * Static helpers that show message dialogs on the UI thread and trace warnings and errors.
 */
public class MbdaMessagesUtil {
    
  public final static String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
    +"5724-E11, 5724-E26" //$NON-NLS-1$
    +" (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
    +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
    +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
    +"Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Private constructor.
	 */
	private MbdaMessagesUtil(){}
	
	/**
	 * Opens an error message dialog box and trace.
	 * @param messageId
	 * @param situationParams
	 * @param reasonParams
	 */
	public static void openError(
		final int messageId,
		final Object[] situationParams,
		final Object[] reasonParams){

		openUserMessageDialog(
			messageId,
			situationParams,
			reasonParams,
			"dialog_error_image");
	}

	/**
	 * Opens an information message dialog box.
	 * @param messageId
	 * @param situationParams
	 * @param reasonParams
	 */
	public static void openInformation(
		final int messageId,
		final Object[] situationParams,
		final Object[] reasonParams){

		openUserMessageDialog(
			messageId,
			situationParams,
			reasonParams,
			"dialog_info_image");
	}
	/**
	 * Opens a warning message dialog box and trace.
	 * @param messageId
	 * @param situationParams
	 * @param reasonParams
	 */
	public static void openWarning(
		final int messageId,
		final Object[] situationParams,
		final Object[] reasonParams){

		openUserMessageDialog(
			messageId,
			situationParams,
			reasonParams,
			"dialog_warning_image");
	}
	
	/**
	 * @param messageId
	 * @param situationParams
	 * @param reasonParams
	 * @param imageKey
	 */
	protected static void openUserMessageDialog(
		final int messageId,
		final Object[] situationParams,
		final Object[] reasonParams,
        final String imageKey){
      		
		final Display display = getDisplay();
		final String situation = Messages.getInstance().getSituation(messageId, situationParams);
		final String reason = Messages.getInstance().getReason(messageId, reasonParams);
      // Severity is always ERROR; only the image key separates error, warning and information
      // dialogs.
      final Status status =
        new Status(
          IStatus.ERROR,
          "com.ibm.etools.mft.admin", //$NON-NLS-1$
          IStatus.ERROR,
          reason,
          null);

		// Not started as a thread; it is only the Runnable passed to asyncExec.
		Thread runnable = new Thread(){
			public void run() {
				DetailedMessageDialog.open(
					display.getActiveShell(),
					MbdaUtil.getResource("Perspective.name"), //$NON-NLS-1$
					situation,
					status,
					imageKey);
			}
		};
		// asyncExec returns at once, so the caller never waits for the user and tracing happens
		// before the dialog is shown.
		display.asyncExec(runnable);
        trace(imageKey, situation, reason);	
	}
	
	/**
	 * Opens an error message dialog box with the given status.
	 * @param status
	 */
	public static void openError(final IStatus status, String situation, String title){
		openUserMessageDialog(status, situation, title, "dialog_error_image");
	}

	/**
	 * Opens an warning message dialog box with the given status.
	 * @param status
	 */
	public static void openWarning(final IStatus status, String situation, String title){
		openUserMessageDialog(status, situation, title, "dialog_warning_image");
	}
	
	/**
	 * Opens an information message dialog box with the given status.
	 * @param status
	 */
	public static void openInformation(final IStatus status, String situation, String title){
		openUserMessageDialog(status, situation, title, "dialog_info_image");
	}
	
	/**
	 * @param status
	 * @param imageKey
	 */
	protected static void openUserMessageDialog(
		final IStatus status,
		final String message,
		final String title,
		final String imageKey){
        
      // A null status is ignored: nothing is shown or traced.
      if(status == null)
        return;
    
      // Only a multi-status gets the detailed dialog with its children; any other status is
      // reported through its exception, and the given message and title are not shown.
      if(status.isMultiStatus()){
        final MultiStatus ms = (MultiStatus)status;
        final Display display = getDisplay();
          
        Thread runnable = new Thread(){
          public void run() {
            DetailedMessageDialog.open(
              display.getActiveShell(),
              title,
              message,
              ms,
              imageKey);
          }
        };
      
        display.asyncExec(runnable);
        trace(imageKey, message, ms.toString());
      }
      else{
        Throwable t = status.getException();
        openErrorOnException(t);
        trace(imageKey, message, t.toString());
      }
	}
    
	/**
	 * Opens an error message box from a throwable
	 * @param tc Throwable (likely caught in a try-catch block)
	 */
	public static void openErrorOnException(final Throwable tc){

		if(tc == null) return ;

		if(tc instanceof CoreException){
			CoreException ce = (CoreException)tc; 
			IStatus st = ce.getStatus();
			// A CoreException carrying a multi-status is shown with its child statuses; every
			// other throwable falls through to the generic message 800 built from its class name
			// and message.
			if(st != null && st.isMultiStatus()){
					
				openError(ce.getStatus(), null, MbdaUtil.getResource("Perspective.name")); //$NON-NLS-1$
				return;
			}
			// else fall-through
		}
	  openError(
		  800,
		  new String[] { tc.getClass().getName()},
		  new String[] { tc.getClass().getName(), tc.getMessage()});

	}
    
	/**
	 * @return the current display, or the default one if there is none
	 */
  protected static Display getDisplay(){
    // getCurrent is non-null only on a UI thread; other threads fall back to the default display.
    Display disp = Display.getCurrent();
    if(disp == null) disp = Display.getDefault();
    return disp;
  }
  
  /** openWarningConfirm
   *   Opens a warning Dialog which asks a question.
   *   Returns true if OK is pressed.
   *  @param messageId - message ID
   *  @param situationParams - cmd data
   */
  public static boolean openWarningConfirm(int messageId, Object[] situationParams, Object[] reasonParams) {
  	
    String problemCause = Messages.getInstance().getSituation(messageId, situationParams);
    String problemAction = Messages.getInstance().getReason(messageId, reasonParams);
    // Looks up the "Reason" pattern in the JFace resource bundle and fills {0} with the situation
    // and {1} with the reason.
    String desc = JFaceResources.format("Reason", new Object[]{problemCause, problemAction});//$NON-NLS-1$
  
    // Blocks until the user answers; returns true only for OK.
    return MBDAMessageDialog.openWarningConfirm(
            MbdaUtil.getResource("Perspective.name"), //$NON-NLS-1$
            desc);
  }
  /**
   * Do tracing
   */
  private static void trace(String imageKey, String situation, String reason){

    // Only warnings and errors are traced; information messages are not.
    if("dialog_warning_image".equals(imageKey)){ //$NON-NLS-1$
      Trace.traceWarning(situation);
      Trace.traceWarning(reason);
    }
    else if("dialog_error_image".equals(imageKey)){ //$NON-NLS-1$
      Trace.traceError(situation);
      Trace.traceError(reason);
    }
  }

}
