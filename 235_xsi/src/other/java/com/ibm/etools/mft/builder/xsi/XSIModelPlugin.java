package com.ibm.etools.mft.builder.xsi;

import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IStartup;

/**
 * The main plugin class to be used in the desktop.
 */
public class XSIModelPlugin extends Plugin implements IStartup {

    public static final String copyright = "Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 (c)Copyright ExampleCo Corp. 2005, 2007 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp."; //$NON-NLS-1$
    
    // The shared instance.
	private static XSIModelPlugin plugin;
	// Resource bundle.
	private ResourceBundle resourceBundle;
    // Cache schema. 
    private MSetCacheSchema msetCacheSchema = null;
    // Workspace listener.
    private XSIModelWorkspaceListener listener = null;
	
	/**
	 * The constructor.
	 */
	public XSIModelPlugin(IPluginDescriptor descriptor) {
		// The static instance is set here so getDefault works from the moment the platform
		// constructs the plugin; it stays null until then.
		super(descriptor);
		plugin = this;
	}
	
    /**
     * Registers for the close, delete and pre-auto-build events only, so the listener sees nothing
     * else. Each call adds another listener, so callers must allocate at most once.
     */
    private void allocateListener() {
        listener = new XSIModelWorkspaceListener();
        ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, 
            IResourceChangeEvent.PRE_CLOSE |
            IResourceChangeEvent.PRE_DELETE |
            IResourceChangeEvent.PRE_AUTO_BUILD );
    }
    
    /**
     * Synchronized with the null check so repeated startup calls register only one workspace
     * listener.
     */
    public synchronized void earlyStartup() {
        if (listener == null) allocateListener();
    }
    
	/**
	 * Returns the shared instance.
	 */
	public static XSIModelPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Returns an image descriptor for the image file at the given
	 * path relative to the plug-in's icons folder.

	 * @param iconName the icon file name
	 * @return the image descriptor
	 */
	public ImageDescriptor getImageDescriptor(String iconName) {
		try {
			URL installURL = getDescriptor().getInstallURL();
			URL url = new URL(installURL, "icons/"); //$NON-NLS-1$
			// The icon name is resolved against the icons folder URL, which ends in a slash, so a
			// plain file name lands inside that folder.
			return ImageDescriptor.createFromURL(new URL(url, iconName));
		} catch (MalformedURLException e) {
			// A malformed URL yields the platform's missing-image descriptor instead of null, so
			// callers need no null check.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// This assumes the plugin instance exists; calling it before construction throws a
		// NullPointerException.
		ResourceBundle bundle = XSIModelPlugin.getDefault().getResourceBundle();
		try {
			// A null bundle or a missing key both fall back to returning the key itself.
			return (bundle!=null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return getDescriptor().getResourceBundle();  
	}

	public void startup() throws CoreException {
		super.startup();
	}        
    
    /**
     * Accessor for the cache schema. Caches it the first time. 
     */
    public synchronized MSetCacheSchema getMSetCacheSchema() {
        // Built once and reused afterwards; synchronized so concurrent first calls do not create
        // two schemas.
        if (msetCacheSchema == null) {
            msetCacheSchema = new MSetCacheSchema();
            IPath pluginState = 
                XSIModelPlugin.getDefault().getStateLocation().append("MSetCacheSchema.6.0.2.0.0");
            File cacheFile = new File(pluginState.toOSString());
            if (cacheFile.exists()) {
                try {
                    DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(cacheFile)));
                    msetCacheSchema.load(in);
                } catch (IOException iox) {
                    // A read failure leaves the schema cached as it stands, so it is never
                    // reloaded from disk later.
                    iox.printStackTrace();
                }
            }
        }
        return msetCacheSchema;
    }

}
