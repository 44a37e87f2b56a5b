package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.IBuildStyle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * A build style factory is the mechanism which keeps track
 * of the registered extensions which implement the IBuildStyle
 * interface.  The factory's problem space therefore is to use
 * the information obtained from the manifest files in order
 * to access the classes which implement the build style, and
 * to create instances of them which can be used for all
 * subsequent uses.
 */
public class BuildStyleFactory
{
  /** Copyright - Statement of copyright */
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  /** A sortable representation of a configuration element */
  private class ConfigRecord implements Comparable
  {
    public int priority;
    public int index;
    public String id;
    public IConfigurationElement element;

    /** Constructor */
    public ConfigRecord(IConfigurationElement elem, int index)
    {
      // A missing id attribute stays null, which get(String) later dereferences.
      String id = elem.getAttribute("id");
      String priority = elem.getAttribute("priority");
      // A missing priority defaults to 50; a value that is present but not a number leaves p at 0.
      if (priority == null) priority = "50";
      int p = 0;
      try
      {
        p = Integer.parseInt(priority);
        // Priority is clamped to 0..99, so "150" becomes 99 and "-3" becomes 0.
        if (p < 0) p = 0;
        if (p > 99) p = 99;
      }
      catch (RuntimeException e)
      {
        // error in format of priority attribute
      }
      this.id = id;
      this.priority = p;
      this.index = index;
      this.element = elem;
    }

    /** Compares this record to another one */
    public int compareTo(Object o)
    {
      // Higher priority sorts first; equal priorities keep registration order. For example,
      // records (90,2), (50,0), (50,1) sort as 90, then index 0, then index 1.
      if (o instanceof ConfigRecord)
      {
        ConfigRecord other = (ConfigRecord)o;
        if (priority < other.priority) return 1;
        if (priority > other.priority) return -1;
        if (index < other.index) return -1;
        if (index > other.index) return 1;
        return 0;
      }
      throw new IllegalArgumentException();
    }

    /** Compares this record to another one */
    public boolean equals(Object o)
    {
      if (o instanceof ConfigRecord)
      {
        ConfigRecord other = (ConfigRecord)o;
        // Equality uses the index only, matching compareTo, so the TreeSet never merges two
        // definitions that share an id or a priority.
        return index == other.index;
      }
      return false;
    }

    /** Computes the hash code for this record */
    public int hashCode()
    {
      return index;
    }
  }

  /** The set of all configuration element entries, sorted by decreasing priority */
  private Set definitions = new TreeSet();

  /** Map from id to instance of IBuildStyle */
  private Map styles = new HashMap();

  /** The next index value to assign */
  private int nextIndex = 0;

  /** Constructor */
  public BuildStyleFactory()
  {
  }

  /** Adds one of the elements defined in the plugin.xml to the set of definitions */
  public void addDefinition(IConfigurationElement elem)
  {
    // Each definition gets a unique, rising index, which breaks priority ties in the order of
    // registration.
    ConfigRecord cr = new ConfigRecord(elem, nextIndex);
    nextIndex++;
    definitions.add(cr);
  }

  /** Debug method to print the definitions */
  public void printDefinitions()
  {
    Iterator i = definitions.iterator();
    while (i.hasNext())
    {
      ConfigRecord cr = (ConfigRecord) i.next();
      IConfigurationElement elem = cr.element;
      String name = elem.getAttribute("name");
      String id = elem.getAttribute("id");
      String clazz = elem.getAttribute("class");
      String priority = elem.getAttribute("priority");
      System.out.println("name = " + name);
      System.out.println("id = " + id);
      System.out.println("class = " + clazz);
      System.out.println("priority = " + priority);
    }
  }

  /** Obtains a configuration record for a given id */
  private ConfigRecord get(String id)
  {
    ConfigRecord result = null;
    Iterator i = definitions.iterator();
    while (i.hasNext())
    {
      ConfigRecord record = (ConfigRecord) i.next();
      // The first match in priority order wins, so a duplicate id resolves to the higher-priority
      // definition.
      if (record.id.equals(id))
      {
        result = record;
        break;
      }
    }
    if (result == null)
    {
      // Stops the recursion: if the null build style itself is not registered, null is returned
      // instead of looping forever.
      if (id.equals("com.ibm.etools.iseries.remotebuild.NullBuildStyle"))
      {
        // OK, no such configuration record
      }
      else
      {
        result = get("com.ibm.etools.iseries.remotebuild.NullBuildStyle");
      }
    }
    return result;
  }

  /** Obtains a configuration record for a given index */
  private ConfigRecord get(int index)
  {
    ConfigRecord result = null;
    Iterator i = definitions.iterator();
    while (i.hasNext())
    {
      ConfigRecord record = (ConfigRecord) i.next();
      if (record.index == index)
      {
        result = record;
        break;
      }
    }
    if (result == null)
    {
      // An unknown index falls back to the null build style, or to null if that style is absent.
      result = get("com.ibm.etools.iseries.remotebuild.NullBuildStyle");
    }
    return result;
  }

  /** Obtains the name of a given element */
  private String getName(IConfigurationElement elem)
  {
    String result = elem.getAttribute("name");
    return result;
  }

  /** Obtains the id of the build style which has the greatest priority */
  public String getFirstId()
  {
    String result = null;
    Iterator i = definitions.iterator();
    // An empty factory returns null.
    if (i.hasNext())
    {
      ConfigRecord record = (ConfigRecord) i.next();
      result = record.id;
    }
    return result;
  }

  /** Obtains all the ids defined, sorted by decreasing priority */
  public String[] getIds()
  {
    // The ids come out in set order, that is, by decreasing priority and then by registration
    // order.
    String[] result = new String[definitions.size()];
    int index = 0;
    Iterator i = definitions.iterator();
    while (i.hasNext())
    {
      ConfigRecord record = (ConfigRecord) i.next();
      result[index++] = record.id;
    }
    return result;
  }

  /** Obtains the name of the build style which has the given id */
  public String getName(String id)
  {
    ConfigRecord record = get(id);
    // If the null build style is also missing, get returns null, and so does this method.
    return record == null ? null : getName(record.element);
  }

  /** Obtains an instance of the build style which has the given id */
  public IBuildStyle getStyle(String id)
  {
    // Instances are cached by the requested id, so an unknown id caches the fallback style under
    // that id.
    IBuildStyle result = (IBuildStyle) styles.get(id);
    if (result == null)
    {
      // A failed creation returns null and is not cached, so it is retried on the next call.
      result = createStyle(id);
      styles.put(id, result);
    }
    return result;
  }

  /**
   * Creates an instance of the build style which has the given id.
   * Note that if the build style id is not valid, we attempt to
   * create an instance of the null build style. If all else fails,
   * we will log an error and return null.
   */
  private IBuildStyle createStyle(String id)
  {
    // A null record here means neither the id nor the null build style was found.
    ConfigRecord record = get(id);
    if (record == null)
    {
      RBPlugin.logInternalError(null, 
    	  "Could not find the null build style.");
      return null;
    }
    IConfigurationElement elem = record.element;
    if (elem != null)
    {
      try
      {
        Object o = elem.createExecutableExtension("class");
        // An extension class that does not implement IBuildStyle gives null and logs nothing.
        if (o instanceof IBuildStyle)
        {
          IBuildStyle style = (IBuildStyle) o;
          // The style receives the requested id, which may differ from the id of the fallback
          // definition it came from.
          style.setId(id);
          IPluginDescriptor plugin = 
	        elem.getDeclaringExtension().getDeclaringPluginDescriptor();
		  style.setDeclaringPluginDescriptor(plugin);
          return style;
        }
      }
      catch (CoreException e)
      {
    	RBPlugin.logInternalError(e,
	      "could not create instance of build style " + id);
      }
    }
    else
    {
    	RBPlugin.logInternalError(null,
		         "could not find definition of build style " + id);
    }
    return null;
  }
}
