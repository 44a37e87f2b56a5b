/*
 * Provides the plugin's shared instance, its icon and message lookups, and the lazily loaded cache
 * schema. The platform constructs the plugin, which stores itself in a static field that
 * getDefault returns to every caller. XSIModelEarlyStartup calls earlyStartup, which registers a
 * workspace listener once. getMSetCacheSchema builds the MSetCacheSchema on first use and fills it
 * from a versioned file in the plugin state location if that file exists.
 */
package com.ibm.etools.mft.builder.xsi;

import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.uri.URIPlugin;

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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This is the plugin class for the XSIModel plugin.<br>
 * 
 */
public class XSIModelPlugin extends Plugin {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Set by the constructor, so getDefault returns null until the platform has created the
     * plugin.
     */
    private static XSIModelPlugin plugin;
    /**
     * Created on the first call to getMSetCacheSchema; the method's lock keeps it to a single
     * instance.
     */
    private MSetCacheSchema msetCacheSchema = null;
    /**
     * Stays null until allocateListener runs; earlyStartup checks it so the listener is registered
     * only once.
     */
    private XSIModelWorkspaceListener listener = null;

    public XSIModelPlugin() {
        plugin = this;
    }

    /**
     * Creates the workspace listener and registers it for pre-close, pre-delete and pre-build events.
     */
    private void allocateListener() {
        listener = new XSIModelWorkspaceListener();
        // OR-ing the three event masks means the listener is told only about pre-close, pre-delete
        // and pre-build events, not post-change events.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.PRE_BUILD);
    }
    
    /**
     * Invoked from earlystartup.
     * In this case, we early allocate the workspace listener.
     */
    public void earlyStartup() {
        // Guards against a second registration if earlyStartup is called more than once.
        if (listener==null)
            allocateListener();
    }

    /**
     * Returns the shared instance.
     */
    public static XSIModelPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns an image descriptor for the given string.
     * 
     * @return ImageDescriptor the image descriptor
     */
    public ImageDescriptor getImageDescriptor(String filename) {
        try {
            // Resolves "icons/" against the bundle root, so a filename "a.gif" gives
            // root/icons/a.gif; a filename that starts with "/" resolves against the root instead,
            // by normal URL rules.
            URL url = new URL(getDefault().getBundle().getEntry("/"), "icons/"); //$NON-NLS-2$
            ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(new URL(url, filename)); //$NON-NLS-1$
            return imageDescriptor;
        } catch (MalformedURLException mue) {
            // A bad URL yields the platform's missing-image descriptor instead of an exception, so
            // callers never get null here.
            return ImageDescriptor.getMissingImageDescriptor();
        }
    }

    /**
     * Returns the key itself when the bundle can't be found or has no entry for it, so a missing
     * text shows its key rather than failing.
     */
    public static String getResourceString(String key) {
        ResourceBundle bundle = XSIModelPlugin.getDefault().getResourceBundle();
        try {
            return (bundle != null) ? bundle.getString(key) : key;
        } 
        catch (MissingResourceException e) {
            return key;
        }
    }

    public ResourceBundle getResourceBundle() {
        try {
            // Null on a missing bundle is handled by getResourceString.
            return ResourceBundle.getBundle("com.ibm.etools.mft.builder.xsi.XSIModelPluginResources");
        } catch (MissingResourceException x) {
            return null;
        }
    }

    public void startup() throws CoreException {
        super.startup();
    }
    
    /**
     * Gets the one and only MSetCacheSchema for the instance of this plugin class.
     * 
     * @return The one and only MSetCacheSchema.
     */
    public synchronized MSetCacheSchema getMSetCacheSchema() {
        // Only the first call builds and loads the schema; later calls return the same object.
        if (msetCacheSchema==null) {
        	msetCacheSchema = new MSetCacheSchema();
        	// The file name carries MSetCacheSchema.VERSION, so a cache saved under a different
        	// version is not found and the schema starts empty.
        	IPath path = XSIModelPlugin.getDefault().getStateLocation().append(MSetCacheSchema.FILENAME);
        	File file = new File(path.toOSString());
            if (file.exists()) {
                try {
                    DataInputStream istr = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                    msetCacheSchema.load(istr);
                } 
                catch (IOException exc) {
                    // A read failure is logged and not thrown; the schema stays cached, so later
                    // calls don't retry the load.
                    URIPlugin.writeMsg(IStatus.ERROR, exc.getMessage(), exc);
                }
            }
        }
        return msetCacheSchema;
    }

}
