/*
 * Renders unary plus by emitting the operand's text unchanged, since a leading plus does not alter
 * a value.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.UnaryPlus;

/**
 * Class representing COBOLUnaryPlus nodes.
 */
public class COBOLUnaryPlus
  extends UnaryPlus
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /** Constructor - Create new instance. */
  public COBOLUnaryPlus(String xmiid, Expression operand, int line, int column) {
    // All arguments go unchanged to the parent constructor, and this class adds no instance state.
    super(xmiid, operand, line, column);
  }


  
/** Return the generated text for this node. */
  public String toString()
  {
    String text = "";
    // No wrapping is added here: operand "A" gives "A", and a null operand gives the empty string.
    if (getOperand() !=
null) text += getOperand().toString();
    return text;
  }
}
