/*
 * Renders a logical OR as a COBOL condition. It puts " OR " between the operand texts inside
 * parentheses, so mixed AND/OR nesting keeps its original grouping.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Or;

public class COBOLOr extends Or {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLOr(String name, Expression lhs, Expression rhs, int first, int last) {
    super(name, lhs, rhs, first, last);
  }

  public String toString() {
    // For example, lhs (A < 1) and rhs (B < 2) give "((A < 1) OR (B < 2))".
    String rs = "(";
    if (getLhs() != null)
      rs += getLhs().toString();
    rs += " OR ";
    if (getRhs() != null)
      rs += getRhs().toString();
    rs += ")";
    return rs;
  }
}
