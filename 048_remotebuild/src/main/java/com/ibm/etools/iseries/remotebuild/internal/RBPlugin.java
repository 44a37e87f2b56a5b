package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.remotebuild.JobTicketManager;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main ISeries plugin for remote build support.
 */
public class RBPlugin extends AbstractUIPlugin
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
  public static final String ID = "com.ibm.etools.iseries.remotebuild";
  public static final String RefreshIconHover = "full/clcl16/refresh.gif";
  public static final String RefreshIconEnabled = "full/elcl16/refresh.gif";
  public static final String RefreshIconDisabled = "full/dlcl16/refresh.gif";
  public static final String BuildStyleWizardBannerIcon = "full/wizban/build_config_wiz.gif";

  // Global state. Not to be used by separate
  // threads or long lived objects.
  private static RBPlugin singleton;

  /**
   * @return RBPlugin the singleton plugin.
   */
  public static RBPlugin getDefault()
  {
    // This is null until the plugin constructor runs. Field initializers elsewhere, such as in the
    // preference page, call it directly.
    return singleton;
  }

  /**
   * Debug hook. Nothing is logged.
   *
   * @param caller The caller of this method. May be null.
   * @param s The debug string.
   */
  public static void logDebug(Class caller, String s)
  {
    String classname = (caller != null) ? caller.getName() : "*NONE";
  }

  /**
   * Log an error with a throwable object.
   * @param t The throwable.
   */
  public static void logError(Throwable t)
  {
    // The text comes from the message bundle. If the bundle failed to load, the logged text is the
    // missing-bundle message.
    ISeriesPerspectivePlugin.out.logError(RBMessage.bind("IPSBE0000"), t);
  }

  /**
   * Log a build status object.
   * @param status The status that will be logged together with
   *               any throwable object in the status.
   */
  public static void logError(RBStatus status)
  {
    ISeriesPerspectivePlugin.out.logError(status.getMessage(), status.getException());
  }

  /**
   * Log an internal build error.
   * @param t The throwable to log.
   * @param string The message to log with it.
   */
  public static void logInternalError(Throwable t, String string)
  {
    RBStatus status = new RBStatus(9999, t, string);
    logError(status);
  }

  // ------------------------------------------------------------------ //
  // Instance members.                                                  //
  // ------------------------------------------------------------------ //

  private Hashtable imageDescriptors = new Hashtable(20);
  /**
   * The factory is created with the plugin instance, before startup. It stays empty until
   * initializeBuildStyles adds the contributed definitions.
   */
  private BuildStyleFactory factory = new BuildStyleFactory();

  // ------------------------------------------------------------------ //
  // Constructors and queries.                                          //
  // ------------------------------------------------------------------ //

  /**
   * RBPlugin constructor comment.
   * @param descriptor IPluginDescriptor
   */
  public RBPlugin(IPluginDescriptor descriptor)
  {
    super(descriptor);
    // Setting the singleton in the constructor makes getDefault usable before startup runs. A
    // later instance would replace it.
    singleton = this;
  }

  // ------------------------------------------------------------------ //
  // Startup.                                                           //
  // ------------------------------------------------------------------ //

  /**
   * This method is called upon plug-in activation.
   *
   * Respond to the trigger and complete any startup
   * processing.
   */
  public void startup()
    throws CoreException
  {
    // The message resource bundle.

    RBMessage.loadResourceBundle();

    // The images.

    initializeImages();

    // The build styles.

    initializeBuildStyles();

    // The listeners.

    initializeListeners();
  }

  // ------------------------------------------------------------------ //
  // Public methods.                                                    //
  // ------------------------------------------------------------------ //

  /**
   * Returns the image descriptor for the given image ID.
   * Returns null if there is no image for the given ID.
   */
  public ImageDescriptor getImageDescriptor(String id) 
  {
    // Keys are the relative icon paths held in the constants above, not full URLs. An image whose
    // URL could not be built has no entry.
    return (ImageDescriptor)imageDescriptors.get(id);
  }

  // ------------------------------------------------------------------ //
  // Internal methods.                                                 //
  // ------------------------------------------------------------------ //

  /**
   * Initializes a preference store with default preference values 
   * for this plugin.
   */
  protected void initializeDefaultPreferences(IPreferenceStore store)
  {
    // JobTicketManager sets up its own defaults, and the store passed in is not used here.
    JobTicketManager.initializeDefaultPreferences();
  }

  /**
   * Initialize the project listener.
   */
  private void initializeListeners()
  {
    // The listener is registered once, during startup.
    BuildStyleProjectListener listener = new BuildStyleProjectListener();
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    workspace.addResourceChangeListener(listener, 16);
  }

  /**
   * Initialize the collection of build styles contributed
   * by plugins.
   */
  private void initializeBuildStyles()
  {
    // This yields the extension point id "com.ibm.etools.iseries.remotebuild.buildStyle".
    String buildStylePoint = RBPlugin.ID + ".buildStyle";
    IPluginRegistry registry = Platform.getPluginRegistry();
    IExtensionPoint point = registry.getExtensionPoint(buildStylePoint);
    // Without the extension point, the factory stays empty and the preference page lists no
    // styles.
    if (point == null) return;

    IExtension[] extensions = point.getExtensions();
    for (int i = 0; i < extensions.length; ++i)
    {
      IExtension extension = extensions[i];
      String pluginID = extension.getDeclaringPluginDescriptor().getUniqueIdentifier();
      IConfigurationElement[] elements = extension.getConfigurationElements();
      for (int j = 0; j < elements.length; ++j)
      {
        IConfigurationElement element = elements[j];
        // Only elements named "buildStyle" become definitions, and any other element is ignored.
        // Definitions are added in registry order.
        if (element.getName().equals("buildStyle"))
        {
          factory.addDefinition(element);
        }
      }
    }
  }

  /**
   * Return the build style factory.
   */
  public BuildStyleFactory getBuildStyleFactory()
  {
    return factory;
  }

  /**
   * We create an descriptor for each of the plugin's images. 
   */
  private void initializeImages()
  {
    URL installUrl = getDescriptor().getInstallURL();

    createImageDescriptor(installUrl, RefreshIconEnabled);
    createImageDescriptor(installUrl, RefreshIconDisabled);
    createImageDescriptor(installUrl, RefreshIconHover);
    createImageDescriptor(installUrl, BuildStyleWizardBannerIcon);
  }

  private void createImageDescriptor(URL baseURL, String imageFilePath)
  {
    try
    {
      // Paths resolve under icons/ in the install location, for example
      // icons/full/elcl16/refresh.gif. The map key is the short path.
      URL url = new URL(baseURL, "icons/" + imageFilePath);
      ImageDescriptor desc = ImageDescriptor.createFromURL(url);
      // When the URL cannot be built, the image is skipped and getImageDescriptor returns null for
      // its path.
      imageDescriptors.put(imageFilePath, desc);
    }

    catch (MalformedURLException e)
    {
      // Ignore it.
    }
  }
}
