/*
 * Handles a NOT LIKE node, which has no COBOL translation. Rendering it registers a build problem
 * with Scopes and returns the lhs, pattern and escape expression texts concatenated. No operator
 * or separator is placed between them.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotLike;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLNotLike extends NotLike {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLNotLike(String name, Expression lhs, Expression rhs, Expression escExpr,
                      int first, int last) {
    super(name, lhs, rhs, escExpr, first, last);
  }

  // Unsupported language element in COBOL
  public String toString() {
    // The error is registered before the operands are rendered, on each toString call.
    Scopes.addBuildError(new ParseProblem(this.xmiid, this, 999,
                                          2));
    String rs = "";
    if (getLhs() != null)
      rs += getLhs().toString();
    if (getRhs() != null)
      rs += getRhs().toString();
    // The escape expression is optional and is skipped when null, so only lhs and rhs text remain.
    if (getEscExpr() != null)
      rs += getEscExpr().toString();
    return rs;
  }
}
