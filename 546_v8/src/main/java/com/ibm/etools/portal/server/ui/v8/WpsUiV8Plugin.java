package com.ibm.etools.portal.server.ui.v8;

import com.ibm.etools.portal.server.ui.v8.internal.util.trace.Logger;

import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of this bundle; it keeps the single shared instance and wires tracing at start.
 */
public class WpsUiV8Plugin extends AbstractUIPlugin {

    // Plugin ID.
    public static final String PLUGIN_ID = "com.ibm.etools.portal.server.ui.v8";

    // The shared instance.
    private static WpsUiV8Plugin plugin;
    
    /**
     * The constructor.
     */
    public WpsUiV8Plugin() {
        super();
        // getDefault() returns this instance from construction until stop() clears it, and null
        // outside that span.
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Register the Logger so we can control its activation
        @SuppressWarnings("rawtypes")
        Hashtable props = new Hashtable(4);
        // The symbolic name ties this listener to this bundle's debug options, so the tracing
        // flags in Logger follow the settings given for PLUGIN_ID.
        props.put("listener.symbolic.name", WpsUiV8Plugin.PLUGIN_ID); //$NON-NLS-1$
        context.registerService(DebugOptionsListener.class.getName(),
                new Logger(), props);

        // Logger.INFO is only set once the registered listener has received the debug options;
        // before that, start messages may not print.
        if (Logger.INFO) {
            Logger
                    .println(
                            "/debug/info", //$NON-NLS-1$
                            this,
                            "start()", "Initializing the plugin: " + PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        if (Logger.INFO) {
            Logger
                    .println(
                            "/debug/info", //$NON-NLS-1$
                            this,
                            "stop()", "Shutting down the plugin: " + PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
        }

        super.stop(context);

        if (Logger.INFO) {
            Logger
                    .println(
                            "/debug/info", //$NON-NLS-1$
                            this,
                            "stop()", "Finished shutting down the plugin: " + PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Cleared last so the shutdown trace above still runs while getDefault() returns this
        // instance.
        plugin = null;
    }

    /**
     * Returns the shared instance.
     */
    public static WpsUiV8Plugin getDefault() {
        return plugin;
    }


    /**
     * Returns an image descriptor for the image file at the given plug-in
     * relative path.
     * 
     * @param path
     *            the path
     * @return the image descriptor
     */
    static public ImageDescriptor getImageDescriptor(String path) {
        // Returns null when PLUGIN_ID's bundle is not available; the path is relative to the
        // bundle root.
        return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

}
