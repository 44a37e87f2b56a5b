/*
 * Renders an update statement node by reporting a build problem and then concatenating the text of
 * its target, correlation, assignment list and where clause. When the list and clause are the
 * COBOL list and where-clause nodes, rendering them records one more problem each.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Correlation;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.Update;
import com.ibm.etools.mft.esql.parser.UpdateAssignmentList;
import com.ibm.etools.mft.esql.parser.WhereClause;

/**
 * Class representing COBOLUpdate nodes.
 */
public class COBOLUpdate
  extends Update
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

  
/** Constructor - Create new instance. */
  public COBOLUpdate(String xmiid, LeftValue lval, Correlation correlation,
      UpdateAssignmentList assignList, WhereClause where, int line, int column) {
    super(xmiid, lval, correlation, assignList, where, line, column);
  }

  
/** Return the generated text for this node. */
  public String toString()
  {
    // The problem is recorded before any child is rendered, once per call.
    Scopes.addBuildError(new ParseProblem(xmiid, this, 999,
       2));

    
String text = "";
    // Parts are joined in this fixed order with no separator, and null parts are skipped.
    if (getLval() !=
null) text += getLval().toString();
    if (getCorrelation() !=
null) text += getCorrelation().toString();
    if (getAssignList() !=
null) text += getAssignList().toString();
    if (getWhere() !=
null) text += getWhere().toString();
    return text;
  }
}
