/*
 * Base for build styles: each instance carries an id and the descriptor of the plugin that
 * declared it, and subclasses supply an empty configuration, a description and whether the style
 * is configurable. Static helpers read and store the default style id in this plugin's
 * preferences, falling back to the style factory's first id. getVendorString and
 * getDefaultConfiguration combine the stored descriptor and the subclass hooks.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.remotebuild.internal.RBMessage;
import com.ibm.etools.iseries.remotebuild.internal.RBPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;

public abstract class BuildStyle implements IBuildStyle
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private static final String DefaultStyle = "defaultStyle"; //$NON-NLS-1$
  private static final String Qualifier =
    "com.ibm.etools.iseries.remotebuild"; //$NON-NLS-1$
  /**
   * Id of the null style, built from the plugin qualifier.
   */
  private static final String NullId =
    Qualifier + ".NullBuildStyle";    //$NON-NLS-1$

  private String id;
  private IPluginDescriptor descriptor;

  /**
   * Returns the default build style id.
   * In the following order of precedence, returns:
   * 1) value available in plugin preferences
   * 2) first id known to the build style factory
   */
  public static String getDefaultStyleId()
  {
    RBPlugin plugin = RBPlugin.getDefault();
    Plugin p = (Plugin)plugin;
    Preferences preferences = p.getPluginPreferences();
    // An unset preference reads as an empty string, which triggers the fallback to the factory.
    String style = preferences.getString(DefaultStyle);
    if (style.length() == 0)
      style = plugin.getBuildStyleFactory().getFirstId();
    return style;
  }

  public static String getNullStyleId()
  {
    return NullId;
  }

  /**
   * Stores the given id as the default build style in the plugin preferences.
   */
  public static void setDefaultStyleId(String styleId)
  {
    Plugin p = (Plugin)RBPlugin.getDefault();
    Preferences prefs = p.getPluginPreferences();
    // Stored under the same key that getDefaultStyleId reads, so a non-empty id is what the next
    // call returns.
    prefs.setValue(DefaultStyle, styleId);
  }

  ///////////////////////////////////////////
  // Class implementation
  ///////////////////////////////////////////

  public BuildStyle()
  {
  }

  public final void setDeclaringPluginDescriptor(IPluginDescriptor aDescriptor)
  {
    descriptor = aDescriptor;
  }

  public final String getVendorString()
  {
    // Requires setDeclaringPluginDescriptor to have been called first; the message takes provider
    // name, label and version as its three arguments.
    String result =
      RBMessage.bind("BuildStyle.Project.vendorInfo", //$NON-NLS-1$
        descriptor.getProviderName(),
        descriptor.getLabel(),
        descriptor.getVersionIdentifier().toString());
    return result;
  }

  public final void setId(String aString)
  {
    id = aString;
  }

  public final String getId()
  {
    return id;
  }

  public final IBuildStyleConfiguration getDefaultConfiguration()
  {
    // The style is set before loadDefaults, so defaults are loaded into a configuration already
    // linked to this style.
    IBuildStyleConfiguration result = getEmptyConfiguration();
    result.setStyle(this);
    result.loadDefaults();
    return result;
  }

  ///////////////////////////////////////////////
  // Hooks for subclasses
  ///////////////////////////////////////////////
  public abstract IBuildStyleConfiguration getEmptyConfiguration();

  public abstract boolean isConfigurable();

  public abstract String getDescription();
}
