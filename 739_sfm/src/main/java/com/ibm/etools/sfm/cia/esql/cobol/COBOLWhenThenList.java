/*
 * Renders a list of when/then pairs, one line per pair, each built from the match expression
 * followed directly by its action, after reporting a build problem for the list.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.WhenThenList;

/**
 * Class representing COBOLWhenThenList nodes.
 */
public class COBOLWhenThenList
  extends WhenThenList
{
  private static final String copyright =
   
"Licensed Material - Property of IBM \n"
   
+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
   
+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
   
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

  
/** Constructor - Create new instance. */
  public COBOLWhenThenList(int line, int column) {
    super(line, column);
  }

  
/** Return the generated text for this node. */
  public String toString()
  {
    // Reported with an empty id string, once per toString call.
    Scopes.addBuildError(new ParseProblem("", this, 999,
       2));

    
String text = "";
    // Entries are visited by index from zero up to getEntryCount. An empty list yields the empty
    // string, and each pair ends with a newline.
    for (int i = 0; i < getEntryCount(); i++) {
      text += "";
      text += getMatchExpr(i).toString();
      text += "";
      text += getMatchAction(i).toString();
      text += "\n";
    }
    return text;
  }
}
