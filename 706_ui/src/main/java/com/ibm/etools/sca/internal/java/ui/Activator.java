/*
 * Plugin lifecycle for this UI bundle. start records the running instance in a static field,
 * registers a Trace object as a debug-options listener for this bundle, and caches that listener's
 * DebugTrace so getTrace can hand it out. stop clears the instance. Both getDefault and getTrace
 * return null until start has run.
 */
package com.ibm.etools.sca.internal.java.ui;

import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
    public static final String PLUGIN_ID = "com.ibm.etools.sca.java.ui";

    private static Activator plugin;

    private static DebugTrace trace;

    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;

        // register trace listener
        Trace myTrace = new Trace();
        Hashtable<String, String> props = new Hashtable<String, String>(1);
        // The listener.symbolic.name property ties the listener to this bundle's debug options, so
        // it is notified about options under PLUGIN_ID.
        props.put("listener.symbolic.name", PLUGIN_ID);
        context.registerService(DebugOptionsListener.class.getName(), myTrace, props);
        trace = myTrace.getDebugTrace();
    }

    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    public static Activator getDefault() {
        return plugin;
    }

    public static ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    public static DebugTrace getTrace() {
        return trace;
    }

}
