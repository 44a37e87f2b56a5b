package com.ibm.etools.mft.eou;

import com.ibm.etools.mft.eou.util.EouUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 *
 * The main plugin class to be used in the desktop.
 *
 */
public final class EouPlugin extends AbstractUIPlugin
{
	// Copyright notice
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";;

	// Plug-in name ID.
	public static final String PLUGIN_ID = "com.ibm.etools.mft.eou";

	private static final String nlPluginKey = "EouPlugin.";

	/**
	 * The eclipse debug string.
	 */
	private static String debug = null;
	
	private ResourceBundle resourceBundle = null;  //locale resource bundle file
	private ResourceBundle resourceInBundle = null;  //Fixed english only resource bundle file
	private ResourceBundle resourceEnBundle = null;  //English resource bundle file, only loaded for non-English locales
	private static Hashtable<ImageDescriptor, Image> images = null; //Images 
	private Logger msgLogger;
	//The shared instance.
	private static EouPlugin instance;

	/**
	 * Constructs the plugin instance
	 */
	public EouPlugin()
	{
		super();
		// The shared instance is set on construction. getEouInstance() returns null before then
		// and the latest instance after.
		instance = this;
		// The image cache is static but replaced on each construction, which drops references to
		// images created earlier.
		images = new Hashtable<ImageDescriptor, Image>();
	}

	/**
	 * Check if the plugin is running in debug mode.
	 * 
	 * @return true if debugging, false otherwise.
	 */
	public boolean isDebugging() {
		if (debug == null) {
			// A found option is cached for later calls. When the option is absent, every call
			// queries the platform again and returns false.
			debug = Platform.getDebugOption(PLUGIN_ID + "/debug"); //$NON-NLS-1$
			if (debug == null)
				return false;
		}
		return debug.equals("true");//$NON-NLS-1$
	}

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// Until start runs, resourceBundle and resourceInBundle are null. getResourceString then
		// returns "" for any key.
		resourceBundle = createResourceBundle();
		getDialogSettings();
	}

	public void stop(BundleContext context) throws Exception
	{
		// Dialog settings are written only after the superclass has stopped.
		super.stop(context);
		// Write any settings to disk
		saveDialogSettings();
	}

	/**
	 *
	 * Get the current plugin instance.
	 *
	 * @return The current instance.
	 *
	 */
	public final static EouPlugin getEouInstance()
	{
		return instance;
	}

	public static Shell getShell()
	{
		// Without an active window the first open window is used. This needs at least one
		// workbench window; with none, indexing the empty array throws.
		IWorkbench workbench = EouPlugin.getEouInstance().getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			window = workbench.getWorkbenchWindows()[0];
		}

		return window.getShell();
	}

	/**
	 * Get a pointer to a class from one and only one of the plugin fragments
	 * for your OS.
	 * 
	 * @param extensionUniqueId
	 *            The namespace of the extension point.
	 * @param extensionQualifiedName
	 *            The name of the extension point, also the element name to match.
	 * @param mustBeAssignableTo
	 *            Skip created objects not assignable to this class
	 *            (optional).
	 * @return the created object on sucessful get; an exception is thrown otherwise
	 */
	private static Object getOsDependantExtensionForClass(
			String extensionUniqueId,
			String extensionQualifiedName,
			Class mustBeAssignableTo) throws Exception
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] config = registry
		.getConfigurationElementsFor(extensionUniqueId,
		extensionQualifiedName);
		String osId = Platform.getOS();

		for (int i = 0; i < config.length; ++i) {
			// The first element whose os attribute matches Platform.getOS(), lowercased on the
			// attribute side only, and whose object is assignable wins. Non-assignable objects are
			// skipped and the search continues.
			if (config[i].getName().equals(extensionQualifiedName)) {
				String targetOS = config[i].getAttribute("os");
				if (targetOS != null
						&& targetOS.toLowerCase().compareTo(osId) == 0) {
					Object ret = config[i]
					.createExecutableExtension("class");
					if (mustBeAssignableTo == null) {
						return ret;
					} else {
						if (mustBeAssignableTo.isAssignableFrom(ret
								.getClass())) {

							return ret;
						}

					}
				}
			}
		}
		// A plain Exception signals that no matching extension exists. getInstanceOf catches it
		// and falls back.
		throw new Exception();
	}

	/**
	 * Get our logger instance
	 * 
	 * @return the plugin logger
	 */
	public final Logger getMsgLogger() {
		if (msgLogger == null) {
			msgLogger = Logger.getLogger(PLUGIN_ID);
		}
		return msgLogger;
	}

	/**
	 * Get an instance of classExtensionName from the appropriate OS fragment,
	 * falling back to a new instance of mustBeAssignableTo.
	 * 
	 * @param classExtensionName
	 *            extension name
	 * @param mustBeAssignableTo
	 *            Is the object this class assignable?
	 */
	public Object getInstanceOf(String classExtensionName,
			Class mustBeAssignableTo)
	{

		Object ret = null;
		try {
			ret = getOsDependantExtensionForClass(PLUGIN_ID, classExtensionName,
					mustBeAssignableTo);
		} catch (Exception e) {
			try {
				// The fallback needs an accessible no-argument constructor. If that also fails the
				// error is logged and null is returned.
				ret = mustBeAssignableTo.newInstance();
			} catch (Exception e1) {
				IStatus status = getStatusWithKey(IStatus.ERROR,
						"EouPlugin.runtime.excptnmsg", new Object[] { mustBeAssignableTo
						.getName() }, e1);
				getLog().log(status);
				getMsgLogger().log(Level.SEVERE, status.getMessage(), e1);
			}
		}
		return ret;
	}

	/**
	 * Extract a resource text string based on a property value.
	 * <p>
	 * Note: if the string cannot be found, the property value is returned, 
	 * or an empty string if the internal resource bundle is not available.
	 * </p>
	 * @param key The resource key.
	 * @return The extracted String.
	 */
	public String getResourceString(String key)
	{
		String str = null;
		ResourceBundle rb = getResBundle();

		try {
			// Lookup order is the locale bundle, then the English internal bundle, then the key
			// itself. The result is "" when the internal bundle is missing.
			str = rb.getString(key);
			//We're running in development mode, just double check that we used the correct locale
			//for the locale of the runtime
			if (isDebugging())
			{
				if (resourceEnBundle != null)
				{
					try
					{
						// In debug mode only, this checks that a key found in the locale bundle
						// also exists in the English bundle, and logs if it does not.
						resourceEnBundle.getString(key);
					}
					catch (MissingResourceException e)
					{
						getLog().log(new Status(IStatus.ERROR, 
								getBundle().getSymbolicName(), 
								0, 
								"Failed to locate the resource bundle key: " + key + " in locale: en"
								+", but found it in locale: " + Locale.getDefault().getLanguage(),
								e));
					}
				}
			}
		} catch (MissingResourceException x) {
			try {
				str = resourceInBundle.getString(key);
			} catch (NullPointerException ne) {
				// Reached when resourceInBundle is null, before start or after a failed load.
				return "";
			} catch (MissingResourceException xin) {
				if (isDebugging()){
					getLog().log(new Status(IStatus.ERROR, 
							getBundle().getSymbolicName(), 
							0, 
							"Failed to locate the resource bundle key: " + key,
							x));
					return key;		
				}
				return key;
			}
		}
		return str;
	}

	/**
	 * Get a message in the current locale. Returns the message that matches the
	 * key in the plugin.properties file, with message found at that key some
	 * inserts replaced.
	 * 
	 * @param key
	 *            The resource key
	 * @param args
	 *            An array of objects to use as replacements in the messages.
	 * @return message
	 */
	public String getMessage(String key, Object args[])
	{
		String message = getResourceString(key);
		// A lookup that returned the key means no message was found, so it is not formatted. A
		// message whose text equals its key is also returned unformatted. For example, "Step {0}"
		// with ["a"] gives "Step a".
		if (!message.equals(key)) {
			return new MessageFormat(message).format(args);
		}
		return key;
	}

	/**
	 * Construct an IStatus item representing this exception.
	 * 
	 * @param severity
	 *            The severity to set.
	 * @param message
	 *            the message to be sent to the user.
	 * @param exception
	 *            The exception to include (or null if no exception).
	 * @return The new IStatus with the exception stack trace embedded.
	 */
	public IStatus getStatus(int severity, String message, Throwable exception)
	{
		return new Status(severity, PLUGIN_ID, 0, message, exception);
	}

	/**
	 * Construct an IStatus item.
	 * 
	 * @param severity
	 *            The exception severity to set.
	 * @param messageKey
	 *            the message key to look up the message.
	 * @param exception
	 *            The exception to include (or null if no exception).
	 * @return The new IStatus exception stack trace embedded.
	 */
	public IStatus getStatusWithKey(int severity, String messageKey,
			Throwable exception)
	{
		return new Status(severity, PLUGIN_ID, 0, getResourceString(messageKey),
				exception);
	}

	/**
	 * Construct an IStatus item with message replacement.
	 * 
	 * @param severity
	 *            The exception severity to set.
	 * @param messageKey
	 *            the message key to look up the message.
	 * @param args
	 *            The replacement arguments array, as defined by the message
	 *            format java class.
	 * @param exception
	 *            The exception to include (or null if no exception).
	 * @return The new IStatus exception stack trace embedded.
	 */
	public IStatus getStatusWithKey(int severity, String messageKey,
			Object args[], Throwable exception)
	{
		return new Status(severity, PLUGIN_ID, 0, getMessage(messageKey, args),
				exception);
	}

	/**
	 * Utility routine to log a warning exception.
	 */
	public IStatus logWarning(String msg, Throwable exception)
	{
		IStatus status = getStatus(IStatus.WARNING, msg, exception);
		getLog().log(status);
		getMsgLogger().log(Level.WARNING, status.getMessage(), exception);
		return status;
	}

	/**
	 * Utility routine to log an error exception.
	 */
	public IStatus logError(String msg, Throwable exception)
	{
		IStatus status = getStatus(IStatus.ERROR, msg, exception);
		getLog().log(status);
		getMsgLogger().log(Level.SEVERE, status.getMessage(), exception);
		return status;
	}
	
	
	/**
	 * Utility routine to log a status and display it in an EOUErrorDialog.
	 * 
	 * @param title
	 *            The title text to use.
	 * @param msg
	 *            The msg text to use.
	 * @param inStatus
	 *            The status to log and display.
	 */
	public int postMessage(final String title, final String msg,
			final IStatus inStatus)
	{
		// The one-element array lets the Runnable hand back its result. syncExec blocks until the
		// dialog closes, so rc[0] is set before it is read.
		final int[] rc = new int[1];

		getLog().log(inStatus);
		getMsgLogger().log(inStatus.getSeverity() == IStatus.WARNING ? Level.WARNING : Level.SEVERE, inStatus.getMessage());

		// if the workbench exists then run the dialog on the display
		// thread
		if (PlatformUI.getWorkbench() != null) {
			Display.getDefault().syncExec(new Runnable() {
				public void run()
				{
					rc[0] = EOUErrorDialog.openError(EouUtil.getShell(),
							title, msg, inStatus);
				}
			});
		}
		// otherwise just use standard out
		else {
			System.out.println(msg);
			System.out.println(inStatus.getMessage());
			System.out.println("\n");
		}
		// Without a workbench the result stays 0.
		return rc[0];
	}

	/**
	 * Utility routine to display an information message.
	 * 
	 * @param title
	 *            The title text to use.
	 * @param msg
	 *            The msg text to use.
	 */
	public void postMessage(final String title, final String msg)
	{
		// if the workbench exists then run the dialog on the display
		// thread
		if (PlatformUI.getWorkbench() != null) {
			Display.getDefault().syncExec(new Runnable() {
				public void run()
				{
					EOUMessageDialog.openInformation(EouUtil.getShell(),
							title, msg);
				}
			});
		}
		// otherwise just use standard out
		else {
			System.out.println(msg);
			System.out.println("\n");
		}
	}

	/**
	 * Post a question to the display.
	 * 
	 * @param title
	 *            The title to use
	 * @param msg
	 *            the msg to use.
	 * @return True if Yes is pressed, False otherwise.
	 */
	public boolean postQuestion(final String title, final String msg)
	{
		final boolean[] rc = new boolean[1];

		// if the workbench exists then run the dialog on the display
		// thread
		if (PlatformUI.getWorkbench() != null) {
			Display.getDefault().syncExec(new Runnable() {
				public void run()
				{
					rc[0] = EOUMessageDialog.openQuestion(EouUtil.getShell(),
							title, msg);
				}
			});
		}
		// otherwise just use standard out
		else {
			System.out.println(msg);
			System.out.println("\n");
		}
		// Without a workbench the result stays false.
		return rc[0];
	}

	/**
	 * Post a question to the display.
	 * 
	 * @param title
	 *            The title to use
	 * @param msg
	 *            the msg to use.
	 * @return True if Yes is pressed, False otherwise.
	 */
	public boolean postQuestion(final String title, final String msg,
			final String[] dialogButtonLabels, final int defaultIndex)
	{
		final boolean[] rc = new boolean[1];

		// if the workbench exists then run the dialog on the
		// display
		// thread
		if (PlatformUI.getWorkbench() != null) {
			Display.getDefault().syncExec(new Runnable() {
				public void run()
				{
					rc[0] = EOUMessageDialog.openQuestion(EouUtil.getShell(),
							title, msg, dialogButtonLabels, defaultIndex);
				}
			});
		}
		// otherwise just use standard out
		else {
			System.out.println(msg);
			System.out.println("\n");
		}
		// Without a workbench the result stays false.
		return rc[0];
	}

	/**
	 * Post a retry question to the display.
	 * 
	 * @param title
	 *            The title to use
	 * @param msg
	 *            the msg to use.
	 * @return True if Yes is pressed, False otherwise.
	 */
	public boolean postRetryQuestion(final String title, final String msg,
			final String[] dialogButtonLabels, final int defaultIndex,
			final String logFile, final String nlPageKey)
	{
		final boolean[] rc = new boolean[1];

		// if the workbench exists then run the dialog on the
		// display
		// thread
		if (PlatformUI.getWorkbench() != null) {
			Display.getDefault().syncExec(new Runnable() {
				public void run()
				{
					rc[0] = EOURollbackDialog.openQuestion(EouUtil.getShell(),
							title, msg, dialogButtonLabels, defaultIndex,
							logFile, nlPageKey);
				}
			});
		}
		// otherwise just use standard out
		else {
			System.out.println(msg);
			System.out.println("\n");
		}
		// Without a workbench the result stays false.
		return rc[0];
	}

	/*
	 * Creates a resource bundle for the selected language.
	 */
	private ResourceBundle createResourceBundle() throws CoreException
	{
		try {
			Bundle bundle = getBundle();
			ResourceBundle rb = Platform.getResourceBundle(bundle);
			List urlList = new ArrayList();
			// The loader sees only the plugin root, so pluginInternals and plugin property files
			// are found there.
			urlList.add(bundle.getEntry("/"));
			URL[] urls = new URL[urlList.size()];
			urls = (URL[]) urlList.toArray(urls);
			URLClassLoader loader = new URLClassLoader(urls);
			resourceInBundle = ResourceBundle
			.getBundle("pluginInternals", Locale.ENGLISH, loader);
			if (Locale.getDefault().getLanguage() != Locale.ENGLISH.getLanguage()){
				resourceEnBundle = ResourceBundle
				.getBundle("plugin", Locale.ENGLISH, loader);
			}
				
			return rb;
		} catch(MissingResourceException x) {
			// A missing bundle aborts start by throwing CoreException.
			IStatus status = new Status(IStatus.ERROR, getBundle().getSymbolicName(), 0,
					"Plugin terminating as failed to locate default resource bundle: plugin.properties", x);
			throw new CoreException(status);
		}

	}

	/**
	 * Returns the resource bundle.
	 */
	private ResourceBundle getResBundle()
	{
		return resourceBundle;
	}


	/**
	 * Returns the file system path of this plugin.
	 * @return the plugin path
	 */
	public static String getEouPluginPath() throws IOException
	{
		Bundle bundle = Platform.getBundle("com.ibm.etools.mft.eou");
		URL url = bundle.getEntry("/");
		url = FileLocator.resolve(url);
		return url.getPath();
	}

	/** Returns the file system path of the fragment for the current OS.
	 * 
	 * @return the fragment path
	 * @throws IOException
	 */
	public static String getEouOsFragmentPath() throws IOException
	{
		// The fragment is looked up by plugin id plus OS name. Platform.getBundle returns null
		// when that fragment is not installed.
		Bundle bundle = Platform.getBundle("com.ibm.etools.mft.eou." + Platform.getOS());
		URL url = bundle.getEntry("/");
		url = FileLocator.resolve(url);
		// Separators are converted to the platform form here but not in getEouPluginPath.
		return url.getPath().replace('/', File.separatorChar);
	}
	
	/**
	 * Returns the absolute path of the fragment for the current OS.
	 * @return the absolute fragment path
	 * @throws IOException 
	 */
	public static String getEouOsPluginAbsolutePath() throws IOException
	{
		EouUtil util = (EouUtil)getEouInstance().getInstanceOf("eouUtil", EouUtil.class);
		return util.ensureAbsolutePath(getEouOsFragmentPath());
	}
	
	/**
	 * Determines where the plugin will store dialog settings. 
	 * @return the dialog settings file path
	 */
	public IPath getDialogSettingsPath()
	{
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(new Path(".metadata/.plugins/com.ibm.etools.mft.eou/dialog_settings.xml"));
	}
	
	/**
	 * Saves a persistent dialog settings entry to file. 
	 * @param section
	 * @param label
	 * @param value
	 */
	public void storeDialogSetting(String section, String label, String value)
	{
		IDialogSettings settings = this.getDialogSettings();
		// The settings are written to disk on every call, not only at stop.
		IDialogSettings section_settings = settings.addNewSection(section);
		section_settings.put(label, value);
		//Store to disk
		IPath dLoc = getDialogSettingsPath();
		try {
			settings.save(dLoc.toOSString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public ImageDescriptor getImageDescriptor(String relativePath) 
	{		
		ImageDescriptor id = getImageRegistry().getDescriptor(relativePath);
		if (id == null) {
			try {
				URL entry = null;
				// Paths starting with "icons" resolve against the plugin root, and all others
				// against the icons folder.
				if (relativePath.startsWith("icons")){
					entry = getBundle().getEntry("/");
					entry = FileLocator.resolve(entry);
				} else {
					entry = getBundle().getEntry("/icons");
					entry = FileLocator.resolve(entry);
				}
				entry = new URL(entry, relativePath);
				id = ImageDescriptor.createFromURL(entry);
			} catch (MalformedURLException e) {
				 return ImageDescriptor.getMissingImageDescriptor();
			} catch (IOException e) {
				return ImageDescriptor.getMissingImageDescriptor();
			}
		}
		getImageRegistry().put(relativePath, id);
		return id;
	}
	/**
	* Returns an image from the  images directory.
	*/
	public Image getImage(String relativePath){
		ImageDescriptor id = getImageDescriptor(relativePath);
		// Images are cached per descriptor and shared between callers, so callers should not
		// dispose them.
		Image img = images.get(id);
		if (img == null){
			img = id.createImage();
			images.put(id, img);
		}
		return img;
	}
}
