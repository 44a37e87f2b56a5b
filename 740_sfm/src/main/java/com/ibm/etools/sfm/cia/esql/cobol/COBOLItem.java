/*
 * Renders an item node as the joined text of its expression and correlation, skipping any part
 * that is null. Each call also records a ParseProblem for this node through Scopes.addBuildError.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Correlation;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Item;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLItem extends Item {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLItem(String xmiid, Expression expr, Correlation dt, int s, int e) {
    super(xmiid, expr, dt, s, e);
  }

  @Override
  public String toString() {
    ParseProblem error = new ParseProblem(xmiid, this, 999, 2);
    Scopes.addBuildError(error);
    String value = "";
    if (getExpr() != null) {
      // Both parts are joined with no separator, so an expression X and a correlation Y give "XY".
      value += getExpr().toString();
    }
    if (getCorrelation() != null) {
      value += getCorrelation().toString();
    }
    return value;
  }

}
