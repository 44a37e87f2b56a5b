/*
 * Loads every buildStyle element contributed to the com.ibm.etools.iseries.remotebuild.buildStyle
 * extension point once, during class initialization, and wraps each one in a proxy kept in a
 * sorted set that all the static lookups share. The set is ordered by descending priority and then
 * by the order in which elements were read, so its first entry serves as the default style. Each
 * proxy keeps its configuration element and reads the name, class and contributing bundle from it
 * on demand. The build style object itself is created only when getInstance is called.
 */
package com.ibm.etools.iseries.remotebuild.preferences;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class RBBuildStyleProxy {
  /**
   * Clamped to 0..99 by the constructor, and higher values sort first.
   */
  private int priority;
  /**
   * Position in registry read order, unique per proxy, so ties on priority are always broken and
   * the set never drops a proxy as a duplicate.
   */
  private int index;
  private String id;

  private IConfigurationElement element;

  /**
   * Comparator for RBBuildStyleProxy objects.
   * Bigger priorities come first.  Lowest indeces come first.
   */
  private static Comparator<RBBuildStyleProxy> comparator = new Comparator<RBBuildStyleProxy>() {
    // Example: priorities 80 and 50 give -1, so the 80 comes first; with equal priorities, indexes
    // 2 and 5 put index 2 first.
    public int compare(RBBuildStyleProxy object1, RBBuildStyleProxy object2) {
      if (object1.priority < object2.priority) {
        return 1;
      } else if (object1.priority > object2.priority) {
        return -1;
      } else if (object1.index < object2.index) {
        return -1;
      } else if (object1.index > object2.index) {
        return 1;
      } else {
        return 0;
      }
    }
  };

  /**
   * Declared after comparator so the comparator is already assigned when loadProxies builds the
   * TreeSet during class initialization; if the order were swapped, it would be null at that
   * point.
   */
  private static SortedSet<RBBuildStyleProxy> proxies = loadProxies();

  public static RBBuildStyleProxy getProxy(String id) {
    RBBuildStyleProxy result = null;

    // Scans the whole set without stopping, so when several proxies share an id, the last one in
    // sort order is returned; null when none match.
    Iterator iterator = proxies.iterator();

    while (iterator.hasNext()) {
      RBBuildStyleProxy proxy = (RBBuildStyleProxy) iterator.next();
      if (proxy.getId().equals(id)) {
        result = proxy;
      }
    }
      
    return result;
  }

  public static RBBuildStyleProxy getDefaultProxy() {
    RBBuildStyleProxy result = null;

    if (!proxies.isEmpty()) {
      // The highest priority wins, and among equal priorities the earliest read element wins; the
      // result is null when no styles were contributed.
      result = proxies.first();
    }
      
    return result;
  }

  public static RBBuildStyleProxy[] getProxies() {
    RBBuildStyleProxy[] result = new RBBuildStyleProxy[proxies.size()];
    proxies.toArray(result);     
    return result;
  }
    
  private static SortedSet<RBBuildStyleProxy> loadProxies() {
      SortedSet<RBBuildStyleProxy> result = new TreeSet<RBBuildStyleProxy>(comparator);

      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IExtensionPoint point
          = registry.getExtensionPoint("com.ibm.etools.iseries.remotebuild.buildStyle");
      // Counts only accepted buildStyle elements, so indexes follow the registry order of those
      // elements alone.
      int styleCount = 0;
      // If the extension point is not registered, the returned set is empty.
      if (point != null) {
          IExtension[] extensions = point.getExtensions();
          for (int i = 0; i < extensions.length; i += 1) {
              IExtension extension = extensions[i];
              IConfigurationElement[] configElements
                  = extension.getConfigurationElements();
              for (int j = 0; j < configElements.length; j += 1) {
                  IConfigurationElement configElement = configElements[j];
                  String name = configElement.getName();
                  if (name.equals("buildStyle")) {
                      RBBuildStyleProxy proxy
                          = new RBBuildStyleProxy(configElement, styleCount);
                      result.add(proxy);
                        
                      styleCount += 1;
                  }
              }
          }
      }
      return result;
  }

  public static void printProxies() {
    Iterator iterator = proxies.iterator();
    while (iterator.hasNext()) {
      RBBuildStyleProxy proxy = (RBBuildStyleProxy) iterator.next();
      IConfigurationElement element = proxy.element;
      String name = element.getAttribute("name");
      String id = element.getAttribute("id");
      String className = element.getAttribute("class");
      String priority = element.getAttribute("priority");
      
      System.out.println("name = " + name);
      System.out.println("id = " + id);
      System.out.println("class = " + className);
      System.out.println("priority = " + priority);
    }
  }

  private RBBuildStyleProxy(IConfigurationElement element, int index) {
    String id = element.getAttribute("id");

    String priorityText = element.getAttribute("priority");
    // A missing priority attribute ranks the style at 50, mid-range.
    if (priorityText == null) {
      priorityText = "50";
    }
    int priority = 0;
    //values should make sense (between 0 and 99)
    try {
      // Unparseable text leaves priority at 0 because the empty catch swallows the error; parsed
      // values are clamped, so 150 becomes 99 and -5 becomes 0.
      priority = Integer.parseInt(priorityText);      
      if (priority < 0) {
        priority = 0;
      }
      if (priority > 99) {
        priority = 99;
      }
    } catch (RuntimeException e) {
    }

    this.id = id;
    this.priority = priority;
    this.index = index;
    this.element = element;
  }  

  /**
   * Creates and returns an instance of the class defined in this proxy.
   */
  public Object getInstance() throws CoreException {
    // Instantiates the class named by the class attribute through the extension registry; failures
    // surface as CoreException.
    Object result = this.element.createExecutableExtension("class");
      
    return result;
  }

  /**
   * Returns the id from the extended point.
   */
  public String getId() {
    return id;
  }  

  /**
   * Returns the name from the extended point.
   */
  public String getName() {
    return this.element.getAttribute("name");
  }  

  /**
   * Returns the <code>Bundle</code> whiich declares this class.
   */
  public Bundle getDeclaringBundle() {
    // Looks up the bundle by the contributor's name, so the result is null if no installed bundle
    // has that name.
    String bundleName = this.element.getDeclaringExtension().getContributor().getName();
    Bundle result = Platform.getBundle(bundleName);
    return result;
  }
}
