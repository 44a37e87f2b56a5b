package com.ibm.etools.struts.staticanalyzer;

import java.util.Collection;
import java.util.Vector;

/**
 * String value that can be either a constant or unknown.
 * If the value is <code>null</code>, it is unknown.
 * Unknown StringData objects have a location, which indicates
 * where it occurs in the code, which is useful for debugging.
 *
 */
public class StringData implements Comparable
{
  private String value;
  private Location location;

  //--------------------------------------------------------------
  // Accessors
  //--------------------------------------------------------------
  /**
   * Location of the string in the code, or <code>null</code>.
   */
  public Location getLocation() { return this.location; }
  /**
   * Value of the string (if known) or <code>null</code> if unknown.
   */
  public String getValue() { return this.value; }

  private void setValue(String value) { this.value = value; }
  private void setLocation(Location location) { this.location = location; }

  //--------------------------------------------------------------
  // Construction
  //--------------------------------------------------------------

  /**
   * String with given value and no location.
   */
  public StringData(String value)
  { this(value, null); }

  /**
   * String with given value and location.
   */
  public StringData(String value, Location location)
  {
    this.setValue(value);
    this.setLocation(location);
  }

  //--------------------------------------------------------------
  // Debugging
  //--------------------------------------------------------------

  /**
   * General string representation: the quoted value followed by
   * the location in parentheses.
   */
  public String toString()
  {
    return "\"" + this.value + "\"" + " (" + this.location + ")";
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof StringData)) { return false; }
    StringData other = (StringData)obj;
    // Null values mean unknown; two unknowns are equal only when their locations are also equal.
    if (this.value == null ? other.value != null : !this.value.equals(other.value)) { return false; }
    if (this.location == null ? other.location != null : !this.location.equals(other.location)) { return false; }
    return true;
  }

  /**
   * Compares this object with the specified object for order.
   */
  public int compareTo(Object obj)
  {
    if (!(obj instanceof StringData)) { throw new ClassCastException("Cannot compare"); }
    StringData other = (StringData) obj;
    // Throws NullPointerException when either location or value is null, including for unknown
    // strings or ones made without a location.
    int x = this.location.compareTo(other.location);
    if (x != 0) { return x; }
    return this.value.compareTo(other.value);
  }

  //--------------------------------------------------------------
  // Utility methods
  //--------------------------------------------------------------

  /**
   * Get just the actual values (ignore locations).
   */
  public static Collection getValues(StringData[] values)
  {
    Vector result = new Vector();
    if (values != null)
    {
      int numValues = values.length;
      for (int i = 0; i < numValues; i++)
      { result.add(values[i].getValue()); }
    }
    return result;
  }
}
