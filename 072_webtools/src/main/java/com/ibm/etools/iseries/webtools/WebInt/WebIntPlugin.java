package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.toolbox.ToolboxPlugin;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPlugin;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;
import com.ibm.etools.webtools.wizards.util.WizardsErrorDisplayer;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class WebIntPlugin extends SystemBasePlugin {

	public final static String Copyright =
		"(C) Copyright Sample Vendor 2002, 2004, 2005  All Rights Reserved.";	
	
	// Plugin names
	public static String WEBINT_PLUGIN_NAME="com.ibm.etools.iseries.webtools";
	public static String IWCL_PLUGIN_NAME="com.ibm.etools.iseries.webtools.iwcl";
	public static String TB_PLUGIN_NAME="com.ibm.etools.iseries.toolbox";
	public static String XALAN_PLUGIN_NAME="com.ibm.websphere.v5";
	public static String ISERIES_LOGGING_PLUGIN_NAME="com.ibm.etools.iseries.logging.utils";
	
	public static String WEBINT_PLUGIN_VER="";
	public static String IWCL_PLUGIN_VER="";
	public static String TB_PLUGIN_VER="";
	public static String XALAN_PLUGIN_VER="";
	public static String PROJECT_PLUGIN_VER="";
	public static String ISERIES_LOGGING_PLUGIN_VER="";
	
	private static WebIntPlugin plugin= null;
	
	private static ResourceBundle resourceBundle = null;
	private static SystemMessageFile messageFile = null;

	/**
	 * The constructor.
	 */
	public WebIntPlugin() {

		super();
		// The first instance created stays the shared instance returned by getDefault and
		// getWebintDefault.
		if (plugin == null) plugin = this;
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Versions are read before the template setup and resource loading that follow.
		findPluginsVer();
		WebIntWebRegionTemplate.setup(false, null);

		String resourceFile = "WebIntResources";
		resourceBundle = loadResourceBundle(resourceFile);

		// load the plugin messages from iwtmessages.xml
		messageFile = loadMessageFile(getBundle(), "iwtmessages.xml");
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static WebIntPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns our plugin ID.
	 */
	public static String getPluginId()	{
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Get our message file
	 */
	public static SystemMessageFile getPluginMessageFile()
	{
		return messageFile;
	}	
	
	/**
	 * Convenience method to get a plugin message.
	 * Currently this is just calling getMessage with our plugin message file.
	 */
	public static SystemMessage getPluginMessage(String msgid)
	{
		return getMessage(messageFile, msgid);
	}	
	
	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) 
	{
		// A missing key gives back the key itself; a resource bundle that is not loaded yet gives
		// the key wrapped in exclamation marks.
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		} catch (NullPointerException e) {
			return "!" + key + "!";//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	
	/**
	 * Returns the formatted string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getString(String key, Object [] obj) 
	{
		try {
			// Because getResourceString already handles a missing key, the key text itself is what
			// gets formatted in that case.
			return MessageFormat.format(getResourceString(key),obj);
		} catch (MissingResourceException e) {
			return key;
		} catch (NullPointerException e) {
			return "!" + key + "!";//$NON-NLS-1$ //$NON-NLS-2$
		}
	}


	/**
	 * Display message to user.
	 * @param shell parent shell. Can be sent via getDefaultShell
	 * @param msgid message ID for message to loook up
	 * @param asDialog if true, show dialog instead of modeless Info dialog 
	 * @return boolean indicating if 'ok' was selected for Questions only. All others return true.  
	 */
	public static boolean displayMessage(Shell shell, String msgid, boolean asDialog)	{
		// Only question messages can change this, so every other message returns true.
		boolean vbool = true;

		SystemMessage msg = getPluginMessage(msgid);

		try	{
			if (asDialog) {
				SystemMessageDialog dlg = new SystemMessageDialog(shell, msg);
				// A dialog only distinguishes questions; all other indicators open the plain
				// message dialog.
				switch (msg.getIndicator())	{
					case 'Q':
						vbool = dlg.openQuestion();
						break;
					default:
						dlg.open();
						break;
				}
			} else {
				// I, Q and W get matching dialogs; any other indicator is shown as an error.
				switch (msg.getIndicator())	{
					case 'I':
						MessageDialog.openInformation(shell, msgid, msg.getLevelOneText());
						break;
					case 'Q':
						vbool = MessageDialog.openQuestion(shell, msgid, msg.getLevelOneText());
						break;
					case 'W':
						MessageDialog.openWarning(shell, msgid, msg.getLevelOneText());
						break;
					default:
						MessageDialog.openError(shell, msgid, msg.getLevelOneText());
						break;
				}
			}
		} catch (Exception e) {
			logExceptionError("IWTL0006", e);
		}
		
		return vbool;
	}
	
	/**
	 * Display message to user with substitution variables.
	 * @param shell parent shell. Can be sent via getDefaultShell
	 * @param msgid message ID for message to loook up
	 * @param substitutions substitution variables
	 * @param asDialog if true, show dialog instead of modeless Info dialog 
	 * @return boolean indicating if 'ok' was selected for Questions only. All others return true.  
	 */
	public static boolean displayMessage(Shell shell, String msgid, Object[] substitutions, boolean asDialog)	{
		boolean vbool = true;

		SystemMessage msg = getPluginMessage(msgid);
		// getPluginMessage is called outside the try, so a failure while looking up or
		// substituting the message is not caught here.
		msg.makeSubstitution(substitutions);

		try {
			if (asDialog) {
				SystemMessageDialog dlg = new SystemMessageDialog(shell, msg);
				switch (msg.getIndicator())	{
					case 'Q':
						vbool = dlg.openQuestion();
						break;
					default:
						dlg.open();
						break;
				}
			}
			else {
				switch (msg.getIndicator())	{
					case 'I':
						MessageDialog.openInformation(shell, msgid, msg.getLevelOneText());
						break;
					case 'Q':
						vbool = MessageDialog.openQuestion(shell, msgid, msg.getLevelOneText());
						break;
					case 'W':
						MessageDialog.openWarning(shell, msgid, msg.getLevelOneText());
						break;
					default:
						MessageDialog.openError(shell, msgid, msg.getLevelOneText());
						break;
				}
			}
		} catch (Exception e) {
			logExceptionError("IWTL0006", e);
		}
		
		return vbool;
	}	
	
	/**
	 * Log a given messageID as is.
	 * Note that if messageId relates to a message id with a substitution parameter, this method cannot be used (the message text can not be retrieved)
	 */
	public static void logExceptionError(String msgid, Throwable exc)
	{
	    // Needs a message with no substitution variables, since its text is logged unchanged.
	    logError(msgid + " " + WebIntPlugin.getPluginMessage(msgid).getLevelOneText(), exc);
	}

	/**
	 * Log a given messageID as is.
	 * Note: A message string can be formutlated by utilizing substitution
	 */
	public static void logExceptionError(String msgid, Object [] substitutions, Throwable exc)
	{
		SystemMessage msg = getPluginMessage(msgid);
		msg.makeSubstitution(substitutions);

		logError(msgid + " " + msg.getLevelOneText(), exc);
	}
	
	/**
	 * Access the resource bundle.
	 */
	public ResourceBundle getResourceBundle () {
	    return resourceBundle;
	}	
	
	/**
	 * No images are registered up front; they are added on demand by getImage.
	 */
	protected void initializeImageRegistry() {
	}
	
	/**
	  * Return the active workbench shell.
	  */
	public static Shell getActiveWorkbenchShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window.getShell();
	}
	
	/**
	 * Returns the one instance of this plugin.
	 */
	public static WebIntPlugin getWebintDefault() {
		return plugin;
	}

	/** 
	 * Returns the File corresponding to the given path on the plugin directory
	 */
	public static File getFileFromPluginDir(String dirName) throws IOException {
		URL url = new URL(getPluginInstallURL(), dirName);
		return new File(Platform.asLocalURL(url).getFile());
	}
	
	/**
	 * Retrieves active window
	 * @return IWorkbenchWindow object - represents active Window
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow()
	{
		return getWebintDefault().getWorkbench().getActiveWorkbenchWindow(); 
	}
	
	
	/**
	 * Handle and log generic exception generically.
	 * An entry in the Eclipse log (.log file) will be made.
	 * A message dialog to the user will be displayed too.
	 * @param e Exception exception to handle
	 * @param msgid String message identifier for what the error is about. Don't worry about exceptions themselves.
	 * @param shell Shell parent Window for GUI message dialog
	 */
	public static void handleGenericException(Exception e, String msgid, Shell shell)
	{
		logExceptionError(msgid, e);

		if (shell == null)
		{
			// With no shell given, the active workbench window's shell is used.
			shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		}
		
		WizardsErrorDisplayer.displayError(e, shell);
	}
	
	/**
	 * Images are registered on first request and reused after that, so the registry owns them.
	 */
	public Image getImage(String path) {
		Image image;
		ImageRegistry reg = getImageRegistry();
		image = reg.get(path);
		if (image == null){
			reg.put(path, getImageDescriptor(path));
			image = reg.get(path);
		}
		return image;
	}
	
	/**
	 * Answer an ImageDescriptor for the given iconName.
	 * It is expected the caller knows what kind of image they are requesting, and that it will exist in the plugin's icons directory.
	 * @param iconName The name of the icon relative to the icons directory, without the .gif extension.
	 */
	public ImageDescriptor getImageDescriptor(String iconName) {
		ImageDescriptor id = null;
		try {
			// The name is taken relative to the icons folder with .gif appended, so "x" resolves
			// to icons/x.gif. A malformed URL is logged and null is returned.
			id=ImageDescriptor.createFromURL(new URL(getPluginInstallURL(), "icons/" + iconName+".gif"));
		} catch (MalformedURLException e) {
			logExceptionError("IWTL0006",e);
		}
		return id;
	}
	
	/**
	 * Each version string, with a leading underscore, is set only when the plugin's resolved
	 * install URL ends with version plus "/"; otherwise it stays empty. PROJECT_PLUGIN_VER is set
	 * whenever this plugin is found.
	 */
	private void findPluginsVer()
	{
		try {
			String[] names = {WEBINT_PLUGIN_NAME, IWCL_PLUGIN_NAME, TB_PLUGIN_NAME, XALAN_PLUGIN_NAME};
			for (int i=0;i<names.length;i++) {
				Bundle bundle = Platform.getBundle(names[i]);
				if (bundle == null) continue;
				String version = bundle.getVersion().toString();
				boolean inVersionDir = Platform.resolve(bundle.getEntry("/")).toString().endsWith(version + "/");
				if (i == 0) {
					WebIntPlugin.PROJECT_PLUGIN_VER = version;
					if (inVersionDir) WebIntPlugin.WEBINT_PLUGIN_VER = "_" + version;
				} else if (i == 1) {
					if (inVersionDir) WebIntPlugin.IWCL_PLUGIN_VER = "_" + version;
				} else if (i == 2) {
					if (inVersionDir) WebIntPlugin.TB_PLUGIN_VER = "_" + version;
				} else if (inVersionDir) WebIntPlugin.XALAN_PLUGIN_VER = "_" + version;
			}
		} catch (IOException e) {
			logExceptionError("IWTL0006", e);
		}

	}
	
	public static String getProjectVersion()
	{
		return PROJECT_PLUGIN_VER;
	}

	/**
	 * The project version without its qualifier (major.minor.micro of PROJECT_PLUGIN_VER).
	 */
	public static String getProjectVersionShort()
	{
		String[] parts = PROJECT_PLUGIN_VER.split("\\.");
		return parts.length > 3 ? parts[0] + "." + parts[1] + "." + parts[2] : PROJECT_PLUGIN_VER;
	}

	/**
	 * The installation URL of the plugin: where its plugin.xml lives.
	 */
	public static URL getPluginInstallURL()
	{
		return getDefault().getBundle().getEntry("/");
	}

	/**
	 * The text with its {0}, {1} ... replaced by the bindings.
	 */
	public static String getBinding(String text, Object[] bindings)
	{
		return NLS.bind(text, bindings);
	}
}
