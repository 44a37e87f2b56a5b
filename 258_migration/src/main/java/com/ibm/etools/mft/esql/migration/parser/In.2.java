package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * IN test: a tested expression against a comma-separated list.
 */
public class In extends Expression {
  public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  protected Expression testExpr;
  protected CommaSepExprList exprList;
  private static Method[] properties = null;
  static Class cachedClass;

  public In(String xmiid, Expression testExpr, CommaSepExprList exprList,
    int begin, int end) {
    super(xmiid, begin, end);
    this.testExpr = testExpr;
    this.exprList = exprList;
  }

  public CommaSepExprList getExprList() {
    return exprList;
  }

  /**
   * Cached once per class; slot 0 is the tested expression and slot 1 the list.
   */
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[2];
        properties[0] = ( (cachedClass != null) ? cachedClass : (cachedClass = 
          com.ibm.etools.mft.esql.migration.parser.In.class)).getMethod("getTestExpr", null);
        properties[1] = ( (cachedClass != null) ? cachedClass : (cachedClass = 
          com.ibm.etools.mft.esql.migration.parser.In.class)).getMethod("getExprList", null);
      } catch (Exception e) {
        EsqlMigrationUtil.logError(e);
      }
    }
    return properties;
  }

  public Expression getTestExpr() {
    return testExpr;
  }

  /*
   * @see com.ibm.etools.mft.esql.migration.parser.Expression#translate()
   */
  public String translate() {
    String rc = "";
    if (testExpr != null) {
      rc = testExpr.translate();
    }
    if (exprList != null) {
      rc += " IN (" + exprList.translate() + ")";
    }
    return rc;
  }

}
