/*
 * Handles a NOT IN node, which has no COBOL translation. Rendering it registers a build problem
 * with Scopes and returns the tested expression's text directly followed by the text of the
 * comma-separated value list, without any operator between them.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotIn;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLNotIn extends NotIn {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLNotIn(String name, Expression testExpr, CommaSepExprList exprList,
                    int first, int last) {
    super(name, testExpr, exprList, first, last);
  }

  // Unsupported language element in COBOL
  public String toString() {
    // The build error is recorded first and on every call, whether or not either child is present.
    Scopes.addBuildError(new ParseProblem(this.xmiid, this, 999,
                                          2));
    String rs = "";
    if (getTestExpr() != null)
      rs += getTestExpr().toString();
    // The list's own toString decides its formatting. Nothing here adds parentheses or commas.
    if (getExprList() != null)
      rs += getExprList().toString();
    return rs;
  }
}
