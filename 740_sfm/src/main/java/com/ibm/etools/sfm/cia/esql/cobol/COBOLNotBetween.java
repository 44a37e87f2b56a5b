/*
 * Renders a NOT BETWEEN predicate as COBOL text. Each toString call records a ParseProblem for
 * this node through Scopes.addBuildError before building the result.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotBetween;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLNotBetween extends NotBetween {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLNotBetween(
    String xmiid,
    String symmetry,
    Expression testExpr,
    Expression lower,
    Expression upper,
    int s,
    int e) {
    super(xmiid, symmetry, testExpr, lower, upper, s, e);
  }

  @Override
  public String toString() {
    ParseProblem error = new ParseProblem(xmiid, this, 999, 2);
    Scopes.addBuildError(error);
    String value = "";
    // The symmetry string, tested expression, lower bound and upper bound are joined in that order
    // with no separators or NOT BETWEEN keywords. Null parts are skipped, so X NOT BETWEEN 1 AND 5
    // with no symmetry gives "X15".
    if (getSymmetry() != null) {
      value += getSymmetry();
    }
    if (getTestExpr() != null) {
      value += getTestExpr().toString();
    }
    if (getLower() != null) {
      value += getLower().toString();
    }
    if (getUpper() != null) {
      value += getUpper().toString();
    }
    return value;
  }

}
