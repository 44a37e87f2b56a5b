/*
 * Renders unary negation as multiplication by minus one, wrapped in parentheses so that it stays
 * grouped inside larger expressions.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.UnaryMinus;

/**
 * Class representing COBOLUnaryMinus nodes.
 */
public class COBOLUnaryMinus
  extends UnaryMinus
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /** Constructor - Create new instance. */
  public COBOLUnaryMinus(String xmiid, Expression operand, int line, int column) {
    super(xmiid, operand, line, column);
  }


  
/** Return the generated text for this node. */
  public String toString()
  {
    String text = "";
    // Operand "B" yields "(-1 * B)". With no operand nothing is written, so the result is the
    // empty string.
    if (getOperand() !=
null) text += "(-1 * " + getOperand().toString() + ")";
    return text;
  }
}
