/*
 * Records, for one named attribute in one scope, the types it may hold and whether null may be
 * stored in it, and prints that record in read, set or removed form. HashedCollection groups
 * records by attribute name. Its addCrossProduct method pairs every given name with every given
 * type. Its Iterator hands back the stored records. Records order by name, then scope, then null
 * state, then number of types.
 */
package com.ibm.etools.struts.staticanalyzer;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Data structure for describing information about a single attribute
 * known to be in a particular scope.
 *
 */
public class AttributeData implements Comparable
{
  private Scope   scope;
  private String  name;
  private BooleanState nullPossible;
  /**
   * Holds no two equal TypeData objects, because addType checks contains before adding; it starts
   * as an empty Vector in the constructor.
   */
  private List    types; // list of TypeData objects

  public static class Scope implements Comparable
  {
    private String name;
    private Scope(String name) { this.name = name; }
    public String toString() { return name; }
    
    public static final Scope SESSION = new Scope("SESSION");
    public static final Scope APPLICATION = new Scope("APPLICATION");
    public static final Scope REQUEST = new Scope("REQUEST");
    public static final Scope PAGE = new Scope("PAGE");

    /**
     * Scopes order alphabetically by their names, so APPLICATION < PAGE < REQUEST < SESSION.
     */
    public int compareTo(Object obj)
    {
      if (!(obj instanceof Scope)) { throw new ClassCastException("Cannot compare"); }
      Scope other = (Scope) obj;
      return this.name.compareTo(other.name);
    }
  }

  public Scope getScope() { return this.scope; }
  public String getName() { return this.name; }
  public List getTypes() { return this.types; } // of TypeData objects
  public BooleanState isNullPossible() { return this.nullPossible; }

  void setScope(Scope aScope) { this.scope = aScope; }
  void setName(String aName) { this.name = aName; }
  void addType(TypeData type)
  { 
    // contains uses TypeData.equals, so the same type name with exact true and with exact false
    // are kept as two separate entries.
    if (!this.types.contains(type)) { this.types.add(type); }
  }
  void setNullPossible(BooleanState nullPossible) { this.nullPossible = nullPossible; }

  /**
   * Attribute in the given scope with the given name.  Initially it
   * has no types.
   */
  AttributeData(String name, Scope scope)
  {
    this.setName(name);
    this.setScope(scope);
    this.types = new Vector();
    // Stays UNKNOWN until setNullPossible is called; compareTo relies on this being non-null.
    this.setNullPossible(BooleanState.UNKNOWN);
  }
  
  public int compareTo(Object obj)
  {
    if (!(obj instanceof AttributeData))
      { throw new ClassCastException("Cannot compare"); }
    AttributeData other = (AttributeData) obj;
    
    int x = this.name.compareTo(other.name);
    if (x != 0) { return x; }

    x = this.scope.compareTo(other.scope);
    if (x != 0) { return x; }

    x = this.nullPossible.compareTo(other.nullPossible);
    if (x != 0) { return x; }

    // Only the number of types breaks ties, not their contents, so two type lists of equal length
    // compare as 0.
    return this.types.size() - other.types.size();
  }

  // -----------------------------------------------------------------

  void dumpRead()
  {
    System.out.println("  Attribute read: " + this.name + " [" + this.scope + "]");
    // Cast the attribute value to certain types?
    int numTypes = this.types.size();
    // With no types, only the header line prints; otherwise the closing brace and newline come
    // with the last type.
    if (numTypes > 0)
    {
      System.out.print("   Cast to types: {");
      for (int i = 0; i < numTypes; i++)
      {
	System.out.print(((TypeData)this.types.get(i)).getTypeName());
	if (i < numTypes - 1)
	{ System.out.print(", "); }
	else
	{ System.out.println("}"); }
      }
    }
  }
  void dumpSet()
  {
    System.out.println("  Attribute set: " + this.name + " [" + this.scope + "]");
    // Value that will be set
    int numTypes = this.types.size();
    if (numTypes > 0)
    {
      System.out.print("   Set to types: {");
      for (int i = 0; i < numTypes; i++)
      {
	TypeData td = (TypeData)this.types.get(i);
	System.out.print(td.getTypeName());
	// An inexact type stands for the named type or any subtype, so it is flagged in the output.
	if (!td.isExact()) { System.out.print(" (or subtypes)"); }
	if (i < numTypes - 1)
	{ System.out.print(", "); }
	else
	{ System.out.println("}"); }
      }
    }
    // Unlike dumpRead, the null state is always printed here, even when there are no types.
    System.out.println("   Could be set to null: " + this.nullPossible);
  }
  void dumpRemoved()
  {
    System.out.println("  Attribute removed: " + this.name + " [" + this.scope + "]");
  }

  static class HashedCollection
  {
    Hashtable hash; // name (String) -> AttributeData

    HashedCollection()
    {
      this.hash = new Hashtable();
    }

    void addCrossProduct(StringData[] names, TypeData[] types, Scope scope)
    {
      for (int i = 0; i < names.length; i++)
      {
        // Hashtable rejects null keys, so every name passed in must carry a known value.
        String name = names[i].getValue();
        // See if the name is already in the hashtable
        AttributeData attrData =
	  (AttributeData) this.hash.get(name);
        // A name seen before keeps the record and scope it was first created with; the scope
        // argument only applies to newly created records.
        if (attrData == null)
        {
	  // Create the new AttributeData
	  attrData = new AttributeData(name, scope);
	  // For example, names {"user","cart"} with types {String, List} yield two records, each
	  // holding both types.
	  this.hash.put(name, attrData);
        }
	
        // Forall types, add it to the names attribute
        for (int j = 0; j < types.length; j++)
	{ attrData.addType(types[j]); }
      }
    }

    // Provide an iterator to clients to see the data
    Iterator iterator()
    {
      return new Iterator();
    }

    // Iterator over the AttributeData values of the hashtable
    class Iterator implements java.util.Iterator
    {
      private java.util.Iterator iterator;
      Iterator()
      {
	// Walks the entries of the live hashtable, so remove here deletes that attribute from the
	// collection.
	this.iterator = HashedCollection.this.hash.entrySet().iterator();
      }
      public boolean hasNext() { return this.iterator.hasNext(); }
      public AttributeData nextAttributeData()
      { return (AttributeData) this.next(); }
      public void remove()
      {
	this.iterator.remove();
      }
      public Object next()
      {
	Map.Entry nextEntry = (Map.Entry)this.iterator.next();
	// Returns the entry's AttributeData value, not its name key.
	return nextEntry.getValue();
      }
    }
  } // HashedCollection
}
