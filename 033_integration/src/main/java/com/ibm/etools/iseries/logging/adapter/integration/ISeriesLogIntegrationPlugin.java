package com.ibm.etools.iseries.logging.adapter.integration;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.ui.view.ISystemRemoteElementAdapter;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class ISeriesLogIntegrationPlugin extends SystemBasePlugin implements IISeriesLogIntegrationConstant{
	public static final String copyright =
		"(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

	//The shared instance.
	private static ISeriesLogIntegrationPlugin plugin;
	//Resource bundle.
	private static ResourceBundle resourceBundle;
	private static final String STRING_RESOURCES_FILENAME = "ISeriesLogAdapterUIResources"; //$NON-NLS-1$

	/**
	 * Constructor for ISeriesLogIntegrationPlugin
	 */
	public ISeriesLogIntegrationPlugin() {
		super();
		// The shared instance is set on construction, so getDefault returns null only before the
		// platform creates this plugin.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		try {
			// A missing or unloadable bundle leaves resourceBundle null; getResourceString then
			// returns keys unchanged, so text still shows, though not translated.
			resourceBundle = loadResourceBundle(getBundle(), STRING_RESOURCES_FILENAME);
		} catch (MissingResourceException x) {
			resourceBundle = null;
		} catch (NullPointerException x) {
			resourceBundle = null;
		}		
		//set the default preferences
		
		getDefault().getPreferenceStore().setDefault("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFileName.preference", true);//$NON-NLS-1$
		getDefault().getPreferenceStore().setDefault("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFolder.preference", "/tmp/iserieslog");//$NON-NLS-1$ //$NON-NLS-2$
		getDefault().getPreferenceStore().setDefault("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultRACPort.preference", new Integer(10002).toString());//$NON-NLS-1$
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static ISeriesLogIntegrationPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key) {
		try {
			// A missing key returns the key itself, never null, so callers can use the result
			// directly as dialog text.
			return (resourceBundle != null) ? resourceBundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Get the entire resource bundle
	 */
	public static ResourceBundle getResourceBundle()
	{
		return resourceBundle;
	}

	/**
	 * Caches the adapter interface class after the first lookup; concurrent first calls may each
	 * look it up, with the same result.
	 */
	static Class elementAdapterClass;    
    /**
     * This method is to get Remote File Element Adapter
     */
    public static ISystemRemoteElementAdapter getRemoteAdapter(Object element) {
	    if (element == null) return null;
	
	    ISystemRemoteElementAdapter adapter = null;
	    // Objects that are not IAdaptable are resolved through the platform adapter manager;
	    // adaptable ones are asked directly.
	    if (!(element instanceof IAdaptable)) {
	        IAdapterManager adapterManager = Platform.getAdapterManager();
	        Class adapterClass = elementAdapterClass;
	        if (adapterClass == null) {
	            try {
	                adapterClass = Class.forName("com.ibm.etools.systems.core.ui.view.ISystemRemoteElementAdapter"); //$NON-NLS-1$
	            } catch (ClassNotFoundException e) {
	                // The interface is imported by this class, so a failed lookup is rethrown as a
	                // linkage error, not returned as null.
	                throw new NoClassDefFoundError(e.getMessage());
	            }
	            elementAdapterClass = adapterClass;
	        }
	        adapter = (ISystemRemoteElementAdapter)adapterManager.getAdapter(element, adapterClass);
	    } else {
	        IAdaptable adaptable = (IAdaptable)element;
	        Class adapterClass = elementAdapterClass;
	        if (adapterClass == null) {
	            try {
	                adapterClass = Class.forName("com.ibm.etools.systems.core.ui.view.ISystemRemoteElementAdapter"); //$NON-NLS-1$
	            } catch (ClassNotFoundException e) {
	                throw new NoClassDefFoundError(e.getMessage());
	            }
	            elementAdapterClass = adapterClass;
	        }
	        adapter = (ISystemRemoteElementAdapter)adaptable.getAdapter(adapterClass);
	    }
	    return adapter;
    }
    
    /**
     * Convenience method to get the active workbench
     * @return workbench
     */
    public static IWorkbench getActiveWorkbench() {
    	return getDefault().getWorkbench();
    }
    
    /**
     * Convenience method to get the active workbench window
     * @return workbench window
     */
    public static IWorkbenchWindow getActiveWorkbenchWindow() {
    	return getDefault().getWorkbench().getActiveWorkbenchWindow();
    }

    /**
     * Convenience method to get the shell of the active workbench window
     * @return shell
     */
    public static Shell getActiveWorkbenchShell() {
        IWorkbenchWindow workBenchWindow = getActiveWorkbenchWindow();
        if (workBenchWindow == null)
            return null;
        return workBenchWindow.getShell();
    }
    
    /**
     * Convenience method to return the active shell.
     * @return shell
     */
    public Shell getShell() {
        Shell shell = null;
        IWorkbench wb = getWorkbench();
        if (wb != null) {
            IWorkbenchWindow[] windows = wb.getWorkbenchWindows();
            if (windows != null && windows.length > 0) {
                if (!(shell = windows[0].getShell()).isDisposed()) {
                    return shell;
                }
            }
        }
        return null;
    }
    
    /**
     * Convenience method to return the active display based on the current shell.
     * @return Display
     */
    public Display getDisplay() {
        Display display = null;
        final Shell shell = getShell();
        if (shell != null) {
            display = shell.getDisplay();
        }
        return display;
    }
    
	/**
	 * Convenience method to fetch image descriptor for this plugin
	 */
	public static ImageDescriptor getImageDescriptorByFileName(String strImage) {
		ImageDescriptor id = null;
		ISeriesLogIntegrationPlugin plugin = ISeriesLogIntegrationPlugin.getDefault();
		if (plugin != null) {
			Bundle b = plugin.getBundle();			
			URL path = b.getEntry(strImage);
			if (path!=null) {
				id = ImageDescriptor.createFromURL(path);
			} else 	{
				logWarning("Image descriptor for "+strImage+" nout found");
			}			
		}
		return id;
	}
		/**
		 * Left empty so this plugin registers no images of its own.
		 */
		protected void initializeImageRegistry() {}

}
