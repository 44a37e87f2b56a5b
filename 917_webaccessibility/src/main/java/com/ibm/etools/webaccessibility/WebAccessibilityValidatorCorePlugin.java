package com.ibm.etools.webaccessibility;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator; the static instance is set when the framework constructs it.
 */
public class WebAccessibilityValidatorCorePlugin extends AbstractUIPlugin {
  private static WebAccessibilityValidatorCorePlugin plugin;
  private static String WEB_ACCESSIBILITY_MARKER_ID;
  private static String WEB_ACCESSIBILITY_MARKER_OWNER;

  public WebAccessibilityValidatorCorePlugin() {
    super();
    // Stored so static accessors can reach the bundle; getDefault returns null before
    // construction.
    plugin = this;
  }

  /**
   * This method is meant to be internal only.
   * 
   * @return The singleton for the WebAccessibility Validator plug-in.
   */
  public static WebAccessibilityValidatorCorePlugin getDefault() {
    return plugin;
  }

  /**
   * This method is meant to be internal only.
   * 
   * @return The Workspace for the Eclipse desktop. If the workspace hasn't yet been started, it will be
   *         started
   */
  public static IWorkspace getPluginWorkspace()
  {
    return ResourcesPlugin.getWorkspace();
  }

  public void start(BundleContext context) throws Exception {
    super.start(context);
    // The license request runs after the superclass has started the bundle.
    LicenseCheck.requestLicense(this, "com.ibm.etools.webedit.editor.feature", "7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public void stop(BundleContext context) throws Exception {
    super.stop(context);
  }

  /**
   * Returns the Unique ID for the Marker.
   * 
   * @return the marker ID
   */
  public static String getWEB_ACCESSIBILITY_MARKER_ID() {
    // Built lazily from the bundle's symbolic name, so the first call needs the plug-in
    // constructed and its bundle available.
    if (WEB_ACCESSIBILITY_MARKER_ID == null) {
      WEB_ACCESSIBILITY_MARKER_ID = getDefault().getBundle().getSymbolicName() + ".webaccessibility_problem"; //$NON-NLS-1$
    }
    return WEB_ACCESSIBILITY_MARKER_ID;
  }

  /**
   * Returns the ID for the owner of the WAC Marker
   * 
   * @return the marker owner ID
   */
  public static String getWEB_ACCESSIBILITY_MARKER_OWNER() {
    // The same owner string is compared in WebAccessibilityUtil.isWebAccessibilityMarker.
    if (WEB_ACCESSIBILITY_MARKER_OWNER == null) {
      WEB_ACCESSIBILITY_MARKER_OWNER = getDefault().getBundle().getSymbolicName() + ".validation.ValidatorDelegate"; //$NON-NLS-1$
    }
    return WEB_ACCESSIBILITY_MARKER_OWNER;
  }
}
