/*
 * Represents one step of a field path, made of an optional type clause, namespace clause, name
 * clause and index expression. translate and toString join whichever parts are present, and
 * getIdString pulls the plain identifier out of the name clause. getPropertyGetters exposes the
 * four parts in a fixed order for reflective access.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class PathElement extends Expression
{

  public static final String copyright =
    "Licensed Material - Property of Northwind Systems "  +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Northwind Systems 2002, 2004 " +
    "- All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with Northwind Systems.";

  public PathElement(String id,
                     SyntaxNode aType,
                     SyntaxNode aSpace,
                     SyntaxNode aName,
                     SyntaxNode anIndex,
                     int        tstart,
                     int        tend)
  {
    // Each part is cleared first and then set only if the argument has the expected clause class;
    // anything else, including null, leaves the part absent.
    super(id,tstart,tend);
    type = null;
    if (aType instanceof TypeClause)
      type = (TypeClause)aType;
    space = null;
    if (aSpace instanceof SpaceClause)
        space = (SpaceClause)aSpace;
    name = null;
    if (aName instanceof NameClause)
	name = (NameClause)aName;
    index = null;
    if (anIndex instanceof IndexExpression)
	index = (IndexExpression)anIndex;
  }

  public String translate()
  {
    // Parts are concatenated in type, namespace, name, index order, with no separators inserted
    // between them.
    String result = "";
    if (type!=null)
      result += type.translate();
    if (space!=null)
      result += space.translate();
    if (name!=null)
      result += name.translate();
    if (index!=null)
      result += index.translate();
    return result;
  }
  public String toString()
  {
    String result = "";
    if (type!=null)
      result += type.toString();
    if (space!=null)
      result += space.toString();
    if (name!=null)
      result += ((NameClause)name).toString();
    if (index!=null)
      result += index.toString();
    return result;
  }

  /*
  ** A convenience function to get the identifier of the name clause.
  */

  public Identifier getId()
  {
    // Requires a name clause; without one this throws NullPointerException.
    return ((NameClause)name).getIdentifier();
  }

  public String getIdString()
  {
    // Returns an empty string when there is no name clause or the clause has no identifier.
    String result = "";
    Identifier ptr = null;
    if (name!=null)
      ptr = (Identifier)((NameClause)name).getIdentifier();
    if (ptr!=null)
      result = ptr.getIdString();
    return result;
  }

  /**
   * Get the TypeClause.
   *
   * @return The TypeClause
   */
  public com.ibm.etools.mft.esql.parser.TypeClause getElementType()
  {
    return type;
  }

  /**
   * Get the SpaceClause.
   *
   * @return The SpaceClause
   */
  public com.ibm.etools.mft.esql.parser.SpaceClause getNamespace()
  {
    return space;
  }

  /**
   * Get the NameClause.
   *
   * @return The NameClause
   */
  public com.ibm.etools.mft.esql.parser.NameClause getName()
  {
    return (com.ibm.etools.mft.esql.parser.NameClause)name;
  }

  /**
   * Get the IndexExpression.
   *
   * @return The IndexExpression
   */
  public com.ibm.etools.mft.esql.parser.IndexExpression getIndexExpression()
  {
    return index;
  }

  private static Method[] properties = null;
  static Class pathElementClass;

  public Method[] getPropertyGetters()
  {
    // Built on the first call and kept in a static field; the slot order (type, namespace, name,
    // index) is the property order callers see.
    if (properties==null) {
      try {
        properties = new Method[4];
        // A null parameter-type array selects the no-argument getter; the class object is resolved
        // once and reused by the following lines.
        properties[0] = (pathElementClass==null?(pathElementClass=classForName("com.ibm.etools.mft.esql.parser.PathElement")):pathElementClass).getMethod("getElementType",null);
        properties[1] = (pathElementClass==null?(pathElementClass=classForName("com.ibm.etools.mft.esql.parser.PathElement")):pathElementClass).getMethod("getNamespace",null);
        properties[2] = (pathElementClass==null?(pathElementClass=classForName("com.ibm.etools.mft.esql.parser.PathElement")):pathElementClass).getMethod("getName",null);
        properties[3] = (pathElementClass==null?(pathElementClass=classForName("com.ibm.etools.mft.esql.parser.PathElement")):pathElementClass).getMethod("getIndexExpression",null);
      } catch (Exception e) { EsqlUtil.logError(e); }
    }
    return properties;
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, which callers need not catch or
   * declare.
   */
  static Class classForName(String className)
  {
	      try
	      {
	         return (Class) Class.forName(className) ;
	      }
	      catch ( java.lang.ClassNotFoundException anError )
	      {
	         throw new NoClassDefFoundError(anError.getMessage());
	      }
  }
  
  

  /**
   * Any of these may be null when the matching part was absent or not of the expected class.
   */
  protected TypeClause  type;
  protected SpaceClause space;
  protected NameClause name;
  protected IndexExpression index;

}
