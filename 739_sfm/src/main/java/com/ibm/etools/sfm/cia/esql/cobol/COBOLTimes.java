/*
 * Renders a multiplication node as parenthesised infix text, with each operand's own rendering on
 * either side of an asterisk.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Times;

/**
 * Class representing COBOLTimes nodes.
 */
public class COBOLTimes
  extends Times
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /** Constructor - Create new instance. */
  public COBOLTimes(String xmiid, Expression lhs,
Expression rhs,
    int line, int column) {
    super(xmiid, lhs, rhs, line, column);
  }


  
/** Return the generated text for this node. */
  public String toString()
  {
    // The outer parentheses keep the product grouped when it is embedded in a larger generated
    // expression: operands A and B give "(A * B)".
    String text = "(";
    if (getLhs() !=
null) text += getLhs().toString();
    text += " * ";
    // A missing operand is left out while the asterisk stays, so a null right side yields "(A *
    // )".
    if (getRhs() !=
null) text += getRhs().toString();
    return text + ")";
  }
}
