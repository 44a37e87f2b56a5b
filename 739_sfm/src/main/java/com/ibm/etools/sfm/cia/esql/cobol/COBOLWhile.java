/*
 * Renders a loop node by reporting a build problem for it and then joining the text of its
 * condition and its body statements.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.esql.parser.While;

/**
 * Class representing COBOLWhile nodes.
 */
public class COBOLWhile
  extends While
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

  
/** Constructor - Create new instance. */
  public COBOLWhile(String xmiid, SyntaxNode label, Expression exp,
      StatementList stmtList, int line, int column) {
    // The label, condition and statement list all go to the parent constructor unchanged.
    super(xmiid, label, exp, stmtList, line, column);
  }

  
/** Return the generated text for this node. */
  public String toString()
  {
    // A new problem tagged with this loop's xmiid is recorded on every call, before the condition
    // or body is rendered.
    Scopes.addBuildError(new ParseProblem(xmiid, this, 999,
       2));

    
String text = "";
    // Condition text comes first and the body follows with no separator, and either part is
    // skipped when null.
    if (getExpr() !=
null) text += getExpr().toString();
    if (getStatementList() !=
null) text += getStatementList().toString();
    return text;
  }
}
