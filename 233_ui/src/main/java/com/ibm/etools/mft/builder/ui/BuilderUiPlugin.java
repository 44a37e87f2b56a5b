package com.ibm.etools.mft.builder.ui;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class BuilderUiPlugin extends AbstractUIPlugin {
	// Logger
    private Logger commonLoggingLogger;
    private Level preferencePageLevel = null;

	/**
	 * The constructor.
	 */
	public BuilderUiPlugin() {
	    //instance is a static member for static method getDefault()
		instance = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault() returns null from here on rather
		// than a plug-in that is shutting down.
		instance = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static BuilderUiPlugin getDefault() {
		return instance;
	}
	
	/**
	 * This method is called upon plug-in activation
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		initializeLoggingCapability();
	}

    /**
     * Temporary return type for a window from a runnable.
     */
    private static class WindowRef {
        public IWorkbenchWindow window;
    }

	//The shared instance.
	private static BuilderUiPlugin instance = null;

	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.builder.ui"; //$NON-NLS-1$

	//Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Returns the active page in the active workbench window.
	 */
	public static IWorkbenchPage getActivePage() {
		return getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Returns the active workbench window. If there is no real active workbench window (typically
	 * the user has clicked over another application), it will return the first workbench window
	 * found among the display's shells.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		IWorkbenchWindow window = getInstance().getWorkbench()
				.getActiveWorkbenchWindow();
		if (window == null) {
			final WindowRef windowRef = new WindowRef();

			// The lookup runs on the display thread through syncExec, because Display.getCurrent()
			// is null on any other thread and the search would find nothing; the caller blocks
			// until it finishes.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					setActiveWorkbenchWindow(windowRef);
				}
			});

			// May still be null when no shell carries a workbench window, so getActivePage() will
			// then throw a NullPointerException.
			return windowRef.window;

		} else
			return window;

	}
	
	/**
	 * Returns the shared instance.
	 */
	public static BuilderUiPlugin getInstance() {
		return getDefault();
	}
	
    /**
     * Sets the first active workbench window in the given ref's window property.
     */
    private static void setActiveWorkbenchWindow(WindowRef windowRef) {
        // Reset first so that every early return leaves null, not a value from an earlier use of
        // the same ref.
        windowRef.window = null;
        
        Display display = Display.getCurrent();
        if (display == null) {
            return;
        }
        
        // search up for the active part from the current focus control
        Control ctrl = display.getActiveShell();
        // Walks from the active shell up its parent chain and takes the first control whose data
        // is a workbench window.
        while (ctrl != null) {
            Object data = ctrl.getData();
            if (data instanceof IWorkbenchWindow) {
                windowRef.window = (IWorkbenchWindow) data;
                return;
            }
            ctrl = ctrl.getParent();
        }
            
        // search over all shells   
        Shell[] shells = display.getShells();
        // Fallback when no active shell leads to a window: the first shell in display order that
        // carries one wins.
        for (int i = 0; i < shells.length; i++) {
            Object data = shells[i].getData();
            if (data instanceof IWorkbenchWindow) {
                windowRef.window = (IWorkbenchWindow) data;
                return;
            }
        }

    }
	
	 /**
     * Hook for initializing logging; currently does nothing.
     */
    private void initializeLoggingCapability() {
    }
	
	/**
	 * Gets the plugin message for a given message ID.
	 */
	public String getMessage(String pMessageId) {
		// The bundle is loaded lazily on first use and then kept for later calls.
		if (resourceBundle == null) {
			resourceBundle = ResourceBundle.getBundle("plugin"); //$NON-NLS-1$
		}

		try {
			return resourceBundle.getString(pMessageId);
		} catch (Exception e) {
			// An unknown or null key falls back to the key itself, so callers always get a
			// non-null string they can display.
			return pMessageId;
		}
	}
	
	/**
	 * Gets an image descriptor for the key value.
	 */
	public ImageDescriptor getImageDescriptor(String key) {
		// The key is a path relative to the plug-in's icons folder, for example "obj16/x.gif"
		// resolves to "icons/obj16/x.gif".
		return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + key); //$NON-NLS-1$
	}
}
