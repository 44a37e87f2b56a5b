/*
 * Holds the plug-in's singleton and its shared helpers. start records the instance, then schedules
 * a background job that waits for RSE core initialization before loading the tuning model, and
 * starts the project change listener; stop reverses this. The static helpers build ERROR or
 * WARNING statuses tagged with PLUGIN_ID and write them to the plug-in log, which only works while
 * the plug-in is started. The image helpers resolve plug-in-relative paths to descriptors or
 * images.
 */
package com.ibm.etools.multicore.tuning.model;

import com.ibm.etools.multicore.tuning.model.nl.Messages;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.model"; //$NON-NLS-1$
	
	/**
	 * Set in start and cleared in stop; outside that window getDefault returns null and log
	 * discards every status.
	 */
	private static Activator _activator;
	
	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	/**
	 * Returns null, rather than throwing, when the plug-in is not started or the bundle has no
	 * entry at that path.
	 */
	public static ImageDescriptor getImageDescriptorFromFileName(final String strImage)
	{
		Activator plugin = getDefault();
		if( plugin != null )
		{
			Bundle bundle = plugin.getBundle();
			URL path = bundle.getEntry(strImage);
			if( path != null )
				return ImageDescriptor.createFromURL(path);
		}
		return null;
	}
	
	public static Image getImage(final String strPath)
	{
		// Throws NullPointerException if called before start or after stop, because getDefault is
		// null then.
		return getDefault().createImage(strPath);
	}
	
	/**
	 * Constructs a new instance of this class.
	 */
	public Activator() {
        super();
    }
	
	/**
	 * Constructs the UI-ready image from the descriptor associated with the given
	 * image name.
	 * 
	 * @param strPath The image name, which is also used to retrieve the corresponding
	 * 					image descriptor.
	 * @return The constructed Image object.
	 */
	private Image createImage(final String strPath)
	{
		Image image = null;
		ImageRegistry registry = getImageRegistry();
		image = registry.get(strPath);
		// On a registry miss the image is built from the plug-in-relative descriptor and is not
		// put into the registry, so each miss creates a new Image.
		if( image == null )
		{
			ImageDescriptor descriptor = getImageDescriptor(strPath);
			image = descriptor.createImage();
		}
		return image;
	}

	/*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        
        // Assigned after super.start so that the job and listener started below can already log
        // through getDefault.
        _activator = this;
        
		// Loading runs in a job so start returns without blocking on RSE initialization or on
		// reading the model.
		Job modelInitJob = new Job(Messages.NL_Activator_loadJob) {
			public IStatus run(IProgressMonitor monitor) {

				try {
					// Wait until the RSECorePlugin is done initializing
					RSECorePlugin.waitForInitCompletion();
				} catch (InterruptedException ie) {
					// An interrupted wait ends the job with this error status and skips the model
					// load entirely.
					IStatus status = Activator.errorStatus(ie);
					Activator.log(status);
					return status;
				}
				
				try {
					TuningManager.instance().loadTuningModelFromResources(monitor);
				} catch (CoreException ce) {
					// A failed load is logged and also returned as the job's result.
					IStatus status = Activator.errorStatus(ce);
					Activator.log(status);
					return status;
				}
				return Status.OK_STATUS;
			}
		};
		modelInitJob.schedule();
		
        // The listener starts at once, without waiting for the scheduled load job to finish.
        TuningProjectChangeListener.startListening();
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        try {
            // The finally block ensures the singleton is cleared and super.stop runs even if
            // stopping the listener throws.
            TuningProjectChangeListener.stopListening();
        } finally {
            _activator = null;
            super.stop(context);
        }
    }
    
    public static Activator getDefault() {
        return _activator;
    }
    
    public static void logWarning(String message) {
    	logWarning(message, null);
    }
    
    public static void logWarning(String message, Throwable ex) {
        log(new Status(IStatus.WARNING, PLUGIN_ID, 0, message, ex));
    }
    
    public static void logError(String message) {
    	logError(message, null);
    }
    
    public static void logError(String message, Throwable ex) {
    	log(new Status(IStatus.ERROR, PLUGIN_ID, message, ex));
    }
    
    public static IStatus errorStatus(Throwable ex) {
        // The status text is the exception's own message, which may be null.
        return new Status(IStatus.ERROR, PLUGIN_ID, ex.getMessage(), ex);
    }
    
    public static IStatus errorStatus(String message) {
    	return new Status(IStatus.ERROR, PLUGIN_ID, message);
    }
    
    public static IStatus invalid(String propertyName) {
        // The message is the property name, a space, then the localized suffix, e.g. "timeout"
        // followed by the NL_Invalid text.
        return new Status(IStatus.ERROR, PLUGIN_ID, propertyName + " " + Messages.NL_Invalid); //$NON-NLS-1$    	
    }
    
    public static IStatus invalid(String propertyName, Throwable throwable) {
        return new Status(IStatus.ERROR, PLUGIN_ID, propertyName + " " + Messages.NL_Invalid, throwable); //$NON-NLS-1$    	
    }
    
    public static IStatus notFound(String propertyName) {
        return new Status(IStatus.ERROR, PLUGIN_ID, propertyName + " " + Messages.NL_NotFound); //$NON-NLS-1$  
    }
    
    public static IStatus duplicateID(String propertyName) {
        return new Status(IStatus.ERROR, PLUGIN_ID, propertyName + " " + Messages.NL_DuplicateId); //$NON-NLS-1$  
    }
    
    private static void log(IStatus status) {
    	if (_activator != null) {
    		_activator.getLog().log(status);
    	}
    }
}
