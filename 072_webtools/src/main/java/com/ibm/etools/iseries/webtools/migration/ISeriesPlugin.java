/*
 * Plugin activator for the iSeries tools, kept as a static singleton that the constructor assigns.
 * start must run before the message helpers are used. It records the versions and install folders
 * of three referenced bundles plus the Java tools bundle version, then loads the resource bundle
 * and the message file. The static helpers resolve icon and file paths against this bundle's root
 * entry, and show or log messages looked up in the loaded message file. They also lazily create a
 * set of shared images held in public static fields.
 */
package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class ISeriesPlugin extends SystemBasePlugin
{
	/**
	 * Symbolic names looked up with Platform.getBundle in registerReferencedPlugins.
	 */
	public static String JAVATOOLS_PLUGIN_NAME = "com.ibm.etools.iseries.javatools";
	public static String WEBINT_PLUGIN_NAME = "com.ibm.etools.iseries.webtools";
	public static String TB_PLUGIN_NAME = "com.ibm.etools.iseries.toolbox";
	public static String XALAN_PLUGIN_NAME = "com.ibm.websphere.v5";
	
	/**
	 * Holds the raw Bundle-Version header of the Java tools bundle, with no underscore prefix.
	 */
	public static String JAVATOOLS_PLUGIN_VERSION = "";
	/**
	 * Each of the three _VER fields is set to an underscore plus the bundle version only when the
	 * bundle's resolved root URL ends with that version and a slash. Version "5.1.0" with a root
	 * ending "toolbox_5.1.0/" gives "_5.1.0"; otherwise the field stays empty.
	 */
	public static String WEBINT_PLUGIN_VER = "";
	public static String TB_PLUGIN_VER = "";
	public static String XALAN_PLUGIN_VER = "";
	
	/**
	 * Resolved root URLs of the referenced bundles; they stay null until start has run
	 * registerReferencedPlugins.
	 */
	public static URL WEBINT_PLUGIN_INSTALL_DIR =  null;
	public static URL TB_PLUGIN_INSTALL_DIR =  null;
	public static URL XALAN_PLUGIN_INSTALL_DIR =  null;
	
	public static String PROJECT_PLUGIN_VER = ""; 

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2005  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Assigned by the constructor. Until the platform instantiates the activator, getDefault
	 * returns null, and the helpers built on it, such as getPluginId and getPluginInstallURL,
	 * dereference null.
	 */
	private static ISeriesPlugin plugin;
	public static boolean debug = false;
	
	//Resource bundle.
	private static ResourceBundle resourceBundle = null;
	/**
	 * Null until start loads it; getPluginMessage, displayMessage and logExceptionError all read
	 * it.
	 */
	private static SystemMessageFile messageFile = null;

	/**
	 * Shared images created on demand by loadImage; each stays null until then and is reused
	 * afterwards.
	 */
	public static Image pgmImage = null;
	public static Image currentPgmImage = null;
	public static Image paramInputImage = null;
	public static Image paramOutputImage = null;
	public static Image paramInheritImage = null;
	public static Image paramIOImage = null;
	public static Image structImage = null;
	public static Image arrowUpImage = null;
	public static Image arrowDownImage = null;

	public static Image rootImage = null;
	public static Image hostImage = null;
	public static Image serverImage = null;
	public static Image libraryImage = null;
	public static Image dbImage = null;
	public static Image recordImage = null;
	public static Image allowedFieldImage = null;
	public static Image notAllowedFieldImage = null;


	/**
	 * Constructor for ISeriesPlugin.
	 *
	 * @see com.ibm.etools.systems.core.SystemBasePlugin#SystemBasePlugin()
	 */
	public ISeriesPlugin() 
	{
		super();
		// Assigning here, rather than in start, makes getDefault usable as soon as the platform
		// creates the activator.
		plugin = this;
	}

	/**
	 * @see org.osgi.framework.BundleActivator#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception 
	{
		super.start(context);
				
		 registerReferencedPlugins();
		
		resourceBundle = loadResourceBundle("ISeriesPluginResources"); //$NON-NLS-1$		
		// The message file loaded here backs every message lookup; calls made before this point
		// find messageFile null.
		messageFile = loadMessageFile(getBundle(), "javatoolsmessages.xml");//$NON-NLS-1$
	}

	/**
	 * @see org.osgi.framework.BundleActivator#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception 
	{
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static ISeriesPlugin getDefault() 
	{
		return plugin;
	}

	// ------------------------------------
	// METHODS TO SIMPLIFY USE OF THIS PLUG-IN
	// ------------------------------------

	/**
	 * Return an image descriptor for a given relative path of a gif in this plug-in dir
	 */
	public ImageDescriptor getImageDescriptor(String relativePath)
	{
		// Resolves the bundle root to a URL the platform can open and appends "icons/" plus the
		// path. For example, "full/obj16/library.gif" becomes
		// "<root>/icons/full/obj16/library.gif". URL or resolve failures return null.
		URL url = null;
		String pathSuffix = "icons/";
		try 
		{
			URL installURL = Platform.resolve(getPluginInstallURL());
			url = new URL(installURL, pathSuffix + relativePath);
			return ImageDescriptor.createFromURL(url);
		}
		catch (MalformedURLException e){}
		catch (IOException e){}
		return null;
	}

	/**
	 * Given a relative path name, returns the fully resolved name of the file to this plugin's installation folder.
	 */
	public static File getFileFromPluginDir(String pluginRelativePath) throws java.io.IOException
	{
		// asLocalURL yields a file: URL for the entry, and its path part becomes the File. An
		// IOException from resolving propagates to the caller.
		URL starterURL = new URL(Platform.resolve(ISeriesPlugin.getPluginInstallURL()), pluginRelativePath);
		return new File(Platform.asLocalURL(starterURL).getFile());
	}

	/**
	 * Convenience method to return this plugin's ID
	 */
	public static String getPluginId()
	{ 
		return getDefault().getBundle().getSymbolicName();
	}
	/**
	 * Convenience method to return the installation URL on the local workstation for
	 *  the plugin itself: ie, where the plugin.xml lives.
	 */
	public static URL getPluginInstallURL() 
	{
		return getDefault().getBundle().getEntry("/");
	}

	/**
	 * Convenience method to return the installation path of the platform
	 *  on the local workstation.
	 */
	public static IPath getInstallPath() 
	{
		URL installURL = Platform.getInstallLocation().getURL();
		String file = installURL.getFile();
		// Drops the trailing separator, so an install URL path ending "/eclipse/" gives the path
		// "/eclipse".
		return new Path(file).removeTrailingSeparator();
	}

	/**
	 * Convenience method to return the workbench workspace we are allowed access to
	 */
	public static IWorkspace getWorkspace()
	{
		return ResourcesPlugin.getWorkspace();
	}

	/**
	* Get the plugin's resource file.
	*/
	public static ResourceBundle getResourceBundle() 
	{
		// When start has not set a bundle, falls back to loading a fully qualified bundle name.
		// ResourceBundle.getBundle throws MissingResourceException if that bundle cannot be found.
		if (resourceBundle == null) 
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.iseries.javatools.ISeriesPluginResources");
		return resourceBundle;
	}

	/**
	 * Return an image descriptor for a given relative path of a gif in this plug-in dir
	 */
	public static ImageDescriptor retrieveImageDescriptor(String relativePath)
	{
		// Static twin of getImageDescriptor, usable without an instance but still needing the
		// singleton through getPluginInstallURL; loadImage uses it.
		URL url = null;
		String pathSuffix = "icons/";
		try 
		{
			URL installURL = Platform.resolve(getPluginInstallURL());
			url = new URL(installURL, pathSuffix + relativePath);
			return ImageDescriptor.createFromURL(url);
		}
		catch (MalformedURLException e){}
		catch (IOException e){}
		return null;
	}

	/**
	 * Retrieve the message file object for this plugin
	 */
	public static SystemMessageFile getPluginMessageFile()
	{
		return messageFile;
	}

	/**
	 * Retrieve a message object from this plugin's message file
	 */
	public static SystemMessage getPluginMessage(String msgId)
	{
		// Delegates to the inherited getMessage with the file loaded by start.
		return getMessage(messageFile, msgId);
	}
	
	/**
	 * Register the tab icons in the image registry.
	 */
	protected void initializeImageRegistry()
	{
		// Keys and relative paths use backslashes and are appended to the icon path from
		// getIconPath.
		String path = getIconPath();
		putImageInRegistry("com.ibm.etools.iseries.javatools.full\\obj16\\tab_libsIcon", path + "full\\obj16\\tab_libs.gif");//$NON-NLS-2$ 
		putImageInRegistry("com.ibm.etools.iseries.javatools.full\\obj16\\tab_propIcon", path + "full\\obj16\\tab_prop.gif");//$NON-NLS-2$ 
		putImageInRegistry("com.ibm.etools.iseries.javatools.full\\obj16\\tab_runIcon", path + "full\\obj16\\tab_run.gif"); //$NON-NLS-2$ 
		putImageInRegistry("com.ibm.etools.iseries.javatools.full\\obj16\\tab_envIcon", path + "full\\obj16\\tab_env.gif"); //$NON-NLS-2$ 
		putImageInRegistry("com.ibm.etools.iseries.javatools.full\\obj16\\tab_mainIcon", path + "full\\obj16\\tab_main.gif"); //$NON-NLS-2$ 
		putImageInRegistry("com.ibm.etools.iseries.javatools.full\\obj16\\tab_debugIcon", path + "full\\obj16\\tab_debug.gif"); //$NON-NLS-2$ 

	} 
	/**
	 * For each of the three referenced bundles, reads the Bundle-Version header and resolves the
	 * root entry to an install URL. It sets the matching _VER field only when that URL ends with
	 * the version and a slash. For the Java tools bundle only the version is kept. An IOException
	 * from resolving skips the remaining bundles and is logged as IJTP0004.
	 */
	private void registerReferencedPlugins() 
	{
		Bundle pluginBundle = null;
		String pluginVersion = ""; //$NON-NLS-1$
		try {
			pluginBundle = Platform.getBundle(WEBINT_PLUGIN_NAME);
			pluginVersion = (String) pluginBundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$

			WEBINT_PLUGIN_INSTALL_DIR = Platform.resolve(pluginBundle.getEntry("/")); //$NON-NLS-1$

			if (WEBINT_PLUGIN_INSTALL_DIR.toString().endsWith(pluginVersion + "/")) //$NON-NLS-1$
				WEBINT_PLUGIN_VER = "_" + pluginVersion; //$NON-NLS-1$
			
			pluginVersion = ""; //$NON-NLS-1$
			pluginBundle = Platform.getBundle(TB_PLUGIN_NAME);
			pluginVersion = (String) pluginBundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$

			TB_PLUGIN_INSTALL_DIR= Platform.resolve(pluginBundle.getEntry("/")); //$NON-NLS-1$

			if (TB_PLUGIN_INSTALL_DIR.toString().endsWith(pluginVersion + "/")) //$NON-NLS-1$
				TB_PLUGIN_VER = "_" + pluginVersion; //$NON-NLS-1$
			
			pluginVersion = ""; //$NON-NLS-1$
			pluginBundle = Platform.getBundle(XALAN_PLUGIN_NAME);
			pluginVersion = (String) pluginBundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$

			XALAN_PLUGIN_INSTALL_DIR = Platform.resolve(pluginBundle.getEntry("/")); //$NON-NLS-1$

			if (XALAN_PLUGIN_INSTALL_DIR.toString().endsWith(pluginVersion + "/")) //$NON-NLS-1$
				XALAN_PLUGIN_VER = "_" + pluginVersion; //$NON-NLS-1$
			
			pluginVersion = ""; //$NON-NLS-1$
			pluginBundle = Platform.getBundle(JAVATOOLS_PLUGIN_NAME);
			pluginVersion = (String) pluginBundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$

			JAVATOOLS_PLUGIN_VERSION = pluginVersion;
			pluginVersion = ""; //$NON-NLS-1$
			
		} 
		catch (java.io.IOException e) 
		{
			logExceptionError("IJTP0004",e); //$NON-NLS-1$

		}
	}

/**	 * Display the given message to the user.	 */	
public static boolean displayMessage(Shell shell, String msgId, boolean withDetails) 
	{
		// answer stays true unless the message indicator is 'Q', in which case it holds the user's
		// reply from the question dialog.
		boolean answer = true;
			SystemMessage sysMsg = ISeriesPlugin.getPluginMessage(msgId);
			SystemMessageDialog sysMsgDialog = new SystemMessageDialog(shell, sysMsg);
			if (sysMsg.getIndicator() == 'Q')
				{
				    answer = sysMsgDialog.openQuestionNoException();
				}
			else
				if (withDetails)
					sysMsgDialog.openWithDetails();
				else
					sysMsgDialog.open();
		return answer;
	}	
	public static boolean displayMessage(Shell shell, String msgId, Object[] substitutions, boolean withDetails) 
	{
		boolean answer = true;
			SystemMessage sysMsg = ISeriesPlugin.getPluginMessage(msgId);
			// Substitutions are applied before either dialog path reads the text.
			sysMsg.makeSubstitution(substitutions);
			if (withDetails) 
			{
				SystemMessageDialog sysMsgDialog = new SystemMessageDialog(shell, sysMsg);
			
				// With details, question messages return the user's reply, while every other
				// indicator opens the standard dialog and leaves answer true.
				switch (sysMsg.getIndicator()) {
						case 'Q':
							answer = sysMsgDialog.openQuestionNoException();
							break;
						default:
							sysMsgDialog.open();
						}
		} else {
			// Without details, a plain JFace dialog is used, titled with the message id and
			// showing the level-one text. The indicator picks information, question or warning,
			// and any other indicator gives an error dialog.
			switch (sysMsg.getIndicator()) {
				case 'I':
					MessageDialog.openInformation(shell, msgId, sysMsg.getLevelOneText());
					break;
				case 'Q':
					answer = MessageDialog.openQuestion(shell, msgId, sysMsg.getLevelOneText());
					break;
				case 'W':
					MessageDialog.openWarning(shell, msgId, sysMsg.getLevelOneText());
					break;
				default:
					MessageDialog.openError(shell, msgId, sysMsg.getLevelOneText());
					break;
			}
		}
		return answer;

	}
	/**
	 * Output to the log file the trace of the given exception.
	 * Include in the trace the string message ID associated with the exception.
	 */
	public static void logExceptionError(String msgId, Throwable exception)
	{
		// The logged text is the id, a space and the message's level-one text, for example
		// "IJTP0004 " followed by that text.
		String msg = msgId+" "+ISeriesPlugin.getPluginMessage(msgId).getLevelOneText();

		logError(msg,exception);
	}
	
	/**
	 * Output to the log file the trace of the given exception.
	 * Include in the trace the string message ID associated with the exception.
	 */
	public static void logExceptionError(String msgId,Object[] subs, Throwable exception)
	{
		SystemMessage sysMsg = ISeriesPlugin.getPluginMessage(msgId);
		// Substitutions are made on the message object before its level-one text is read for the
		// log line.
		sysMsg.makeSubstitution(subs);
		String msg = msgId+" "+sysMsg.getLevelOneText();

		logError(msg,exception);
	}
	/**
	 * Load the shared images from this plugin's icon folder
	 */
	public static void loadImage()
	{
		// Only null fields are created, so repeated calls reuse existing images. If
		// retrieveImageDescriptor returns null, createImage throws and the empty catch ends the
		// method. That image and every later one in this order then stay null.
		try {
			ImageDescriptor desc = null;
			
			if (pgmImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/programcall.gif");
				pgmImage = desc.createImage();
			}
			if (currentPgmImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/currentpgmcall.gif");
				currentPgmImage = desc.createImage();
			}
			
			if (paramInputImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/inputparam.gif");
				paramInputImage = desc.createImage();
			}
			if (paramOutputImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/outputparam.gif");
				paramOutputImage = desc.createImage();
			}
			if (paramInheritImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/inheritparam.gif");
				paramInheritImage = desc.createImage();
			}
			if (paramIOImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/input_output.gif");
				paramIOImage = desc.createImage();
			}
			if (structImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/as400structure16.gif");
				structImage = desc.createImage();
			}

			if (hostImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/servers.gif");
				hostImage = desc.createImage();
			}
			if (serverImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/as400.gif");
				serverImage = desc.createImage();
			}
			if (libraryImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/library.gif");
				libraryImage = desc.createImage();
			}
			if (dbImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/database.gif");
				dbImage = desc.createImage();
			}
			if (recordImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/record.gif");
				recordImage = desc.createImage();
			}
			if (allowedFieldImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/fieldallowed.gif");
				allowedFieldImage = desc.createImage();
			}
			if (notAllowedFieldImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/fieldnotallowed.gif");
				notAllowedFieldImage = desc.createImage();
			}

			if (arrowUpImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/ArrowUp.gif");
				arrowUpImage = desc.createImage();
			}
			if (arrowDownImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/ArrowDown.gif");
				arrowDownImage = desc.createImage();
			}
			if (rootImage == null)
			{
				desc = retrieveImageDescriptor("full/obj16/root.gif");
				rootImage = desc.createImage();
			}			
		}
		catch (Exception e) {}
	}
}
