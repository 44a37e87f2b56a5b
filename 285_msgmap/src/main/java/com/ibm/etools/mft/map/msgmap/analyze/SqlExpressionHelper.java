/*
 * Turns a where expression's text into a db:where(...) call, writing fn:true() as TRUE, so a = 1
 * becomes db:where(a = 1) and null text gives db:where(null).
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.model.gplang.Expression;

public class SqlExpressionHelper {
  
  public static String convertToSQLWhereClause(Expression expression) {
    String expr = expression.getText();
    if (expr != null && expr.equals("fn:true()")) {
      expr = "TRUE";
    }
    StringBuilder whereClauseBuilder = new StringBuilder();
    whereClauseBuilder.append("db:where(").append(expr).append(')');
    return whereClauseBuilder.toString();
  }
}
