/*
 * Plugin lifecycle holder. start records the running instance and the bundle context in static
 * fields, registers a Trace object as a debug options listener for this plugin, and keeps that
 * object's DebugTrace. The static accessors then expose the image loading, logging and tracing
 * used by the dialog. getInstance, log and getTrace depend on start having run, because context
 * and trace are only assigned there.
 */
package com.ibm.etools.sca.internal.java.creation.ui;

import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
    
    public final static String PLUGIN_ID = "com.ibm.etools.sca.java.creation.ui";
    
    private static Activator plugin;
    
    private static BundleContext context;
    
    private static DebugTrace trace;
    
    static BundleContext getContext(){
        return context;
    }
    
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
        Activator.context = context;
        Trace internalTrace = new Trace();
        Hashtable<String, String> properties = new Hashtable<String, String>(1);
        // The symbolic-name property ties the listener to this plugin's options, which the debug
        // options service then passes to Trace.updateOptions.
        properties.put(DebugOptions.LISTENER_SYMBOLICNAME, Activator.PLUGIN_ID);
        context.registerService(DebugOptionsListener.class.getName(), internalTrace, properties);
        trace = internalTrace.getDebugTrace();
    }
    
    public void stop(BundleContext context) throws Exception {
        // Only the instance reference is cleared here; context and trace keep their last values.
        plugin = null;
        super.stop(context);
    }
    
    public static Activator getDefault(){
        return plugin;
    }
    
    public static ImageDescriptor getImageDescriptor(String path){
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
    
    public static Bundle getInstance(){
        return context.getBundle();
    }
    
    public static void log(IStatus status){
        Platform.getLog(getInstance()).log(status);
    }

    public static DebugTrace getTrace() {
        return trace;
    }
    
    

}
