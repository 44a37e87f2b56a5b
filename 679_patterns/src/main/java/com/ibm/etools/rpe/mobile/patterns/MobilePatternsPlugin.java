/*
 * Provides the plugin's lifecycle hooks and shared services. start publishes the running instance
 * in a static field that getDefault returns and creates a patterns manager, while stop clears that
 * field. Images are read from bundle entries on first request and cached in the image registry
 * under their path. Errors are logged as ERROR statuses under the plugin id, and the
 * pattern-project check is delegated to a property tester.
 */
package com.ibm.etools.rpe.mobile.patterns;

import com.ibm.etools.rpe.mobile.patterns.internal.MobilePatternsManager;
import com.ibm.etools.rpe.mobile.patterns.internal.PatternProjectPropertyTester;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Mobile Patterns Plugin root class
 *
 */
public class MobilePatternsPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.ibm.etools.rpe.mobile.patterns";

    /**
     * Set in start and cleared in stop, so getDefault returns null outside the bundle's active
     * period.
     */
    private static MobilePatternsPlugin plugin;
    private MobilePatternsManager patternsManager;
    
    public MobilePatternsPlugin() {
        super();
    }
    
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);

        plugin = this;
        
        patternsManager = new MobilePatternsManager();
    }
    
    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;

        super.stop(context);
    }
    
    public static MobilePatternsPlugin getDefault() {
        return plugin;
    }
    
    public MobilePatternsManager getMobilePatternsManager() {
        // Each call builds a fresh manager and overwrites the field, so the instance created in
        // start is replaced and no state carries over between calls.
        patternsManager = new MobilePatternsManager();
        return patternsManager;
    }
    
    /**
     * The path is both the registry key and a bundle-relative entry path; the first request
     * registers a descriptor, and later requests get the registry's cached image.
     */
    public Image getImage(String imagePath) {
        ImageRegistry imageRegistry = getImageRegistry();
        if (imageRegistry != null) {
            Image image = imageRegistry.get(imagePath);
            if (image != null) {
                return image;
            }
            else {
                URL imageURL = getBundle().getEntry(imagePath);
                imageRegistry.put(imagePath, ImageDescriptor.createFromURL(imageURL));
                return imageRegistry.get(imagePath);
            }
        }
        else {
            return null;
        }
    }

    public void logError(String errorMessage, Exception exception) {
        
        IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, errorMessage, exception);
        ILog log = getLog();
        if ( log != null ) {
            log.log(status);
        }
    }
    
    public static boolean isPatternProject(IProject project){
        //Use the PropertyTester to determine if the given 
        //project should contain the "Add pattern..." views.
        PatternProjectPropertyTester tester = new PatternProjectPropertyTester();
        // Asks only for the property "isPatternProject", with no arguments and no expected value,
        // and returns the tester's answer unchanged.
        return tester.test(project, "isPatternProject", null, null );
       
    }
}
