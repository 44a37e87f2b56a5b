package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.editor.util.MarkerDelegateManager;
import com.ibm.etools.msg.validation.mft.builder.markers.SearchUriMarkerDelegate;

import org.osgi.framework.BundleContext;

/**
 * This class specializes the message plugin base class for the message validation builder plugin.
 *
 */
public class BuilderPlugin extends MSGAbstractPlugin {

  public final static String _PLUGIN_ID = "com.ibm.etools.sfm.msg.validation.mft.builder";
  public final static String copyright = ("Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US " + //$NON-NLS-1$
                                          "Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                          "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."); //$NON-NLS-1$

  /**
   * The singleton instance for this plugin
   */
  private static BuilderPlugin fPlugin;

  /**
   * Default Constructor.
   */
  public BuilderPlugin() {
    super();
    // Set here as well as in start so getDefault works as soon as the instance is constructed,
    // before start runs.
    fPlugin = this;
  }

  public void start(BundleContext context) throws Exception {
    super.start(context);
    // Reassigned after super.start so the field points at the running instance even if it was
    // cleared by an earlier stop.
    fPlugin = this;

    /*
     * register the search URI marker delegate for the message model editor.
     */
    MarkerDelegateManager.getInstance().addMarkerDelegate(MXSDEditor.class, new SearchUriMarkerDelegate());

  }

  public void stop(BundleContext context) throws Exception {
    // Cleared before the base stop so getDefault returns null once shutdown has begun.
    fPlugin = null;
    super.stop(context);
  }

  /**
   * @return the singleton instance of the plugin.
   */
  public static BuilderPlugin getDefault() {
    return fPlugin;
  }

  /*
   * Used for easy access to message files.
   */
  public static String getMSGString(String key) {
    // Throws NullPointerException when no instance exists, that is before construction or after
    // stop.
    return BuilderPlugin.getPlugin().getString(key);
  }

  /*
   * Get the ID of the plugin.
   */
  public String getPluginID() {
    return _PLUGIN_ID;
  }

  public static BuilderPlugin getPlugin() {
    return getDefault();
  }

}
