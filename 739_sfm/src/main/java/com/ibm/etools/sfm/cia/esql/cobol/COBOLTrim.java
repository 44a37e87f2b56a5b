/*
 * Renders a trim node by first reporting a build problem for it and then joining the text of its
 * trim specification, the text to trim and the source expression.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.KeyWord;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.Trim;

/**
 * Class representing COBOLTrim nodes.
 */
public class COBOLTrim
  extends Trim
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /** Constructor - Create new instance. */
  public COBOLTrim(String xmiid, KeyWord trimSpec,
Expression toTrim, Expression from,
    int line, int column) {
    super(xmiid, trimSpec, toTrim, from, line, column);
  }


  
/** Return the generated text for this node. */
  public String toString()
  {
    // A new ParseProblem tagged with this node's xmiid is added on every call, before any text is
    // built.
    Scopes.addBuildError(new ParseProblem(xmiid, this, 999,
       2));

    
String text = "";
    // The three parts are appended in this fixed order with no separator, and any null part is
    // skipped: with only a source "X" present, the result is just "X".
    if (getTrimSpec() !=
null) text += getTrimSpec().toString();
    if (getToTrim() !=
null) text += getToTrim().toString();
    if (getFrom() !=
null) text += getFrom().toString();
    return text;
  }
}
