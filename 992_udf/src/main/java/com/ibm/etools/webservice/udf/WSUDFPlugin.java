package com.ibm.etools.webservice.udf;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The WSUDFPlugin is the main plugin class of the Web services UDF
 * Generation Wizard's UI plugin.
 */

public class WSUDFPlugin extends AbstractUIPlugin{
   
	
  // The shared instance.
  private static WSUDFPlugin plugin;


	public static final String PLUGIN_ID = "com.ibm.etools.webservice.udf"; //$NON-NLS-1$

  public WSUDFPlugin(){
    super();
    // The instance handed out by getDefault is this one, and it is cleared again in stop.
    plugin = this;
  }
  /**
   * This method is called upon plug-in activation
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  public void start(BundleContext bundleContext) throws Exception {
    super.start(bundleContext);
  }

  /**
   * This method is called when the plug-in is stopped
   * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
   */
  public void stop(BundleContext bundleContext) throws Exception {
    // After stop, getDefault returns null, so callers such as WSUDFMapView must not reach it once
    // the plug-in has stopped.
    plugin = null;
    super.stop(bundleContext);
  }

  /**
   * Returns the single instance of the web services UDF wizard plugin.
   */
  static public WSUDFPlugin getDefault() {
    return plugin;
  }

	/**
	 * Writes the message to the plug-in's log
	 */
	public void writeLog(int severity, int code, String message,
			Throwable exception) {
		// A null message is logged as an empty string rather than passed to Status.
		if (message == null)
			message = "";
		getLog().log(
				new Status(severity, getBundle().getSymbolicName(), code,
						message, exception));
	}
	private final static IPath ICONS_PATH = new Path("icons"); //$NON-NLS-1$
	public ImageDescriptor getImageDescriptor(String name) {
		// Names are given without extension; for example, "udf_wiz" resolves to icons/udf_wiz.gif
		// inside the bundle.
		IPath path = ICONS_PATH.append(name + ".gif");
		URL imageURL = FileLocator.find(this.getBundle(), path, null);
		return ImageDescriptor.createFromURL(imageURL);

	}

}
