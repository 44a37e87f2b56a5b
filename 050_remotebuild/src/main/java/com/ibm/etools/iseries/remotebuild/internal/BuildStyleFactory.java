package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.RBPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Factory for build styles.<p>
 * The factory is designed to defer object creation, construction and disposal.
 * The interface of this class should reveal almost nothing about how the build
 * style is represented.
 */
public class BuildStyleFactory {
  public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
  //------------
  // Holds information from the meta data for build styles
  // We use this to reduce as much as possible heavy object
  // creation and invocation of Platform methods.

  /**
   * Holds information about a build style defined in the meta data.
   */
  private class ConfigRecord
      implements Comparable {
    // The unique identifier
    public String id;
    // (priority [0..99]) used to order styles in some deterministic way.
    // (99 = high, 0 = low).
    public int priority;
    // (the order of the style in the meta data)
    // (lower is earlier)
    public int index;
    // the meta data (not an instance of a style)
    public IConfigurationElement element;

    public ConfigRecord(IConfigurationElement e, int indexNumber) {
      String i = e.getAttribute("id");
      String p = e.getAttribute("priority");
      // A missing priority attribute defaults to the midpoint, 50.
      if (p == null) {
        p = "50";
      }
      int x = 0;
      try {
        // Out-of-range values are clamped: -5 becomes 0 and 150 becomes 99. Text that is not a
        // number is left at 0, below the missing-attribute default of 50.
        x = Integer.parseInt(p);
        x = (x < 0) ? 0 : x;
        x = (x > 99) ? 99 : x;
      }
      catch (RuntimeException ex) {}

      this.id = i;
      this.priority = x;
      this.index = indexNumber;
      this.element = e;
    }

    /**
     * Comparator used to easily order build styles by how the user would
     * prefer to see them.<p>
     * Higher priority takes precedence.<p>
     * Records with the same priority are ordered by their index values.
     * If all else fails, the records are considered to be equal.<p>
     * The method never returns 0 when the index value of the two records is 
     * different.
     * @see java.lang.Comparable#compareTo(Object)
     */
    public int compareTo(Object o) {
      if (o instanceof ConfigRecord) {
        ConfigRecord that = (ConfigRecord) o;
        // higher priority comes first
        if (this.priority < that.priority) {
          return 1;
        }
        else if (this.priority > that.priority) {
          return -1;
        }
        // same priority: earlier definition comes first
        if (this.index < that.index) {
          return -1;
        }
        else if (this.index > that.index) {
          return 1;
        }
        else {
          // Returns 0 only when the indexes match, which agrees with equals and hashCode; records
          // with the same index count as one entry in the TreeSet.
          return 0;
        }
      }
      else {
        throw new IllegalArgumentException();
      }
    }

    /**
     * Return true if the argument is the same as this record
     * The index value is used to determine equality.
     */
    public boolean equals(Object o) {
      if (o instanceof ConfigRecord) {
        ConfigRecord that = (ConfigRecord) o;
        return this.index == that.index;
      }
      else {
        return false;
      }
    }

    public int hashCode() {
      return this.index;
    }
  }

  // collection of defined build styles
  // build them when they are first requested
  private Set definitions = new TreeSet();
  //------------

  // collection of created styles
  private Map styles = new HashMap();

  //------------
  // convenience to help order the styles

  private int nextIndex = 0;

  //------------
  // public

  /**
   * (called privately) Add a known style to this factory.
   */
  public void addDefinition(IConfigurationElement c) {
    // Each definition gets a new index in the order it is added, so two records added by this
    // method never compare equal and none is dropped by the TreeSet.
    ConfigRecord r = new ConfigRecord(c, this.nextIndex);
    // now there is one more item
    this.nextIndex++;
    // put in a deterministic location based on priority.
    this.definitions.add(r);
  }

  /**
   * Print all the definitions.
   */
  public void printDefinitions() {
    Iterator i = this.definitions.iterator();
    while (i.hasNext()) {
      ConfigRecord r = (ConfigRecord) i.next();
      IConfigurationElement e = r.element;
      String name = e.getAttribute("name");
      String id = e.getAttribute("id");
      String classNa = e.getAttribute("class");
      String priority = e.getAttribute("priority");

      System.out.println("name = " + name);
      System.out.println("id = " + id);
      System.out.println("class = " + classNa);
      System.out.println("priority = " + priority);
    }
  }

  /**
   * A linear search in priority order; an unknown id falls back to the NullBuildStyle record. The
   * id check stops endless recursion when that record is itself missing, and the result is then
   * null.
   */
  private ConfigRecord get(String id) {
    ConfigRecord result = null;
    Iterator i = this.definitions.iterator();
    while (i.hasNext()) {
      ConfigRecord test = (ConfigRecord) i.next();
      if (test.id.equals(id)) {
        result = test;
        break;
      }
    }
    if (result == null) {
      // fall back to the null build style
      if (!id.equals("com.ibm.etools.iseries.remotebuild.NullBuildStyle")) {
        result = get("com.ibm.etools.iseries.remotebuild.NullBuildStyle");
      }
    }
    return result;
  }

  /**
   * Looks up a record by index, not by position in the sorted order, and falls back to
   * NullBuildStyle when none matches.
   */
  private ConfigRecord get(int index) {
    ConfigRecord result = null;
    Iterator i = this.definitions.iterator();
    while (i.hasNext()) {
      ConfigRecord test = (ConfigRecord) i.next();
      if (test.index == index) {
        result = test;
        break;
      }

    }
    if (result == null) {
      result = get("com.ibm.etools.iseries.remotebuild.NullBuildStyle");
    }
    return result;
  }

  // return name from meta data
  private String getName(IConfigurationElement e) {
    String name = e.getAttribute("name");
    return name;
  }

  /**
   * Return the Id of the first style in the collection
   * @return a String containing the first style id, null if not found
   */
  public String getFirstId() {
    String result = null;
    Iterator i = this.definitions.iterator();
    if (i.hasNext()) {
      ConfigRecord r = (ConfigRecord) i.next();
      result = r.id;
    }
    return result;
  }

  /**
   * Get ids of all build styles installed in the environment.
   * The order of the styles is determined by the configuration
   * <code>priority</code> value.
   * @return a collection of Id values of the styles.
   */
  public String[] getIds() {
    // The ids come out in TreeSet order: highest priority first, then order of definition.
    String[] result = new String[definitions.size()];
    int i = 0;
    Iterator e = this.definitions.iterator();
    while (e.hasNext()) {
      ConfigRecord r = (ConfigRecord) e.next();
      result[i] = r.id;
      i++;
    }
    return result;
  }

  /**
   * Return all the styles found in the environment.
   * Return them in a deterministic order so they can be presented by name
   *   the user.
   */
  public IBuildStyle[] getStyles() {
    String ids[] = getIds();
    IBuildStyle styles[] = new IBuildStyle[ids.length];
    for (int i = 0; i < ids.length; i++) {
      styles[i] = getStyle(ids[i]);
    }
    return styles;
  }

  /**
   * Return the name of the build style, or null if the style is not found
   */
  public String getName(String id) {
    ConfigRecord r = get(id);
    if (r == null) {
      return null;
    }
    else {
      return getName(r.element);
    }
  }

  /**
   * Return the build style for the given identifier.
   * The style is created and cached if it has not been used
   * thus far.  The method creates no user interface and does
   * no user interaction.
   */
  public IBuildStyle getStyle(String styleId) {
    // The cache is keyed by the id the caller asked for. An unknown id is cached under that id,
    // even though the instance comes from the NullBuildStyle record, and a null result is also
    // cached.
    IBuildStyle result = (IBuildStyle) this.styles.get(styleId);
    if (result == null) {
      result = createStyle(styleId);
      this.styles.put(styleId, result);
    }
    return result;
  }

  // Create an instance of the build style with the given identifier.
  // Initialize its state from the meta data.
  private IBuildStyle createStyle(String styleId) {
    ConfigRecord r = get(styleId);
    // The null record is only logged here; the next dereference of r then throws.
    if (r == null) {
      // A build style should always be found
      RBPlugin.logInternalError(null, "Could not find the null build style.");
    }
    // The build style instance is only created here, when it is
    // first requested
    IConfigurationElement e = r.element;
    if (e != null) {
      try {
        Object c = e.createExecutableExtension("class");
        if (c instanceof IBuildStyle) {
          IBuildStyle i = (IBuildStyle) c;
          // Set additional state on the build style.
          // This state makes the object more self-sufficient
          i.setId(styleId);

          // Put in the declaring plugin so we can load resources
          // or whatever.
          IExtension x = e.getDeclaringExtension();
          String namespace = x.getNamespace();
          // Gives the style the bundle of the plug-in that declared it, so it can load resources
          // from that plug-in.
          Bundle b = Platform.getBundle(namespace);
          i.setDeclaringPluginBundle(b);

          return i;
        }
        else {
          // A class that does not implement IBuildStyle gives null without logging.
          return null;
        }
      }
      catch (CoreException ex) {
        RBPlugin.logInternalError(ex, "could not create instance of build style " + styleId);
        return null;
      }
    }
    RBPlugin.logInternalError(null, "could not find definition of build style " + styleId);
    return null;
  }
}
