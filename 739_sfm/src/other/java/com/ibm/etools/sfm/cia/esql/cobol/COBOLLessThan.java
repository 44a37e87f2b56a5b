/*
 * Renders a less-than comparison as a COBOL condition. Both operands go around a " < " sign and
 * the whole is wrapped in parentheses, so a nested condition keeps its grouping inside a larger
 * expression.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.LessThan;

public class COBOLLessThan extends LessThan {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLessThan(String name, Expression lhs, Expression rhs, int first, int last) {
    super(name, lhs, rhs, first, last);
  }

  /**
   * A null operand is skipped rather than failing. A node with lhs A and no rhs yields "(A < )".
   */
  public String toString() {
    String rs = "(";
    if (getLhs() != null)
      rs += getLhs().toString();
    rs += " < ";
    if (getRhs() != null)
      rs += getRhs().toString();
    rs += ")";
    return rs;
  }
}
