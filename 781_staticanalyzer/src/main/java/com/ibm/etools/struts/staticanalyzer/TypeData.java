/*
 * Names a Java type and says whether a value is exactly that type or may also be a subtype. Two
 * instances are equal only when both the name and the exact flag match. Ordering puts exact types
 * before inexact ones, then sorts by name.
 */
package com.ibm.etools.struts.staticanalyzer;

/**
 * A type, which is any Java type, including primitive types and null types.
 */
public class TypeData implements Comparable
{
  private String typeName; // e.g. java.lang.String
  private boolean exact;

  public String getTypeName() { return this.typeName; }
  public boolean isExact() { return this.exact; }

  private void setTypeName(String typeName) { this.typeName = typeName; }
  private void setExact(boolean exact) { this.exact = exact; }

  TypeData(String typeName, boolean exact)
  {
    this.setTypeName(typeName);
    this.setExact(exact);
  }

  public String toString() { return this.typeName; }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof TypeData)) { return false; }
    TypeData other = (TypeData) obj;
    // The flag is checked first, so "java.lang.String" exact and "java.lang.String" inexact are
    // not equal.
    if (this.exact != other.exact) { return false; }
    if (!this.typeName.equals(other.typeName)) { return false; }
    return true;
  }

  /**
   * Exact types before inexact types.
   */
  public int compareTo(Object obj)
  {
    if (!(obj instanceof TypeData)) { throw new ClassCastException("Cannot compare"); }
    TypeData other = (TypeData)obj;
    
    // For example, exact "java.lang.String" sorts before inexact "java.lang.Integer", even though
    // the name order is the reverse.
    if (this.exact && !other.exact) { return -1; }
    if (!this.exact && other.exact) { return +1; }
    
    return this.typeName.compareTo(other.typeName);
  }
}
