/*
 * Parse node for an AS correlation clause that wraps a LeftValue path and can carry a separate RDB
 * table reference. Its identifier, correlation name and translated text all come from the path,
 * with empty results when there is no path.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
* AS correlation
*/
public class Correlation extends Expression {

 public static final String copyright
 = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  protected LeftValue path;
  private LeftValue rdbTable = null;

  public Correlation(String str, SyntaxNode path, int start, int end) {
    super(str, start, end);
    // The path is kept only when it is a LeftValue, so any other node, or null, leaves it null.
    if (path instanceof LeftValue)
    this.path = (LeftValue)path;
  }
  /**
   * Return the identifier name of the correlation
   */
  public String getIdString(){
    if(path != null)
      return path.getIdString();
    return "";
  }

  public LeftValue getPath() {
  	return path;
  }

  /**
   * Return the correlation identifier of the path, if any
   */
  public Identifier getName() {
    Identifier name = null;
    if (path != null)
      name = path.getCorrelationId();
    return name;
  }

  /**
   * Shared by all Correlation instances and built on the first call to getPropertyGetters.
   */
  private static Method[] properties = null;

  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
	      properties = new Method[1];

	      // Passing null as the parameter types to getMethod looks up the no-argument getName.
	      properties[0] = loadClass("com.ibm.etools.mft.esql.parser.Correlation").getMethod("getName",null);

      }
      catch (Exception ex) {
        EsqlUtil.logError(ex);
      }
    }
    return properties;
  }

   public String translate(){
     String str = "";
    if(path != null)
      str += path.translate();
    // The prefix is added only when the path produced text, so a path translating to "X" gives "AS
    // X" and a missing path gives "".
    if (!str.equals(""))
      str = "AS " + str;
    return str;
  }

  public LeftValue getRdbTable() {
    return this.rdbTable;
  }

  public void setRdbTable(LeftValue rdbTable) {
    this.rdbTable = rdbTable;
  }

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which the catch of
	 * Exception in getPropertyGetters does not intercept.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
