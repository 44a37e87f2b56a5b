package com.ibm.etools.tiles.internal.util;

import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.util.ITilesDefinitionFileProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Reads the Tiles definition file providers registered with the
 * definitionFileProvider extension point, together with their Tiles versions.
 */
public class TilesDefinitionProviderRegistryReader {

  public static final String EXTENSION_POINT = "definitionFileProvider"; //$NON-NLS-1$

  public static final String ELE_PROVIDER = "provider"; //$NON-NLS-1$

  public static final String ATTR_CLASS = "class"; //$NON-NLS-1$

  public static final String ATTR_VERSION = "version"; //$NON-NLS-1$

  public static final String ELE_VERSION = "tilesVersion"; //$NON-NLS-1$

  public static final String DEFAULT_VERSION = "1.1"; //$NON-NLS-1$

  List providers = new ArrayList();

  /**
   * Keyed by the provider class's toString form, so two providers of the same class share one
   * entry and the later one wins.
   */
  HashMap<Object, String> providerVersionMap = new HashMap<Object, String>();

  /**
   * Returns a fresh array each call, so callers may modify it without affecting the list.
   */
  public ITilesDefinitionFileProvider[] getProviders() {
    ITilesDefinitionFileProvider[] ps = new ITilesDefinitionFileProvider[providers.size()];
    providers.toArray(ps);
    return ps;
  }

  public HashMap<Object, String> getProviderVersionMap() {
    return providerVersionMap;
  }

  public TilesDefinitionProviderRegistryReader() {
    super();
    // The registry is read once, here, so providers added to the registry later are not seen by
    // this instance.
    readRegistry(Platform.getExtensionRegistry(), TilesPlugin.getPluginId(), EXTENSION_POINT);
  }

  /**
   * Read one element of the extension point.
   */
  protected boolean readElement(IConfigurationElement element) {
    if (element == null) {
      return false;
    }
    if (element.getName().equals(ELE_PROVIDER)) {
      try {
        Object provider = element.createExecutableExtension(ATTR_CLASS);
        IConfigurationElement versionEles[] = element.getChildren(ELE_VERSION);
        String version = DEFAULT_VERSION; // default version
        // Only the first tilesVersion child counts; if it has no version attribute the stored
        // version is null, not the default.
        if (versionEles.length > 0)
          version = versionEles[0].getAttribute(ATTR_VERSION);
        
        // The version is recorded even for classes that are not definition file providers, which
        // are then left out of the list.
        providerVersionMap.put(provider.getClass().toString(), version); 
    
        if (provider instanceof ITilesDefinitionFileProvider) {
          providers.add(provider);
        } 
      } catch (CoreException e) {
        Logger.logException(e);
      }
      // Returning false makes readElements log the element as an unknown tag.
      return true;
    }
        
    return false;
  }

  /**
   * Read the children of the given element.
   */
  protected void readElementChildren(IConfigurationElement element) {
    readElements(element.getChildren());
  }

  /*
   * Read elements of the extension point. Calls readElement for each element
   * and logs the elements that are not recognized.
   */
  protected void readElements(IConfigurationElement[] elements) {
    for (int i = 0; i < elements.length; i++) {
      if (!readElement(elements[i])) {
        logUnknownElement(elements[i]);
      }
    }
  }

  /**
   * Read one extension of the extension point.
   */
  protected void readExtension(IExtension extension) {
    readElements(extension.getConfigurationElements());
  }

  /**
   * Apply the strategy to each extension of the extension point.
   */
  protected void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPoint) {
    IExtensionPoint point = registry.getExtensionPoint(pluginId, extensionPoint);
    if (point != null) {
      IExtension[] extensions = point.getExtensions();
      for (int i = 0; i < extensions.length; i++) {
        readExtension(extensions[i]);
      }
    }

  }
  
  /**
   * Logs an error when finding an unknown XML tag in the extension point.
   * 
   * @param element
   */
  protected void logUnknownElement(IConfigurationElement element)
  {
    logError(element, "Unknown extension tag found: "
        + element.getName());
  }

  /**
   * Add an error to the log. Takes the extension (plugin_id + extension
   * pointId) from the configuration element and adds it to the error log.
   * 
   * @param element
   * @param text
   */
  protected void logError(IConfigurationElement element, String text)
  {
  Bundle bundle = Platform.getBundle(element
      .getDeclaringExtension().getContributor().getName());
  // Left empty when the contributing bundle is not installed, so the message still names the
  // extension point.
  String uniqueID = ""; //$NON-NLS-1$
  if (bundle != null) {
    uniqueID = bundle.getSymbolicName();
  };
    IExtension extension = element.getDeclaringExtension();
    StringBuffer buf = new StringBuffer();
    buf.append("Plugin ").append(uniqueID).append(", extension ").append(extension.getExtensionPointUniqueIdentifier()); //$NON-NLS-1$ //$NON-NLS-2$
    buf.append("\n").append(text); //$NON-NLS-1$
    
    Logger.log(buf.toString());
  }


}
