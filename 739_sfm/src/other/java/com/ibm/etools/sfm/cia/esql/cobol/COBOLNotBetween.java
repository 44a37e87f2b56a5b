/*
 * Handles a NOT BETWEEN node, which has no COBOL translation. Rendering it registers a build
 * problem with Scopes and returns the symmetry text, the tested expression and both bounds. These
 * pieces are concatenated in that order with no keywords or spaces added.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotBetween;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLNotBetween extends NotBetween {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLNotBetween(String name, String symmetry, Expression testExpr, Expression lower,
                         Expression upper, int first, int last) {
    super(name, symmetry, testExpr, lower, upper, first, last);
  }

  // Unsupported language element in COBOL
  public String toString() {
    // The error is added before any child is rendered, on each call to toString.
    Scopes.addBuildError(new ParseProblem(this.xmiid, this, 999,
                                          2));
    String rs = "";
    // The symmetry value is a raw String and is prepended as is. It is followed directly by the
    // test, lower and upper texts, each skipped when null.
    if (getSymmetry() != null)
      rs += getSymmetry();
    if (getTestExpr() != null)
      rs += getTestExpr().toString();
    if (getLower() != null)
      rs += getLower().toString();
    if (getUpper() != null)
      rs += getUpper().toString();
    return rs;
  }
}
