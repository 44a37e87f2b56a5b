package com.ibm.etools.systems.launch.remoteJava;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageFile;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */

public class RemoteJavaLaunchPlugin extends SystemBasePlugin implements
		IUniversalJavaLaunchConstants {

	public static final String copyright = "(c) Copyright Example Co. 2004."; //$NON-NLS-1$

	// hook to our instance
	private static RemoteJavaLaunchPlugin plugin;

	// message file
	private static SystemMessageFile messageFile = null;

	// hashtable of icon images we have added...
	private static ImageRegistry imageRegistry;
	private static HashMap imageDescriptors;

	/**
	 * Plug-in id.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.systems.launch.remoteJava";  //$NON-NLS-1$

	/**
	 * Prefix of help ids.
	 */
	public static final String HELPPREFIX = "com.ibm.etools.systems.launch.remoteJava."; //$NON-NLS-1$

	// options and debugging
	private static final String TRACING = "/debug/tracing"; //$NON-NLS-1$

	private static final String ERROR_LOGGING = "/debug/error"; //$NON-NLS-1$

	private static final String MESSAGE_XML_FILENAME = "RemoteJavaLaunchMessages.xml"; //$NON-NLS-1$

	private static final String STRING_RESOURCES_FILENAME = "com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchStrings"; //$NON-NLS-1$

	private static ResourceBundle stringsResourceBundle;

	private static ILog logFile;

	private static boolean errorLogging = false;

	private static boolean tracing = false;

	// log severity
	public static final int DBG = 0;

	public static final int ERR = 1;

	/**
	 * The constructor.
	 */
	public RemoteJavaLaunchPlugin() {
		// Only the first instance constructed becomes the shared instance; later constructions
		// leave getInstance and getDefault pointing at the first one.
		super();
		if (plugin == null)
			plugin = this;
	}

	/**
	 * This method is called upon plug-in activation. 
	 * We override it here to check what trace and debug options we should
	 * be doing.
	 */
	public void start(BundleContext context) throws Exception {
		// The superclass start must run first so the bundle, preference store and debug state are
		// ready before they are read below.
		super.start(context);

		// set for debugging, if debugging mode is On

		if (isDebugging()) {
			// Debug options are looked up as the plugin id followed by the option path, for
			// example "com.ibm.etools.systems.launch.remoteJava/debug/tracing".
			String id = PLUGIN_ID;
			String test = Platform.getDebugOption(id + TRACING);
			// A missing option leaves the flag at its default of false; any value other than
			// exactly "true" (case-sensitive) turns it off.
			if (test != null)
				tracing = test.equals("true"); //$NON-NLS-1$
			test = Platform.getDebugOption(id + ERROR_LOGGING);
			if (test != null)
				errorLogging = test.equals("true"); //$NON-NLS-1$
		}

		// load the messages
		messageFile = getMessageFile(MESSAGE_XML_FILENAME);
		
		// set default preference
		getPreferenceStore().setDefault("com.ibm.etools.systems.launch.remoteJava.preference.stopInMain", true); //$NON-NLS-1$
	}

	/**
	 * Load the given message file from this plugin's bundle.
	 */
	public SystemMessageFile getMessageFile(String messageFileName) {
		// The file is resolved from this plugin's own bundle, so the name must match a resource
		// packaged in it.
		return loadMessageFile(getBundle(), messageFileName);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Nothing is released here, so the static message file, flags and shared instance stay set
		// after stop.
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static RemoteJavaLaunchPlugin getInstance() {
		// Returns null until the constructor has run; getDefault returns the same instance.
		return plugin;
	}

	public static RemoteJavaLaunchPlugin getDefault() {
		return plugin;
	}

	/**
	 * The plug-in's texts that are read by key (the shortcut's dialogs and messages).
	 */
	public static ResourceBundle getStringsResourceBundle() {
		if (stringsResourceBundle == null)
			stringsResourceBundle = ResourceBundle.getBundle(STRING_RESOURCES_FILENAME, Locale.getDefault(), RemoteJavaLaunchPlugin.class.getClassLoader());
		return stringsResourceBundle;
	}

	public static String getPluginID() {
		return PLUGIN_ID;
	}

	public static boolean isErrorLoggingON() {
		return errorLogging;
	}

	public static boolean isTracingON() {
		return tracing;
	}

	public static IWorkbenchPage getActivePage() {

		IWorkbenchWindow activeWindow = getActiveWorkbenchWindow();
		// With no active window, for example during startup or shutdown, this returns null instead
		// of failing, so callers must handle null.
		if (activeWindow == null)
			return null;

		return activeWindow.getActivePage();
	}

	/**
	 * Get one of my messages by ID from my message file.
	 * @param msgId Id of the message to retrieve, eg "SYSM1234"
	 * @return SystemMessage object corresponding to the id
	 */
	public static SystemMessage getPluginMessage(String msgId) {
		// Reads the static message file, which stays null until start has run, so messages are
		// only available after activation.
		return getMessage(messageFile, msgId);
	}

	/**
	 * Return the message file.
	 */
	public static SystemMessageFile getPluginMessageFile() {
		return messageFile;
	}

	/**
	 * Display the first/primary line of a pre-loaded information, warning, error or question message in a message box
	 * @param msgId the id of the message to display.
	 * @param withDetails boolean, pass true if should use dialog with details button and boxed contents. Pass false if you want a simple dialog.
	 * @return in the case of a question message shown in a simple dialog, the response.  Otherwise, it is always true.
	 */
	public static boolean displayMessage(String msgId, boolean withDetails) {
		// Uses the active workbench shell as parent; that shell may be null when no window is
		// active.
		return displayMessage(RemoteJavaLaunchPlugin.getActiveWorkbenchShell(), msgId,
				withDetails);
	}

	/**
	 * Display the first/primary line of a pre-loaded information, warning, error or question message in a message box
	 * @param shell the shell to show the dialog within
	 * @param msgId the id of the message to display.
	 * @param withDetails boolean, pass true if should use dialog with details button and boxed contents. Pass false if you want a simple dialog.
	 * @return in the case of a question message shown in a simple dialog, the response.  Otherwise, it is always true.
	 */
	public static boolean displayMessage(Shell shell, String msgId,
			boolean withDetails) {
		// Stays true unless a question is shown in a simple dialog, so information, warning and
		// error messages always report true.
		boolean answer = true;
		SystemMessage sysMsg = getPluginMessage(msgId);
		// The detailed dialog is only opened here, so a question message with details returns true
		// whatever the user picks.
		if (withDetails) {
			SystemMessageDialog sysMsgDialog = new SystemMessageDialog(shell,
					sysMsg);
			// open it
			sysMsgDialog.open();
			
		} else {
			switch (sysMsg.getIndicator()) {
			default:
				MessageDialog.openError(shell, msgId, sysMsg.getLevelOneText());
				break;
			case 'W':
				MessageDialog.openWarning(shell, msgId, sysMsg.getLevelOneText());
				break;
			case 'I':
				MessageDialog.openInformation(shell, msgId, sysMsg
						.getLevelOneText());
				break;
			case 'Q':
				answer = MessageDialog.openQuestion(shell, msgId, sysMsg
						.getLevelOneText());
				break;
			}
		}
		return answer;
		
	}

	/**
	 * Display the first/primary line of a pre-loaded information, warning, error or question message in a message box
	 * @param msgId the id of the message to display.
	 * @param substitutions an array of objects to substitute for any replacement variables in the message.
	 * @param withDetails boolean, pass true if should use dialog with details button and boxed contents. Pass false if you want a simple dialog.
	 * @return in the case of a question message, the response.  For information, warning and errrors, it is always true.
	 */
	public static boolean displayMessage(String msgId, Object[] substitutions,
			boolean withDetails) {
		// Uses the active workbench shell as parent; that shell may be null when no window is
		// active.
		return displayMessage(RemoteJavaLaunchPlugin.getActiveWorkbenchShell(), msgId,
				substitutions, withDetails);
	}

	/**
	 * Display the first/primary line of a pre-loaded information, warning, error or question message in a message box
	 * @param shell the shell to show the dialog within
	 * @param msgId the id of the message to display.
	 * @param substitutions an array of objects to substitute for any replacement variables in the message.
	 * @param withDetails boolean, pass true if should use dialog with details button and boxed contents. Pass false if you want a simple dialog.
	 * @return in the case of a question message, the response.  For information, warning and errrors, it is always true.
	 */
	public static boolean displayMessage(Shell shell, String msgId,
			Object[] substitutions, boolean withDetails) {
		boolean answer = true;
		SystemMessage sysMsg = getPluginMessage(msgId);
		// Substitution is applied to the message before either dialog type is built, so both show
		// the filled-in text.
		sysMsg.makeSubstitution(substitutions);
		if (withDetails) {
			SystemMessageDialog sysMsgDialog = new SystemMessageDialog(shell,
					sysMsg);
			// open it and return answer
			switch (sysMsg.getIndicator()) {
			default:
				sysMsgDialog.open();
				break;
			case 'W':
				sysMsgDialog.open();
				break;
			case 'I':
				sysMsgDialog.open();
				break;
			case 'Q':
				answer = sysMsgDialog.openQuestionNoException();
				break;
			}
		} else {
			// Same mapping as the simple dialog above: unknown indicators show as errors and only
			// Q yields a user answer.
			switch (sysMsg.getIndicator()) {
			default:
				MessageDialog.openError(shell, msgId, sysMsg.getLevelOneText());
				break;
			case 'W':
				MessageDialog.openWarning(shell, msgId, sysMsg.getLevelOneText());
				break;
			case 'I':
				MessageDialog.openInformation(shell, msgId, sysMsg
						.getLevelOneText());
				break;
			case 'Q':
				answer = MessageDialog.openQuestion(shell, msgId, sysMsg
						.getLevelOneText());
				break;
			}
		}
		return answer;
	}
	
	/**
	 * Registers this plugin's icons in the image registry.
	 */
	protected void initializeImageRegistry() {
		// Each key is the plugin id, then the relative path, then ".icon"; the file path is that
		// same relative path under the icon directory.
		String path = getIconPath();
		
		putImageInRegistry("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_main.icon", path + "full/obj16/tab_main.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		putImageInRegistry("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_arguments.icon", path + "full/obj16/tab_arguments.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		putImageInRegistry("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_classpath.icon", path + "full/obj16/tab_classpath.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		putImageInRegistry("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_adv.icon", path + "full/obj16/tab_adv.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		putImageInRegistry("com.ibm.etools.systems.launch.remoteJava.full/obj16/rsefldr_obj.icon", path + "full/obj16/rsefldr_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		putImageInRegistry("com.ibm.etools.systems.launch.remoteJava.full/obj16/rsejar_obj.icon", path + "full/obj16/rsejar_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		putImageInRegistry("com.ibm.etools.systems.launch.remoteJava.full/obj16/main_obj.icon", path + "full/obj16/main_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		
	}
}
