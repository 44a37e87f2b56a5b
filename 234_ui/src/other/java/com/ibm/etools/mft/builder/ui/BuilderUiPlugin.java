package com.ibm.etools.mft.builder.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Eclipse UI plug-in for the builder; one instance is kept in a static field, set by the
 * constructor or looked up lazily by PLUGIN_ID.
 */
public class BuilderUiPlugin extends AbstractUIPlugin {

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(BundleContext)
	 */
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
                       
        // Runs after super.start so the plug-in is fully started before logging setup; the method
        // body is currently empty.
        initializeLoggingCapability();
        
	}
	
	
	/**
	 * Initialize the logging capability
	 */
	private void initializeLoggingCapability() {
	}
	
    // What log level is on the Preference Page        
    private Level preferencePageLevel = null;
	/**
	 * Neither logger field is read or written anywhere in this class.
	 */
	private Logger commonLoggingLogger = null;	

    // A class to keep track of the window reference.  
    private static class WindowRef {
        /**
         * Holder so the anonymous Runnable can hand a result back out of syncExec, since a
         * captured local must be final.
         */
        public IWorkbenchWindow window = null;
    }

	public static IWorkbenchPage getActivePage() {
		
	  // Throws NullPointerException when no workbench window can be found, because
	  // getActiveWorkbenchWindow may return null.
	  return getActiveWorkbenchWindow().getActivePage();
	}
	
	/**
	 * Returns the active workbench window or <code>null</code>.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		
		// Get the active window
        IWorkbenchWindow window = getInstance().getWorkbench().getActiveWorkbenchWindow();
		
        // If no workbench window was found
		if (window == null) {
			// No active window usually means the caller is off the UI thread, so the search is
			// repeated on the display thread.
			final WindowRef result = new WindowRef();
			Runnable runnable = new Runnable() {
				public void run() {
					setActiveWorkbenchWindow(result);
				}
			};
			// syncExec blocks until the runnable finishes, so result.window is set before it is
			// read on the next line.
			Display.getDefault().syncExec(runnable);
			return result.window;
		} else {
		    // Return the active window
			return window;
		}		
  }

	
	/**
	 * Get the singleton instance
	 */
	
	public static BuilderUiPlugin getInstance() {
		// Lazy lookup for callers that arrive before the constructor has run; unsynchronized, so
		// concurrent first calls may both look it up.
		if ( instance == null)
			instance = (BuilderUiPlugin )Platform.getPlugin(PLUGIN_ID);
		return instance;
	}
	
	/**
	 * Sets the active workbench window by examining the active shell.  This
	 * method needs to be robust when the active shell is <code>null</code>.
	 */
	private static void setActiveWorkbenchWindow(WindowRef result) {
		// Reset first so every early return leaves null in the result.
		result.window = null;
        Display display = Display.getCurrent();
		// Display.getCurrent is null off the UI thread; with no display there is nothing to
		// search.
		if (display == null) {
			return;
		}
	  		
		// Walk from the active shell up its parent chain, because a dialog's own data is not the
		// workbench window but an ancestor's may be.
		Control control = display.getActiveShell();
		while (control != null) {
			Object data = control.getData();
			if (data instanceof IWorkbenchWindow) {
				result.window = (IWorkbenchWindow) data;
				return;
			}
			control = control.getParent();
		}
		// Fallback when no active shell or ancestor carries a window: take the first shell in
		// display order whose data is one.
		Shell[] shells = display.getShells();
		for (int i = 0; i < shells.length; i++) {
			Object data = shells[i].getData();
			if (data instanceof IWorkbenchWindow) {
				result.window = (IWorkbenchWindow) data;
				return;
			}
		}
        
	}

	
	/**
	 * The constructor.
	 */
	public BuilderUiPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		
        // Publishes the singleton so getInstance skips the Platform lookup.
        instance = this;

	}
	

    /**
     * Returns NLS external string for key
     */
	public String getMessage(String key) {	
		// The bundle is loaded once, on first use, and cached.
		if (this.resourceBundle == null) {
			this.resourceBundle = this.getDescriptor().getResourceBundle();
		} //endif
		try {
			// A missing key, or any other failure, returns the key itself, so callers always get a
			// non-null string for a non-null key.
			return this.resourceBundle.getString(key);
		} catch (Exception exc) {
			return key;
		} // endtry
	} //endMethod

	
    public ImageDescriptor getImageDescriptor(String imageName) {
		try {
			// Images resolve under icons/ in the install location; for example, "x.gif" resolves
			// to <install>/icons/x.gif.
			final URL installURL = new URL(this.getDescriptor().getInstallURL(), "icons/");
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(new URL(installURL, imageName));
			return imageDescriptor;
		} catch (MalformedURLException exc) {
			// A malformed URL yields the missing-image placeholder instead of an exception.
			return ImageDescriptor.getMissingImageDescriptor();
		} //endtry
	
    } //endMethod
    
	private static BuilderUiPlugin instance = null;
	private ResourceBundle resourceBundle;
	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.builder.ui"; //$NON-NLS-1$

    
    
}
