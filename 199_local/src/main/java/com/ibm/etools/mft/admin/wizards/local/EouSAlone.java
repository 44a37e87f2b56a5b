/*
 * Gives a program running outside the Eclipse runtime the same string and status services as the
 * plug-in, plus dialog settings kept in the working directory. The constructor loads a
 * ResourceBundle by base name and only if that works reads the settings, first from the file named
 * dialogName, then from defaultdialogName if the first is missing or unreadable. Problems the user
 * must see go to an error dialog on the given shell; lesser warnings are printed to standard
 * output only in debug mode.
 */
package com.ibm.etools.mft.admin.wizards.local;

import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class EouSAlone {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
											"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
											"US Government Users Restricted Rights - Use,duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	private ResourceBundle resourceBundle = null;
	private DialogSettings dialogSettings = null;

//	For NLS support
    private static final String MSNGRESBDLE_ERROR_MSG_NLKEY        		= "WEP0001E - Plugin terminating as failed to locate default resource bundle: plugin.properties";
    private static final String MSNGKEYVAL_WARNING_MSG_NLKEY	  		= "WEP0001W - Failed to locate the resource bundle key: ";
    private static final String XMLFILEREAD_WARNING_MSG_NLKEY	  		= "dialog_settings_open_warning";
    private static final String DEFAULTFREAD_ERROR_MSG_NLKEY			= "dialog_settings_open_error";
    private static final String URLINVALID_ERROR_MSG_NLKEY		  		= "url_open_error";
    private static final String CLOSINGURL_WARNING_MSG_NLKEY	  		= "url_close_error";
    private static final String XMLFILEWRITE_WARNING_MSG_NLKEY			= "dialog_settings_save_warning";

	private String baseName;
	private String defaultdialogName;
	private String dialogName;
	private String sectionName;
	private boolean debugOn;
	private Shell appShell;

	private final static String KEY_ERROR_INVALIDINSTALL = "WmqiSAlone006";

    public EouSAlone(String baseName, String dialogName, String defaultdialogName, String sectionName, boolean debugOn, Shell appShell) {

		this.baseName = baseName;
		this.dialogName = dialogName;
		this.defaultdialogName = defaultdialogName;
		this.sectionName = sectionName;
		this.debugOn = debugOn;
		// The shell is stored before the bundle is loaded because a load failure is shown in a
		// dialog on it.
		this.appShell = appShell;

		resourceBundle = getResourceBundle(this.baseName);

		// Without a bundle no settings object is created, so getAppSettings returns null.
		if (resourceBundle != null)
			readDialogSettings();

    }

	public boolean isDebugging() {
		return debugOn;
	}

	public static void exitWizard() {
		// Ends the whole JVM with exit status 0.
		System.exit(0);
	}

	public IStatus getStatus(int severity, String nlsKey, Throwable e) {
		// The status carries this class's name where the plug-in uses its bundle ID.
		return new Status(severity,getClass().getName(),IStatus.OK,getResourceString(nlsKey),e);
	}

    public void reportErrToDialog(Shell shell, IStatus status) {
		// statuses without an exception fall back to their own message
		ErrorDialog errDialog = new ErrorDialog(shell,
												status.getPlugin(),
												status.getException() != null ? status.getException().getMessage() : status.getMessage(),
												status,
												IStatus.ERROR);
		errDialog.open();
	}

	public String getResourceString(String key) {
		ResourceBundle bundle = getResourceBundle();
    	try {
        	// Missing keys fall back to the key text; the warning is printed only in debug mode.
        	return bundle.getString(key);
        } catch (MissingResourceException e) {
			if (isDebugging()) {
				IStatus status = new Status(
							IStatus.WARNING,
							getClass().getName(),
							IStatus.OK,
							MSNGKEYVAL_WARNING_MSG_NLKEY+key,
							e);
				System.out.println(status.toString());
			}
			return key;
		}
    }

	public DialogSettings getAppSettings()
		{
		return dialogSettings;
		}

	private ResourceBundle getResourceBundle(String baseName) {
		ResourceBundle resBundle = null;
		try {
			// ResourceBundle.getBundle looks baseName up on the class path for the default locale;
			// on failure the error is shown and null is returned.
			resBundle = ResourceBundle.getBundle(baseName);
		} catch (MissingResourceException e) {
			Status status =
				new Status(
					IStatus.ERROR,
					getClass().getName(),
					IStatus.OK,
					MSNGRESBDLE_ERROR_MSG_NLKEY+baseName,
					e);
			reportErrToDialog(appShell,status);
		}

		return resBundle;
	}

	private ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	private void readDialogSettings() {

		String appName;
		IStatus status;

		// The settings file is resolved against the working directory, for example "/home/app" +
		// "/" + dialogName.
		appName = System.getProperty("user.dir")+System.getProperty("file.separator")+dialogName;
		// the section name is looked up in the resource bundle
		dialogSettings = new DialogSettings(getResourceString(sectionName));

		File xmlfile = new File(appName);
		// tryDefault stays true unless the user file both exists and loads, so a missing or
		// unreadable file falls back to the default one.
		boolean tryDefault = true;
		if (xmlfile.exists()) {
			try {
				dialogSettings.load(appName);
				tryDefault = false;
			} catch (IOException e) {
				if (isDebugging()) {
					// Severity 2 is IStatus.WARNING; a bad user file is reported only in debug
					// mode.
					status = (Status)getStatus(2,XMLFILEREAD_WARNING_MSG_NLKEY,e);
					System.out.println(status.toString());
				}
				tryDefault = true;
			}
		}
		if (tryDefault) {
			appName = System.getProperty("user.dir")+System.getProperty("file.separator")+defaultdialogName;
			xmlfile = new File(appName);
			if (xmlfile.exists())
				try {
					// The default file loads into the same settings object, under the section name
					// taken from the bundle.
					dialogSettings.load(appName);
				} catch (IOException e) {
					// Severity 4 is IStatus.ERROR; an unreadable default file is always shown to
					// the user.
					status =
						(Status) getStatus(
							4,
							DEFAULTFREAD_ERROR_MSG_NLKEY,
							e);
					reportErrToDialog(appShell,status);
				}
			else {
				// This status has no exception, so the dialog falls back to the status message.
				status =
					(Status) getStatus(
						4,
						KEY_ERROR_INVALIDINSTALL,
						null);
				reportErrToDialog(appShell,status);
			}
		}
	}

	private void saveDialogSettings() {
		if (dialogSettings == null)
			return; // not much we can do
		try {
			String appName = System.getProperty("user.dir")+System.getProperty("file.separator")+dialogName;
			dialogSettings.save(appName);
		} catch (IOException e) {
			if (isDebugging()) {
				Status status =
					(Status) getStatus(
						2,
						XMLFILEWRITE_WARNING_MSG_NLKEY,
						e);
				System.out.println(status.toString());
			}
		}
	}

}
