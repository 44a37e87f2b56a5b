/*
 * Renders a subtraction as a parenthesized COBOL arithmetic expression built from its two operand
 * texts.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Minus;

public class COBOLMinus extends Minus {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLMinus(String xmiid, Expression lhs, Expression rhs, int s, int e) {
    super(xmiid, lhs, rhs, s, e);
  }

  @Override
  public String toString() {
    // The parentheses keep the subtraction grouped when it is nested inside other operators: A and
    // B give "(A - B)". A null operand is left out but the operator stays, giving "(A - )".
    String value = "(";
    if (getLhs() != null) {
      value += getLhs().toString();
    }
    value += " - ";
    if (getRhs() != null) {
      value += getRhs().toString();
    }
    value += ")";
    return value;
  }

}
