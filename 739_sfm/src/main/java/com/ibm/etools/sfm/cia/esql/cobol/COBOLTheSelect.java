/*
 * Renders a select-style expression node by reporting a build problem for it and then returning
 * only the text of its single expression. It keeps no instance state of its own, so its children
 * come from the inherited getters.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.Select;
import com.ibm.etools.mft.esql.parser.TheSelect;

/**
 * Class representing COBOLTheSelect nodes.
 */
public class COBOLTheSelect
  extends TheSelect
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

  
/** Constructor - Create new instance. */
  public COBOLTheSelect(String xmiid, Select columns, int line, int column) {
    super(xmiid, columns, line, column);
  }


  
/** Return the generated text for this node. */
  public String toString()
  {
    // Each call records a new ParseProblem tagged with this node's xmiid, so calling toString
    // twice reports it twice.
    Scopes.addBuildError(new ParseProblem(xmiid, this, 999,
       2));

    
String text = "";
    if (getExpr() !=
null) text += getExpr().toString();
    return text;
  }
}
