/*
 * Represents a correlation given as a path. The name comes from the path's correlation id, and the
 * id string and translation also come from the path. An rdbTable reference can be attached
 * afterwards through setRdbTable.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Correlation extends Expression {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected LeftValue path;
  private LeftValue rdbTable = null;
  
  private static Method[] properties = null;
  
  public Correlation(String xmiid, SyntaxNode path, int start, int end) {
    super(xmiid, start, end);
    if (path instanceof LeftValue) this.path = (LeftValue)path;
  }
    
  /**
   * Returns an empty string rather than null when there is no path.
   */
  public String getIdString() { 
    if (path != null) return path.getIdString();
    return ""; //$NON-NLS-1$
  }
  
  public LeftValue getPath() { return path; }
  
  public Identifier getName() {
    Identifier id = null;
    if (path != null) id = path.getCorrelationId();
    return id;
  }
  
  /**
   * Exposes only the derived name, not the path itself, to reflective property access.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[1];
			  properties[0] = Correlation.class.getMethod("getName", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }

  /**
   * Adds the AS prefix only when the path produced text: path text T gives "AS T", while no path
   * or empty text gives "".
   */
  public String translate() {
    String info = "";  //$NON-NLS-1$
    if (path != null) info = info + path.translate();
    if (!info.equals("")) info = "AS " + info;  //$NON-NLS-1$//$NON-NLS-2$
    return info;
  }

  /**
   * Starts null and changes only through setRdbTable.
   */
  public LeftValue getRdbTable() {
    return rdbTable;
  }
  public void setRdbTable(LeftValue rdbTable) {
    this.rdbTable = rdbTable;
  }
}
