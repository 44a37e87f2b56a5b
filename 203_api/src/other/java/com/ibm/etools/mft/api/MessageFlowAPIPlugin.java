package com.ibm.etools.mft.api;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plugin class of the message flow API.
 */

public final class MessageFlowAPIPlugin extends AbstractUIPlugin {

    public static final String copyright =
            "Licensed Material - Property of Acme 5724-E11, 5724-E26"
            + " (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with"
            + " Acme Ltd.";

    public static final String PLUGIN_ID = "com.ibm.etools.mft.api";

    public static final String NODE_EXT_ID = "nodes";

    /**
     * gets the class loader for a given plugin
     */
    public static final ClassLoader getClassLoader(String pluginId) {

        // Fails fast on a null id rather than letting the platform lookup fail later.
        Assert.isNotNull(pluginId);
        ClassLoader classLoader = null;

        // Returns null for an unknown id; in that case the method returns a null class loader
        // instead of throwing.
        Plugin plugin = Platform.getPlugin(pluginId);
        if (plugin != null) {
            classLoader = plugin.getDescriptor().getPluginClassLoader();
        }

        return classLoader;
    }

    /**
     * Lazily loads an instance of this class.
     */
    public static final MessageFlowAPIPlugin getInstance() {

        if (instance == null) {

            try {
                // Looked up through the platform so the instance created by the plugin loader is
                // used; the constructor also sets this field.
                instance = (MessageFlowAPIPlugin) getInstance(PLUGIN_ID);
            } catch (CoreException ce) {
                // ignored; the instance stays null
            }

        }

        return instance;
    }

    /**
     * Returns the plugin with the given id.
     */
    public static final Plugin getInstance(String pluginId)
            throws CoreException {

        // Unlike getClassLoader, there is no null check on the plugin below, so an unknown id
        // throws NullPointerException rather than CoreException.
        Assert.isNotNull(pluginId);

        IPluginDescriptor pluginDesc =
                Platform.getPlugin(pluginId).getDescriptor();
        // Asking the descriptor for its plugin may activate it, which runs the constructor and
        // sets the static instance.
        return pluginDesc.getPlugin();
    }

    /**
     * Returns the resource bundle for a plugin
     */
    public static final ResourceBundle getResourceBundle(
            String resourceBundleBaseName,
            String pluginId) {

        Assert.isNotNull(resourceBundleBaseName);
        Assert.isNotNull(pluginId);

        ResourceBundle result = null;
        // May be null for an unknown plugin id; getBundle then rejects it with
        // NullPointerException.
        ClassLoader classLoader = getClassLoader(pluginId);
        Locale locale = Locale.getDefault();

        // Throws MissingResourceException if no bundle with this base name is reachable from the
        // plugin's class loader.
        result = ResourceBundle.getBundle(
                resourceBundleBaseName,
                locale,
                classLoader);
        return result;
    }

    /**
     * Set by the constructor when the platform activates the plugin, so getInstance normally finds
     * it already present.
     */
    private static MessageFlowAPIPlugin instance;

    /**
     * Creates the plugin and records it as the shared instance.
     */
    public MessageFlowAPIPlugin(IPluginDescriptor descriptor) {

        super(descriptor);
        // Records this as the shared instance so later static lookups reuse the activated plugin.
        instance = this;
    }

    /**
     * @param key -
     *            the key for the image to return
     * @return the image associated with the given key. The image is loaded from
     *         the plugin icon directory.
     * 
     * @see org.eclipse.jface.resource.ImageDescriptor#getMissingImageDescriptor()
     */
    public Image getImage(String key) {

        ImageRegistry is = getImageRegistry();
        Image result = is.get(key);

        if (result == null) {
            // On a cache miss the descriptor is registered first and then read back, so the
            // registry creates and owns the image and disposes it along with itself.
            is.put(key, this.getImageDescriptor(key));
            result = is.get(key);
        }

        return result;
    }

    /**
     * @param imageName -
     *            the filename (with extension) of the image to return
     * @return the image descriptor associated with the given key. The image is
     *         loaded from the plugin icon directory.
     * 
     * @see org.eclipse.jface.resource.ImageDescriptor#getMissingImageDescriptor()
     */
    public ImageDescriptor getImageDescriptor(String imageName) {

        try {
            URL installURL = getDescriptor().getInstallURL();
            // Trailing slash matters: without it the relative resolve below would replace the last
            // path segment instead of adding the file name to the icons directory.
            URL imageURL = new URL(installURL, "icons/");
            return ImageDescriptor.createFromURL(new URL(imageURL, imageName));
        } catch (MalformedURLException e) {
            // A bad URL gives the missing-image placeholder rather than null, so getImage never
            // stores null.
            return ImageDescriptor.getMissingImageDescriptor();
        }
    }

    /**
     * Returns the string resource bundle.
     */
    public final ResourceBundle getResourceBundle() {

        return getDescriptor().getResourceBundle();
    }

    /**
     * 
     * @return The shell containing the active workbench window (or
     *         <code>null</code> if none)
     */
    public final Shell getShell() {

        IWorkbench workbench = this.getWorkbench();

        // Null before the workbench is running; callers must handle the missing shell.
        if (workbench == null) {
            return null;
        }

        IWorkbenchWindow mainWindow = workbench.getActiveWorkbenchWindow();

        // No active window, for example during startup or shutdown, also gives null.
        if (mainWindow == null) {
            return null;
        }

        return mainWindow.getShell();
    }
}
