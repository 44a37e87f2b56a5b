package com.ibm.etools.mft.bar.editor.ext;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator for the BAR editor extensions; the workbench creates one instance, which the
 * constructor publishes for static access.
 */
public class BARUIExtPlugin extends AbstractUIPlugin {
	public final static String BAR_FILE_EXTENSION = "bar"; //$NON-NLS-1$
  private static BARUIExtPlugin instance;
  /** The plugin's ID */
  public static final String PLUGIN_ID = "com.ibm.etools.mft.bar.ui.ext"; //$NON-NLS-1$
  private Hashtable                      fImageDescriptorRegistry  = new Hashtable();
  private ImageRegistry                  fImageRegistry            = null;
  private static Logger fBARBuilderLogger = null;

	/**
	 * Returns null until the workbench has constructed the plugin.
	 */
	public static final BARUIExtPlugin getInstance() {
		return BARUIExtPlugin.instance;
	}

  /**
   * Constructs an instance of <code>BARUIExtPlugin</code>.
   */
  public BARUIExtPlugin() {
    // Static accessors such as getInstallURL and getImageDescriptor depend on this assignment.
    instance = this;
  }

  public boolean isMQSICreateBarApplication(){
  	// True only when the running Eclipse application is the mqsicreatebar command line, so callers
  	// can tell headless builds from the workbench.
  	return "com.ibm.etools.mft.bar.cmdline.mqsicreatebar".equals(System.getProperty("eclipse.application")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public void stop(BundleContext context) throws Exception {
  	super.stop(context);
  }

  public void start(BundleContext context) throws Exception {
  	super.start(context);
  }

  /**
   * Run the debug version of the commands, if the debug
   * system property is set.
   *
   * @return true if the debug system property is set
   */
  public boolean isBARDebugging() {
    // Any value of the property, even an empty one, turns debugging on.
    if (System.getProperty("bar.debug")!=null) { //$NON-NLS-1$
      return true;
    } else
      return false;
  }

	protected void initializeDefaultPreferences(IPreferenceStore store) {
  }

	/**
	 * Maps null to an empty string so callers can concatenate or compare without a null check.
	 */
	public static String getNonNullString(String rc) {
		return rc == null ? new String() : rc;
	}

	public static String getInstallURL() {
		String rc = null;

    	try {
    		// Resolves the bundle root to a local URL; an IOException yields null, so callers must
    		// handle a null path.
    		URL url = FileLocator.resolve(instance.getBundle().getEntry("/")); //$NON-NLS-1$
			rc = url.getFile();
    	} catch (IOException e) {
			rc = null;
    	}

    	return rc;
	}

	/**
	 * Returns the image descriptor with given relative path.
	 */
	public static ImageDescriptor getImageDescriptor(String relativePath) {
		IPath path = new Path(relativePath);
		// FileLocator.find returns null when the path is absent from the bundle, and the
		// descriptor is built from that result as is.
		return ImageDescriptor.createFromURL(FileLocator.find(getInstance().getBundle(), path, null));
	}

	/**
	 *
	 * @param imagePath relative path define in plugin.xml
	 * @return The ImageDescriptor. The same instance will be returned for duplicate calls of the same imagePath.
	 */
	public ImageDescriptor getImageDescriptorFromRegistry(String imagePath) {
		// The registry is created lazily on first use, so either image lookup may be called first.
		if (fImageRegistry == null) {
			fImageRegistry = new ImageRegistry();
		}

		// Descriptors are cached under the same id as images, so repeated calls for one path
		// return the same descriptor.
		ImageDescriptor image = (ImageDescriptor) fImageDescriptorRegistry.get(getImageId(imagePath));
		if (image == null) {
			image = putImageInRegistry(imagePath);
		}

		return image;
	}

	/**
	 *
	 * @param imagePath relative path define in plugin.xml
	 * @return The Image. The same instance will be returned for duplicate calls of the same imagePath.
	 */
	public Image getImageFromRegistry(String imagePath) {
		if (fImageRegistry == null) {
			fImageRegistry = new ImageRegistry();
		}

		Image image=null;
		try {
			// Images are made from the cached descriptor on first get; any failure is swallowed
			// and null returned.
			image = fImageRegistry.get(getImageId(imagePath));
			if (image == null) {
				putImageInRegistry(imagePath);
				image = fImageRegistry.get(getImageId(imagePath));
			}
		} catch (Throwable e) {
			// errors while loading the image are ignored; null is returned
		}

		return image;
	}

	private ImageDescriptor putImageInRegistry(String imagePath) {
		ImageDescriptor imageDescriptor = getImageDescriptor(imagePath);
		String imageId = getImageId(imagePath);
		// Both caches are filled under one id so the descriptor and image lookups stay consistent.
		fImageRegistry.put(imageId, imageDescriptor);
  	fImageDescriptorRegistry.put(imageId, imageDescriptor);
		return imageDescriptor;
	}

	private String getImageId(String imagePath) {
		// Example: imagePath "icons/a.gif" gives id
		// "com.ibm.etools.mft.bar.ui.ext.icons/a.gifImage".
		return PLUGIN_ID+"."+imagePath+"Image";//$NON-NLS-1$//$NON-NLS-2$
	}



}
