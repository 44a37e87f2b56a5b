package com.ibm.etools.struts.staticanalyzer;

import java.util.List;
import java.util.Vector;

/**
 * A forward lookup occurrence within a<code>HttpServlet</code>
 * or <code>Action</code> subclass.
 * A forward lookup is where a <code>ActionServlet.findForwardConfig(String name)</code>,
 * <code>ActionMapping.findForward(String name)</code>, <code>ActionMapping.getInputForward()</code>.
 */
public class ForwardLookup
{
  // Basic forward data
  private List forwardNames; // of StringData objects
  private boolean global;

  // Location in the code
  private Location location;

  //------------------------------------------------------------------------------
  // Accessors
  //------------------------------------------------------------------------------

  /**
   * Location of the forward lookup occurrence in the code.
   */
  public Location getLocation() { return this.location; }

  /**
   * True if global forward lookup.
   * False if local forward lookup.
   */
  public boolean isGlobal() { return this.global; }

  /**
   * Names (StringData objects)
   * that could be given to a forward lookup when the flow reached
   * this Location within <code>HttpServlet</code>
   * or <code>Action</code> subclass. 
   * (Could be empty list if all names are unknown.)
   */
  public List getForwardNames() { return this.forwardNames; }

  // Protected mutators
  void addForwardName(StringData name) 
  { 
    // No duplicate check, so the same name may appear more than once.
    this.forwardNames.add(name); 
  }
  void addForwardNames(List names) 
  { 
    // Adds in the list's order; names must be StringData objects for dump and equals to behave as
    // expected.
    this.forwardNames.addAll(names);
  }
  void setGlobal(boolean global) { this.global = global; }
  void setLocation(Location location) { this.location = location; }

  //------------------------------------------------------------------------------
  // Construction
  //------------------------------------------------------------------------------

  /**
   * Creates <code>ForwardLookup</code> with the given
   * location data.
   */
  ForwardLookup(Location location, boolean global)
  {
    this.setLocation(location);
    this.setGlobal(global);
    // Starts empty; an empty list means no name could be determined.
    this.forwardNames = new Vector();
  }

  //------------------------------------------------------------------------------
  // Debug support
  //------------------------------------------------------------------------------

  /**
   * Dump to <code>System.out</code> (debugging).
   */
  void dump()
  {
    if (this.global)
      { System.out.print("  Global"); }
    else
      { System.out.print("  Local"); }
    System.out.println(" forward lookup (" + this.location + "):");
	   
    int numNames = this.forwardNames.size();
    if (numNames != 0) {
      for (int i = 0; i < numNames; i++)
        { System.out.println("   Name: " + this.forwardNames.get(i)); }
    }
    else
      { System.out.println("   No known names."); }
  }
  
  /**
   * equals is overridden without hashCode, so equal lookups may land in different hash buckets.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ForwardLookup)) { return false; }
    ForwardLookup other = (ForwardLookup)obj;
    if (this.global != other.global) { return false; }
    // Throws NullPointerException if this lookup was built with a null location.
    if (!this.location.equals(other.location)) { return false; }
    // Vector equality is order-sensitive, so the same names added in a different order are not
    // equal.
    if (!this.forwardNames.equals(other.forwardNames)) { return false; }
    return true;
  }
}
