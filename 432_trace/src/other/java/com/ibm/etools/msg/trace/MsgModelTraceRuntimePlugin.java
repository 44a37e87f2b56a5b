/*
 * Singleton EMF plugin that owns the list of trace listener factories. The first call to
 * getTraceListenerFactories builds the list and caches it. The list combines whatever the
 * extensions provider supplies, if one has been set, with classes named in a properties bundle.
 * registerTraceListenerFactory appends to the cached list. Because the list is built only once,
 * setExtensionsProvider must be called before the first lookup for extension-supplied factories to
 * be included.
 */
package com.ibm.etools.msg.trace;

import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;

import java.util.Enumeration;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class MsgModelTraceRuntimePlugin extends EMFPlugin {

  /**
   * Properties key listing the dynamically provided trace listener factory classes.
   */
  private final static String _DYNAMIC_PROVIDERS = "com.ibm.etools.msg.trace.TraceListenerFactory";

  /**
   * Keep track of the singleton.
   */
  public static final MsgModelTraceRuntimePlugin INSTANCE = new MsgModelTraceRuntimePlugin();
  
  /**
   * Supplies the factories contributed through extensions.
   */
  private static ExtensionsProvider plugin;

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The bundle is loaded on first use and then reused.
   */
  private static ResourceBundle dynamicProvidersProperties;
  /**
   * Base name passed to ResourceBundle.getBundle.
   */
  private static String dynamicProvidersPropertiesLocation = "com.ibm.etools.msg.trace.properties.dynamicProviders";

  /**
   * Stays null until the first lookup and holds the cached array afterwards.
   */
  private ITraceListenerFactory[] traceListenerFactories;

  private MsgModelTraceRuntimePlugin() {
    super(new ResourceLocator[] { });
  }

  public void setExtensionsProvider(ExtensionsProvider plugin){
    // Writes the static field, so one provider is shared by all users of the class.
    this.plugin = plugin;
  }
  /**
   * register a ITraceListenerFactory
   */
  public void registerTraceListenerFactory(ITraceListenerFactory factory){
    // Calling the getter first forces the lazy build, so a registered factory is added to the
    // discovered ones instead of replacing them. Each call copies into an array one longer, and
    // duplicates are not checked.
    ITraceListenerFactory[] initialFactories = getTraceListenerFactories();
    traceListenerFactories = new ITraceListenerFactory[initialFactories.length + 1];
    for (int i = 0; i < initialFactories.length; i++){
      traceListenerFactories[i] = initialFactories[i];
    }
    traceListenerFactories[traceListenerFactories.length-1] = factory;
  }

  /**
   * Returns the available trace factories
   * 
   */
  public ITraceListenerFactory[] getTraceListenerFactories() {
    // Building an empty list still yields a zero-length array rather than null, so initialisation
    // runs only once.
    if (traceListenerFactories == null){
      initTraceListenerFactories();
    }
    return traceListenerFactories;
  }

  private void initTraceListenerFactories() {
    Vector factories;
    // Without a provider, only the classes listed in the properties bundle are used.
    if (plugin != null) {
      factories = plugin.getExtensionImplementations();
    } else {
      factories = new Vector();
    }
    addDynamicProviders(factories);
    traceListenerFactories = new ITraceListenerFactory[factories.size()];
    factories.copyInto(traceListenerFactories);

  }
  
  private void addDynamicProviders(Vector factories){
    if (dynamicProvidersProperties == null) {
      dynamicProvidersProperties = PropertyResourceBundle.getBundle(dynamicProvidersPropertiesLocation);
      if (dynamicProvidersProperties == null)
        return;
    }
    Enumeration enumeration = dynamicProvidersProperties.getKeys();
    while (enumeration.hasMoreElements()) {
      String key = (String) enumeration.nextElement();
      // Only this key is read; every other key in the bundle is ignored.
      if (key.equals(_DYNAMIC_PROVIDERS)) {
        String value = dynamicProvidersProperties.getString(key).trim();
        // A value without a brace is taken as one class name and is skipped if empty. Otherwise
        // the text between the first "{" and the last "}" is split on commas. For example,
        // "{a.B,c.D}" gives "a.B,c.D"; the loop adds "a.B", and the trimmed remainder "c.D" is
        // added after the loop.
        int pos = value.indexOf("{");
        if (pos == -1) {
          if (!value.equals("")) {
            addToProvider(factories, value);
          }
        } else {
          value = value.substring(pos + 1, value.lastIndexOf("}"));
          pos = value.indexOf(",");
          while (pos != -1) {
            String provider = value.substring(0, pos);
            addToProvider(factories, provider);
            value = value.substring(pos + 1);
            pos = value.indexOf(",");
          }
          // Only this last piece is trimmed; the pieces taken inside the loop are used exactly as
          // split.
          value = value.trim();
          addToProvider(factories, value);
        }
      }
    }
  }

  private static void addToProvider(Vector providers, String value) {
    try {
      // The class is loaded by name and created through its no-argument constructor. An unknown
      // name is dropped silently, while access and instantiation failures are printed and skipped.
      Class clazz = Class.forName(value);
      providers.addElement(clazz.newInstance());
    } catch (ClassNotFoundException cnfe) {

    } catch (IllegalAccessException iae) {
      iae.printStackTrace();
    } catch (InstantiationException ie) {
      ie.printStackTrace();
    }
  }

  public ResourceLocator getPluginResourceLocator() {
    // The constructor passes an empty delegate array, and no locator is returned here.
    return null;
  }

  public static void main(String[] args) {
    // Prints each resolved factory with its index, which shows what the current configuration
    // discovers.
    ITraceListenerFactory[] factories = INSTANCE.getTraceListenerFactories();
    for (int i = 0; i < factories.length; i++){
      System.out.println("allTraceInfo" + i + ": " + factories[i]);
    }
  }

}
