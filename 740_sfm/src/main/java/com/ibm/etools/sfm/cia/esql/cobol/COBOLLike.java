/*
 * Renders a LIKE predicate as COBOL text. Each toString call first records a ParseProblem for this
 * node through Scopes.addBuildError, then returns the operand texts.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Like;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLLike extends Like {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLike(String xmiid, Expression lhs, Expression rhs, Expression escExpr, int s, int e) {
    super(xmiid, lhs, rhs, escExpr, s, e);

  }

  @Override
  public String toString() {
    ParseProblem error = new ParseProblem(xmiid, this, 999, 2);
    Scopes.addBuildError(error);
    String value = "";
    // The left side, pattern and escape expression are appended in that order with no separator or
    // LIKE keyword, and any null operand is skipped, so A LIKE B yields "AB".
    if (getLhs() != null) {
      value += getLhs().toString();
    }
    if (getRhs() != null) {
      value += getRhs().toString();
    }
    if (getEscExpr() != null) {
      value += getEscExpr().toString();
    }
    return value;
  }
}
