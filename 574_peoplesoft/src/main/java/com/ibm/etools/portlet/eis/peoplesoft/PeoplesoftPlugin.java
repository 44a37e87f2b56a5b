/*
 * Plugin class that stores the instance in a static field as it is constructed, so other classes
 * reach it through getDefault, for example for the help context id and the palette icons. The
 * write overloads log to the plugin log under PLUGIN_ID. Icon names resolve to .gif files under
 * the bundle's icons folder, and the images are cached in the plugin's image registry, keyed by
 * name.
 */
package com.ibm.etools.portlet.eis.peoplesoft;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class PeoplesoftPlugin extends AbstractUIPlugin {
    //The shared instance.
    private static PeoplesoftPlugin plugin;
    public static final String PLUGIN_ID="com.ibm.etools.portlet.eis.peoplesoft"; //$NON-NLS-1$
    
    /**
     * The constructor.
     */
    public PeoplesoftPlugin() {
        super();
        // Set only here, so getDefault returns null until the runtime has created the plugin.
        plugin = this;
    }

    public ILog getLogger() {
        return getLog();
    }
    
    public void write(Throwable e) {
        // Errors keep the throwable so the log records its stack trace; the Object overload logs
        // only its text.
        getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, e.toString(), e));
    }    
    public void write(Object e) {
        getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, e.toString(), null));
    }
    public void write(String s) {
        // Plain strings are logged at warning level rather than error.
        getLog().log(new Status(IStatus.WARNING, PLUGIN_ID, 0, s, null));
    }

    /**
     * Returns the shared instance.
     */
    public static PeoplesoftPlugin getDefault() {
        return plugin;
    }

    public ImageDescriptor getImageDescriptor(String name) {
        ImageDescriptor result = null;
        try {
            // The path is relative to the bundle root, so ctool16/recpps_obj maps to
            // icons/ctool16/recpps_obj.gif; a malformed URL is logged and null is returned.
            URL result_url = new URL(getBundle().getEntry("/"), "icons/"+name+".gif"); //$NON-NLS-1$ //$NON-NLS-2$
            result = ImageDescriptor.createFromURL(result_url);
        } catch (MalformedURLException e) {
            write(e);
        }
        
        return result;
    }    

    public Image getImage(String key) { 
        ImageRegistry ir = getImageRegistry(); 
        Image im = ir.get(key); 
        if (im==null) { 
            // On a miss the descriptor is registered under the same key, so later calls get the
            // cached image.
            ir.put(key, getImageDescriptor(key)); 
            im = ir.get(key); 
        }
        return im; 
    }
}
