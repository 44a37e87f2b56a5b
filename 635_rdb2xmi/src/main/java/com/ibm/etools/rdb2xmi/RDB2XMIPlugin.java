/*
 * Eclipse plugin class for this component, also serving as its message and logging helper. The
 * constructor records the instance in a static field, which getPlugin returns. It also caches a
 * message logger in a static field and logs build information. Localised strings come from the
 * plugin descriptor's resource bundle, optionally formatted with arguments. Saving model resources
 * is delegated to SQLModelPlugin, using a shared, lazily created options map.
 */
package com.ibm.etools.rdb2xmi;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class RDB2XMIPlugin extends Plugin implements IPluginHelper {
  /**
   * Set only by the constructor, so getPlugin returns null until the platform has created the
   * plugin.
   */
  protected static RDB2XMIPlugin instance;
  /**
   * Filled by setSaveOptions and passed unchanged to every save; it is created on first use by
   * either method.
   */
  private static Map options = null;
  private static MsgLogger myMsgLogger = null;

  public static RDB2XMIPlugin getPlugin() {
    return instance;
  }

  public RDB2XMIPlugin(IPluginDescriptor descriptor) {
    super(descriptor);
    RDB2XMIPlugin.instance = this;
    myMsgLogger = getMsgLogger();

    // Log plugin activation info
    ((AbstractMessageLogger) myMsgLogger).write(3, new BuildInfo());
  }

  public static void setSaveOptions(int option) {
    if (options == null) {
      options = new HashMap();
    }

    // Each option number is stored as a key with value 0, so calling again with the same number
    // leaves one entry.
    options.put(new Integer(option), new Integer(0));
  }

  public static int getSaveOptions() {
    if (options == null) {
      return -1;
    }
    return -1;
  }

  public static void save(Resource resource) throws Exception {
    if (options == null) {
      options = new HashMap();
    }

    SQLModelPlugin.save(resource, options);
  }

  public String getString(String key) {
    // A key missing from the bundle makes ResourceBundle throw MissingResourceException.
    return getDescriptor().getResourceBundle().getString(key);
  }

  public String getString(String key, Object[] args) {
    // The key's text is used as a MessageFormat pattern, with args filling its {0}, {1} and other
    // placeholders.
    return MessageFormat.format(getString(key), args);
  }

  static ResourceSet getResourceSet() {
    return SQLModelPlugin.getResourceSet();
  }

  /*
   * Logging utilities
   */
  public void setMsgLoggerConfig(Hashtable configProp) {
    ((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(configProp);
  }

  public Hashtable getMsgLoggerConfig(Plugin plugin) {
    return ((new PluginHelperImpl()).getMsgLoggerConfig(plugin));
  }

  public Hashtable getMsgLoggerConfig() {
    return getMsgLoggerConfig(this);
  }

  /**
   * Created once and cached in a static field, so every later call and setMsgLoggerConfig share
   * the same logger.
   */
  public MsgLogger getMsgLogger() {
    if (myMsgLogger == null) {
      myMsgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
    }

    return myMsgLogger;
  }
}
