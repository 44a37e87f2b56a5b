package com.ibm.etools.viewbuilder;

import com.ibm.etools.b2b.gui.ResourceDeleteListener;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** 
 * This class provides access to the plugin resources
 */
public class ViewBuilderPlugin extends RSCCoreUIPlugin implements IPluginHelper {
	
	private static MsgLogger myMsgLogger = null;
    private ResourceDeleteListener deleteListener = new ResourceDeleteListener();
    public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";

	protected static ViewBuilderPlugin plugin;

	/**
	 * Creates the plugin and records the shared instance.
	 */
	public ViewBuilderPlugin() {
		super();
		// The shared instance is set in the constructor so static helpers work as soon as the
		// plugin object exists.
		plugin = this;
	}
	/**
	 * Startup the plugin.
	 */
	/** The 4.x platform no longer calls startup(): the bundle's start does. */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		startup();
	}

	public void startup() {
	
		// The delete listener is registered before the editor classes are added to it, so events
		// can arrive while its class list is still empty.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(deleteListener);
		
		IExtension viewExtension = null;
		IExtension[] extPnts = null;
		String elemName = "";
		Class elem = null;
		
		extPnts = Platform.getExtensionRegistry().getExtensions(plugin.getBundle().getSymbolicName());
		try{
			for (int i = 0; i<extPnts.length; i++)
			{
				viewExtension = extPnts[i];
				String s = viewExtension.getExtensionPointUniqueIdentifier();
				if (s.equals("org.eclipse.ui.editors")) //$NON-NLS-1$
				{
					IConfigurationElement[] conElems = viewExtension.getConfigurationElements();
					for (int j = 0; j < conElems.length; j++)
					{
						// getAttribute can return null for an element with no class attribute; the
						// resulting exception is caught below and stops the rest of the scan.
						elemName = conElems[j].getAttribute("class"); //$NON-NLS-1$
						// Only the ViewBuilderEditor class is handed to the delete listener; names
						// are compared ignoring case.
						if (elemName.equalsIgnoreCase("com.ibm.etools.viewbuilder.ViewBuilderEditor")){ //$NON-NLS-1$
				
							elem = Class.forName(elemName);
							deleteListener.addEditorPartClass(elem);
						}
					}
				}
			}
		}
		catch(Exception e){System.out.println("Exception caught: " + e.getMessage());}//$NON-NLS-1$
	}

	/**
	 * Returns the Plugin directory
	 * @return IPath - always null, the location is not provided
	 */
	public static IPath getPluginLocation() {
		return null;
	}
	
	public static String getMetaDataDirectory() {
		return getPlugin().getStateLocation().toOSString();
	}
	/**
	 * Returns the plugin instance
	 * @return the plugin instance
	 */
	public static ViewBuilderPlugin getPlugin() {
		return plugin;
	}
	/**
	 * Create an image descriptor
	 * @param iconName String
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String iconName) {
		try {
			// Icons resolve to icons/<name>.gif under the install URL; for example "view" gives
			// icons/view.gif.
			URL installURL = new URL(getInstallURL(), "icons" +	File.separator + //$NON-NLS-1$
				iconName + ".gif"); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(installURL);
		} catch (MalformedURLException exception) {
			exception.printStackTrace();
			// A malformed URL yields null, so callers must handle a missing descriptor.
			return null;
		}
	}
	/**
	 * Returns an image from this plugin.
	 * @param String 
	 * @return Image
	 */
	public static Image getVBImage(String s) {
		return ((RSCCoreUIPlugin) plugin).getImage(s);
	}
	/**
	 * Returns an String resource from the bundle
	 * @param String
	 * @return String
	 */
	public static String getVBString(String s) {
		return ((RDBPlugin) getPlugin()).getResourceBundle().getString(s);
	}
	/**
	 * Gets the shell
	 * @return Shell the shell
	 */
	public static Shell getShell() {
		// This throws NullPointerException when there is no active workbench window, for example
		// during shutdown.
		return  ((AbstractUIPlugin) plugin).getWorkbench().getActiveWorkbenchWindow().getShell();
	}
	
	/**
	 * Returns the install URL of this plugin.
	 */
	public URL getInstallURL() {
		return getBundle().getEntry("/");
	}

	public MsgLogger getMsgLogger() {
		// The logger is created lazily on first use and then shared through a static field by all
		// instances.
		if (myMsgLogger == null) {
			AbstractMessageLoggerFactory lf = MsgLogger.getFactory();
			IPluginHelper helper = new PluginHelperImpl();
			myMsgLogger = (MsgLogger) lf.getLogger(((PluginHelperImpl)helper).getMsgLoggerName(this), this);
		}
		return myMsgLogger;
	}

}
