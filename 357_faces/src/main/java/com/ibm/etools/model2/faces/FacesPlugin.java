package com.ibm.etools.model2.faces;

import com.ibm.etools.image.IImage;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleFactory;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import java.io.IOException;

import org.eclipse.core.internal.boot.PlatformURLConnection;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop (extends AbstractUIPlugin).
 * 
 */
public class FacesPlugin extends AbstractUIPlugin {

  public static final String PLUGIN_ID = "com.ibm.etools.model2.faces"; //$NON-NLS-1$
  //the shared instance
  private static FacesPlugin plugin;

  public FacesPlugin() {
    super();
    // The shared instance is set at construction, before start(), so getPlugin() works for static
    // initializers such as those in Images and Logger.
    plugin = this;
  }

  /**
   * @see BundleActivator#stop(BundleContext)
   */
  public void stop(BundleContext context) throws Exception {
    super.stop(context);
    // The adapters stay registered until after the superclass has stopped.
    unregisterAdapters();
  }

  /**
   * Remove the registered <code>FacesAdapterFactory</code>. 
   */
  private void unregisterAdapters() {
    // Must match the factory instance registered in start(); after this the field is null until
    // the next start.
    Platform.getAdapterManager().unregisterAdapters(facesAdapterFactory);
    facesAdapterFactory = null;
  }

  /**
   * @see BundleActivator#start(BundleContext)
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
    registerAdapters();
    ImagePlugin.addHandleFactory(new FacesConfigHandleFactory());
  }

  /**
   * Create and register a <code>FacesAdapterFactory</code>
   * as an <code>IAdapterFactory</code> for <code>IProject</code> and <code>IType</code>.
   */
  private void registerAdapters() {
    facesAdapterFactory = new FacesAdapterFactory();
    IAdapterManager adapterManager = Platform.getAdapterManager();
    // One factory serves both adaptable types; which delegate runs depends only on the requested
    // adapter type.
    adapterManager.registerAdapters(facesAdapterFactory, iProjectClass == null ? (iProjectClass = loadClass("org.eclipse.core.resources.IProject")) : iProjectClass);
    adapterManager.registerAdapters(facesAdapterFactory, iTypeClass == null ? (iTypeClass = loadClass("org.eclipse.jdt.core.IType")) : iTypeClass);
  }

  private FacesAdapterFactory facesAdapterFactory = null;

  /**
   * Returns the shared instance.
   */
  public static FacesPlugin getPlugin() {
    return plugin;
  }

  // getDefault, getPluginId and getLogger: members of the part's other copy (358_faces), whose callers use them.

  /** Answer the singleton. */
  public static FacesPlugin getDefault() {
    return plugin;
  }

  /** Answer the plugin id. */
  public static String getPluginId() {
    return getDefault().getBundle().getSymbolicName();
  }

  /** Answer the standard (shared) logger. */
  public static com.ibm.etools.model2.base.Logger getLogger() {
    return getDefault().logger;
  }

  private com.ibm.etools.model2.base.Logger logger = new com.ibm.etools.model2.base.Logger(this);

  // getUberIndex and the faces-config handle factory added in start: members of the part's other copy (358_faces).

  /** Answer the image, registering the web tools indexer on first use. */
  public IImage getUberIndex() {
    if (uberIndex == null) {
      uberIndex = ImagePlugin.getImage();
      // The indexer is made to run after the auto-build and not before it.
      WebToolsIndexer.INDEXER.setPostAutoBuild(true);
      WebToolsIndexer.INDEXER.setPreAutoBuild(false);
      ImagePlugin.getImageBuildManager().addImageBuildListener(WebToolsIndexer.INDEXER);
    }
    return uberIndex;
  }

  private IImage uberIndex;

  //
  //	Helpers
  //

  /**
   * Returns the installation location.
   */
  public static String getAbsoluteInstallDirectory() {
    try {
      // Resolves the bundle root to a local file path. This depends on the connection being a
      // PlatformURLConnection, and any failure yields null.
      return ((PlatformURLConnection) getPlugin().getBundle().getEntry("/").openConnection()).getURLAsLocal().getFile(); //$NON-NLS-1$
    } catch (IOException e) {
      Logger.logException("FacesPlugin", e); //$NON-NLS-1$
    }
    return null;
  }

  /**
   *	Return the faces-config factory
   */
  public FacesConfigFactory getFacesConfigFactory() {
    JsfPlugin jsfPlugin = JsfPlugin.getDefault();
    return jsfPlugin.getFacesconfigFactory();
  }
  static Class iProjectClass;
  static Class iTypeClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
