/*
 * An Eclipse UI plug-in that is the shared source of localised strings and status reporting for
 * the wizard package. getInstance caches the instance found through the parent class by plug-in
 * ID. Other code then resolves keys with getResourceString or getMessage, builds Status objects
 * whose message is such a resolved key, and logs them or shows them in an error dialog. A missing
 * key never fails; it falls back to the key text.
 */
package com.ibm.etools.mft.admin.wizards.local;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public final class EouPlugin extends MFTAbstractUIPlugin implements IResourceProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
											"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
											"US Government Users Restricted Rights - Use,duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	// ID of this plugin
	public static final String PLUGIN_ID = "com.ibm.etools.mft.admin.wizards.local";

	private DialogSettings dialogSettings = null;
	private String installLoc;


//	Instance variable to enable easy access
	private static EouPlugin instance = null;

//	For NLS support
    private static final String MSNGPLUGIN_ERROR_MSG_NLKEY        		= "WEP0001E - Failed to load plugin: "+PLUGIN_ID;
    private static final String MSNGRESBDLE_ERROR_MSG_NLKEY		  		= "WEP0002E - Plugin terminating as failed to locate default resource bundle: plugin.properties";
    private static final String MSNGKEYVAL_WARNING_MSG_NLKEY	  		= "WEP0001W - Failed to locate the resource bundle key: ";
    private static final String XMLFILEREAD_WARNING_MSG_NLKEY	  		= "dialog_settings_open_warning";
    private static final String DEFAULTFREAD_ERROR_MSG_NLKEY			= "dialog_settings_open_error";
    private static final String URLINVALID_ERROR_MSG_NLKEY		  		= "url_open_error";
    private static final String CLOSINGURL_WARNING_MSG_NLKEY	  		= "url_close_error";
    private static final String XMLFILEWRITE_WARNING_MSG_NLKEY			= "dialog_settings_save_warning";

// 	Resource bundle keys for the dialog settings file and section names.
    private static final String DIALOG_SETTNG_FNAME_NLKEY = "EouPlugin.dialog_settings_file_name";
    private static final String DIALOG_SETTNG_SNAME_NLKEY = "EouPlugin.dialog_settings_section_name";

    public EouPlugin() {
       super();

	   // Construction is logged only when the plug-in runs in debug mode.
	   if (isDebugging()) {
			getLog().log(new Status(
						IStatus.OK,
						getBundle().getSymbolicName(),
						IStatus.OK,
						"Constructed Class: "+getClass().getName()+
						"("+DIALOG_SETTNG_FNAME_NLKEY+", "+DIALOG_SETTNG_SNAME_NLKEY+")",null));
		}
    }

    /**
     * Returns the shared instance of this plug-in.
     *
     * @return a resource provider for this plug-in
     */
    public static EouPlugin getInstance() throws CoreException {
        // Looked up once and kept in the static field; if the lookup gives null, the next call
        // tries again.
        if (instance == null) {
            instance = (EouPlugin) MFTAbstractUIPlugin.getInstance(PLUGIN_ID);
        }
        return instance;
    }

    public static IWorkspace getWorkspace() {
    	return ResourcesPlugin.getWorkspace();
    }

    public String getResourceString(String key) {
    	try {
        	return getResourceBundle().getString(key);
        } catch (MissingResourceException e) {
			if (isDebugging()) {
				getLog().log(new Status(
							IStatus.WARNING,
							getBundle().getSymbolicName(),
							IStatus.OK,
							MSNGKEYVAL_WARNING_MSG_NLKEY+key,
							e));
			}
			return key;
		}
    }

    public String getMessage(String key, Object[] params) {
    	String msg = getResourceString(key);
    	// A result equal to the key is treated as not found and returned unformatted; otherwise
    	// MessageFormat fills the placeholders, so "Found {0} files" with {3} gives "Found 3
    	// files".
    	if (!msg.equals(key)) {
    		MessageFormat form = new MessageFormat(msg);
    		return form.format(params);
    	} else
    		return key;
    }

    public DialogSettings getPluginSettings() {
    	return dialogSettings;
    }

    public String getInstallDir() {
    	// Resolved once and cached; a failure leaves it null, so a later call tries again.
    	if (installLoc == null) {
			try {
				// FileLocator.resolve turns the bundle's root entry into a local URL; its path
				// then takes the platform separator, so "/opt/x/" becomes "\opt\x\" on Windows.
				URL url = FileLocator.resolve(getBundle().getEntry("/"));
				installLoc = url.getPath().toString().replace('/',File.separator.charAt(0));
			} catch (Exception e) {}
		}
		return installLoc;
    }

    public IStatus getStatus(int severity, String nlsKey, Throwable e) {
    	// The code is always IStatus.OK, and the message is the resolved string, or the key itself
    	// when it is missing.
    	return new Status(severity,getBundle().getSymbolicName(),IStatus.OK,getResourceString(nlsKey),e);
    }

    public IStatus reportWrnToLog(String nlsKey, Throwable e) {
    	IStatus status = getStatus(IStatus.WARNING, nlsKey, e);
    	getLog().log(status);
    	return status;
    }

    public IStatus reportErrToLog(String nlsKey, Throwable e) {
    	IStatus status = getStatus(IStatus.ERROR, nlsKey, e);
    	getLog().log(status);
    	return status;
    }

    public static void reportErrToDialog(Shell shell, IStatus status) {
		// The dialog title is the status's plug-in ID and its message comes from the exception, so
		// the status must carry one; the IStatus.ERROR mask limits what is displayed to
		// error-severity statuses.
		ErrorDialog errDialog = new ErrorDialog(shell,
												status.getPlugin(),
												status.getException().getMessage(),
												status,
												IStatus.ERROR);
		errDialog.open();
	}

	/**
	 * Loads the plugin's resource bundle, throwing a CoreException if it is missing.
	 */
	private ResourceBundle createResourceBundle() throws CoreException {
		try {
			return Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			Status status =
				new Status(
					IStatus.ERROR,
					getBundle().getSymbolicName(),
					IStatus.OK,
					MSNGRESBDLE_ERROR_MSG_NLKEY,
					e);
			throw new CoreException(status);
		}
	}

}
