/*
 * Handles a LIKE node, which has no COBOL translation. Rendering it registers a build problem with
 * Scopes and then returns the text of the pattern operands joined together. No operator or
 * separator is placed between them, so the error is the meaningful outcome.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Like;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLLike extends Like {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLike(String name, Expression lhs, Expression rhs, Expression escExpr,
                   int first, int last) {
    super(name, lhs, rhs, escExpr, first, last);
  }

  // Unsupported language element in COBOL
  public String toString() {
    // The problem is recorded before any operand is rendered, on every call to toString, using
    // fixed codes and this node's xmiid.
    Scopes.addBuildError(new ParseProblem(this.xmiid, this, 999,
                                          2));
    String rs = "";
    if (getLhs() != null)
      rs += getLhs().toString();
    // Operand texts are concatenated directly, so lhs A and rhs B produce "AB".
    if (getRhs() != null)
      rs += getRhs().toString();
    if (getEscExpr() != null)
      rs += getEscExpr().toString();
    return rs;
  }
}
