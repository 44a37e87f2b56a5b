package com.ibm.etools.portal.wab.ui;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.web.ui.internal.Logger;
import org.osgi.framework.BundleContext;

/**
 * WABUIPlugin plugin
 * 
 */
public class WABUIPlugin extends AbstractUIPlugin {
	
    /**
     * PLUGIN_ID
     */
    public static final String PLUGIN_ID = "com.ibm.etools.portal.wab.ui";//$NON-NLS-1$

    private static WABUIPlugin plugin;

    /**
     * WABUIPlugin constructor
     * 
     */
    public WABUIPlugin() {
    }

    /**
     * start
     * 
     * @param context {@link org.osgi.framework.BundleContext}
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The shared instance is published only after super.start succeeds, so getDefault returns
        // null before start and after stop.
        plugin = this;
    }

    /**
     * stop
     * 
     * @param context {@link org.osgi.framework.BundleContext}
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // This is cleared before super.stop so that getDefault stops handing out a plugin that is
        // shutting down.
        plugin = null;
        super.stop(context);
    }

    /**
     * getDefault
     * 
     * @return {@link com.ibm.etools.portal.wab.ui.WABUIPlugin}
     */
    public static WABUIPlugin getDefault() {
        return plugin;
    }

    /**
     * getImageDescriptor
     * 
     * @param imageFilePath image file path
     * @return {@link org.eclipse.jface.resource.ImageDescriptor}
     */
    public static ImageDescriptor getImageDescriptor(String imageFilePath) {
        try {
            return ImageDescriptor
                    .createFromURL(new URL(plugin.getBundle().getEntry("/"), imageFilePath)); //$NON-NLS-1$
        } catch (MalformedURLException exception) {
            // A path that cannot form a URL yields null, so callers must check the result before
            // use.
            return null;
		}
    }

	/**
	 * log
	 * 
	 * @param exception {@link org.eclipse.ui.PartInitException}
	 */
	public static void log(PartInitException exception) {
		Logger.logException(exception);
	}
}
