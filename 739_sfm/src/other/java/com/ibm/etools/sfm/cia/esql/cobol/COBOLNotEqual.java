/*
 * Renders an inequality test as a COBOL condition. It uses the keyword form " NOT EQUAL " between
 * the operand texts and wraps the result in parentheses.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotEqual;

public class COBOLNotEqual extends NotEqual {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLNotEqual(String name, Expression lhs, Expression rhs, int first, int last) {
    super(name, lhs, rhs, first, last);
  }

  public String toString() {
    String rs = "(";
    if (getLhs() != null)
      rs += getLhs().toString();
    // For example, lhs A and rhs B give "(A NOT EQUAL B)". A null operand leaves its side empty.
    rs += " NOT EQUAL ";
    if (getRhs() != null)
      rs += getRhs().toString();
    rs += ")";
    return rs;
  }
}
