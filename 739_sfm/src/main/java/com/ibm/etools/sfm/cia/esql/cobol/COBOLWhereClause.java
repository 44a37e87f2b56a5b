/*
 * Renders a where clause by reporting a build problem for it and returning only the text of its
 * condition expression, with no keyword added.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.WhereClause;

/**
 * Class representing COBOLWhereClause nodes.
 */
public class COBOLWhereClause
  extends WhereClause
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /** Constructor - Create new instance. */
  public COBOLWhereClause(String xmiid, Expression expr,
      int line, int column) {
    super(xmiid, expr, line, column);
  }


  
/** Return the generated text for this node. */
  public String toString()
  {
    // Recorded on each call with this clause's xmiid, so a COBOLUpdate rendering its where clause
    // adds a second problem after its own.
    Scopes.addBuildError(new ParseProblem(xmiid, this, 999,
       2));

    
String text = "";
    // A null condition gives the empty string.
    if (getExpr() !=
null) text += getExpr().toString();
    return text;
  }
}
