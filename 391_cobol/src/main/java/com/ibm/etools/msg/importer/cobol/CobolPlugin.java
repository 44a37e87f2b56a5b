package com.ibm.etools.msg.importer.cobol;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * CobolPlugin class. Main plugin definition class, used to look up translated strings.
 */
public class CobolPlugin extends MSGAbstractPlugin
{
  /**
   * Plugin Id.
   */
  public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.importer.cobol"; //$NON-NLS-1$

  /**
   * Copyright
   */
  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + "(c)" + "Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

  /**
   * A lookup function to retrieve the strings from the plugin's properties.
   * 
   * @param key
   *          String: Name of the properties entry whose value is to be returned.
   * @return String: the translated string for the key
   */

  public static String getMSGString(String key)
  {
    // Delegates to the plugin's string lookup, so the plugin must be resolvable before any
    // translated string is read.
    return getPlugin().getString(key);
  }

  /**
   * CobolPlugin Instance Member Object.
   * 
   * Use getPlugin() method below to initialize it.
   */

  private static CobolPlugin fPlugin;

  /**
   * Returns an instance of CobolPlugin.
   * 
   * @return CobolPlugin
   */
  public static CobolPlugin getPlugin()
  {
    // The instance is looked up by plugin id on first use and cached; later calls return the
    // cached object without another lookup.
    if (fPlugin == null)
    {
      // The cast holds only if the plugin registered under this id is a CobolPlugin.
      fPlugin = (CobolPlugin) getPlugin(_PLUGIN_ID);
    }
    return fPlugin;
  }

  /**
   * A Default Preference handling method. Not currently used.
   * 
   * @param store
   *          IPreferenceStore: the preference store to initialize
   */

  protected void initializeDefaultPreferences(IPreferenceStore store)
  {
  }

  /**
   * CobolPlugin default Constructor.
   * 
   * @param descriptor
   *          IPluginDescriptor: the plugin descriptor.
   */

  public CobolPlugin()
  {
    super();
  }
}
