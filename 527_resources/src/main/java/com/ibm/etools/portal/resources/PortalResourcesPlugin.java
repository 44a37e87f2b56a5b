package com.ibm.etools.portal.resources;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.FrameworkUtil;

/**
 * Main plugin class for PortalResourcesPlugin plugin
 * used for managing IBM Portal resources.
 */
@SuppressWarnings("deprecation")
public class PortalResourcesPlugin extends AbstractUIPlugin {

    //The shared instance.
    private static PortalResourcesPlugin plugin;

    private static IPath pluginRoot;
    private static IPath runtimeRoot;

    /**
     * The constructor.
     * @param descriptor the plugin descriptor
     */
    public PortalResourcesPlugin() {
        super();
        plugin = this;
        try {
            // The install URL is turned into a local file path so locations can be appended as
            // folders.
            IPath pluginPath = new Path(FrameworkUtil.getBundle(PortalResourcesPlugin.class).getEntry("/")
                    .toExternalForm()).removeTrailingSeparator();
            pluginRoot = new Path(FileLocator.toFileURL(
                    new URL(pluginPath.toString())).getFile());
            // The runtime root is the parent folder of the WAS plugin location.
            IPath runtime = J2EEPlugin.getWASPluginLocation();
            // If any step fails the roots stay null; callers of the location getters must allow
            // for that.
            runtimeRoot = runtime.removeLastSegments(1);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns the shared instance.
     *
     * @return an instance of this class
     */
    public static PortalResourcesPlugin getDefault() {
        return plugin;
    }

    public static String getString(String key) {
        // Keys are looked up with a leading "%", as used by the plugin descriptor's translated
        // strings.
        StringBuffer str = new StringBuffer("%");
        str.append(key);
        return Platform.getResourceString(plugin.getBundle(), str.toString());
    }

    /**
     * Returns the location of the WPS v4.2 stub plugin below the runtime root.
     */
    public static IPath getWPS42PluginLocation() {
        // Uses the runtime root unchecked, so this throws if that root was never set.
        return PortalResourcesPlugin.getRuntimeRootLocation().append(
                "portal_v42_stub");
    }

    public static IPath getWPS50PluginLocation() {
        return PortalResourcesPlugin.getRuntimeRootLocation().append(
                "portal_v50_stub");
    }

    public static IPath getWPS42ResourceLocation() {
        // Uses the plugin root unchecked, so this throws if that root was never set.
        return PortalResourcesPlugin.getResourcePluginLocation().append("v42");
    }

    public static IPath getWPS50ResourceLocation() {
        return PortalResourcesPlugin.getResourcePluginLocation().append("v50");
    }

    /**
     * @return Returns the runtimeRoot.
     */
    public static IPath getRuntimeRootLocation() {
        return runtimeRoot;
    }

    /**
     * @return Returns the pluginRoot.
     */
    public static IPath getResourcePluginLocation() {
        return pluginRoot;
    }
}
