package com.ibm.etools.msg.importer.cmdline.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ConsoleWriter;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The plug-in class for the WSDL command line importer plugin. We sub-class
 * MSGAbstractPlugin and define our own unique identifier
 * 
 */
public class WSDLImporterCommandLinePlugin extends MSGAbstractPlugin {
	public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Examplesoft.";

	private static WSDLImporterCommandLinePlugin fPlugin;

	/** Id of the Plug-in */
	public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer.cmdline.wsdl";

	/**
	 * Constructor
	 * 
	 * @param descriptor The plugin descriptor.
	 */
	public WSDLImporterCommandLinePlugin() {
		super();
	}

	/**
	 * Get the wsdl cmdline importer plugin
	 * 
	 * @return WSDLImporterCommandLinePlugin
	 */
	public static WSDLImporterCommandLinePlugin getPlugin() {
		// Looked up once and cached; later calls return the same instance even if the registry
		// would give another.
		if (fPlugin == null) {
			fPlugin = (WSDLImporterCommandLinePlugin) getPlugin(_PLUGIN_ID);
		}
		return fPlugin;
	}

	/**
	 * @param id The resource id to be retrieved.
	 * @return String The resource at resource id.
	 */
	public static String getMSGString(String id) {
		// Falls back to the id itself, so a missing resource yields the key text rather than an
		// exception.
		String localizedString = id;
		try {
			// Formatting with null arguments still processes the pattern, so quotes and braces in
			// the resource are interpreted, not copied literally.
			localizedString = MessageFormat.format(
					getPlugin().getString(id), null);
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getMSGString

	/**
	 * @param id The resource id to be retrieved.
	 * @param values The values to be plugged into the resource.
	 * @return String The resource at resource id modified with the values.
	 */
	public static String getMSGString(String id, Object[] values) {
		String localizedString = id;
		try {
			localizedString = MessageFormat.format(
					getPlugin().getString(id), values);
		} catch (MissingResourceException e) {
		}
		return localizedString;
	} // getMSGString

	/**
	 * Display an error message to the user. The situation and reason are looked
	 * up by message number in the Messages resource bundle and formatted with
	 * the given arguments. If a key is not found, the key itself (for example
	 * &quot;SIT610&quot;) is used. The reason is wrapped into the
	 * Status.message, and both are displayed via ErrorDialog when a workbench
	 * shell is available; otherwise they are written to the console.
	 * 
	 * @param messageNumber The message number of the error message.
	 * @param shellTitle The title to use for the shell.
	 * @param situationArgs array of Strings. May be null if there are none. The
	 *            args are inserted into the situation string.
	 * @param reasonArgs array of Strings. May be null if there are none. The
	 *            args are inserted into the reason string.
	 * @param t The exception that caused the error. May be null.
	 * @return the dialog return code, or 0 if no dialog was opened.
	 */
	public int postError(int messageNumber, String shellTitle,
			Object[] situationArgs, Object[] reasonArgs, Throwable t) {

		int choice = 0;

		// Both texts come from the bundle by number, for example 612 gives keys "SIT612" and
		// "REA612"; an absent key is returned unformatted.
		String staticDialogSituation = WSDLMessages.getInstance().getSituation(
				messageNumber, situationArgs);
		String staticDialogReason = WSDLMessages.getInstance().getReason(
				messageNumber, reasonArgs);

		// Only the reason goes into the status; the situation becomes the dialog message, so the
		// two are shown separately.
		Status status = new Status(IStatus.ERROR,
				WSDLImporterCommandLinePlugin._PLUGIN_ID, messageNumber,
				staticDialogReason, t);

		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
		// A dialog needs both a workbench shell and a UI thread; the command line run has neither,
		// so output goes to the console.
		if (shell != null && Display.getCurrent() != null) {
			choice = ErrorDialog.openError(shell, shellTitle,
					staticDialogSituation, status);
		} else {
			ConsoleWriter.out.println(staticDialogSituation);
			ConsoleWriter.out.println(staticDialogReason);
			// Blank line separates consecutive errors, since callers usually post a specific error
			// followed by the general syntax error.
			ConsoleWriter.out.println("");
		}

		return choice;
	}

}
