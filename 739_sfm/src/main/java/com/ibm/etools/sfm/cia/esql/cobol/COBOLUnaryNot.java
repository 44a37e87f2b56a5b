/*
 * Renders logical negation as the keyword NOT, padded with spaces, followed by the operand's text
 * in parentheses.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.UnaryNot;

/**
 * Class representing COBOLUnaryNot nodes.
 */
public class COBOLUnaryNot
  extends UnaryNot
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /** Constructor - Create new instance. */
  public COBOLUnaryNot(String xmiid, Expression operand, int line, int column) {
    super(xmiid, operand, line, column);
  }


  
/** Return the generated text for this node. */
  public String toString()
  {
    String text = " NOT ";
    String opStr = "";
    // A null operand leaves opStr empty, so the result becomes " NOT ()".
    if (getOperand() !=
null) opStr += getOperand().toString();
    // Operand text that already starts with "(" is used as is to avoid doubled brackets: "A" gives
    // " NOT (A)", while "(A * B)" gives " NOT (A * B)".
    if (opStr.startsWith("(")) text += opStr;
    else text +=
"(" + opStr + ")";
    return text;
  }
}
