/*
 * Renders an interval qualifier node as COBOL text: toString returns the qualifier string, or an
 * empty string when it is null. Each call also registers a ParseProblem for this node through
 * Scopes.addBuildError.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.IntervalQualifier;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLIntervalQualifier extends IntervalQualifier {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLIntervalQualifier(String xmiid, String qualifier, int s, int e) {
    super(xmiid, qualifier, s, e);
  }

  @Override
  public String toString() {
    // A new error is added on every toString call, so rendering the same node twice reports it
    // twice.
    ParseProblem error = new ParseProblem(xmiid, this, 999, 2);
    Scopes.addBuildError(error);
    String value = "";
    if (getQualifier() != null) {
      value += getQualifier();
    }
    return value;
  }

}
