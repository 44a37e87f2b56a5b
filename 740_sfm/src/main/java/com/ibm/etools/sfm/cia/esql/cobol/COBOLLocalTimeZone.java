/*
 * Renders a local time zone node as COBOL text; it has no operands and toString always returns an
 * empty string.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.LocalTimeZone;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLLocalTimeZone extends LocalTimeZone {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLocalTimeZone(String xmiid, int s, int e) {
    super(xmiid, s, e);
  }

  @Override
  public String toString() {
    // The only effect of rendering is to record a ParseProblem for this node through
    // Scopes.addBuildError, once per call.
    ParseProblem error = new ParseProblem(xmiid, this, 999, 2);
    Scopes.addBuildError(error);
    String value = "";
    return value;
  }

}
