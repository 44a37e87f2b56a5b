/*
 * Handles a local time zone node, which cannot be expressed in COBOL. Rendering it registers a
 * build problem with Scopes and yields no text at all.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.LocalTimeZone;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLLocalTimeZone extends LocalTimeZone {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLocalTimeZone(String name, int first, int last) {
    super(name, first, last);
  }

  // Unsupported language element in COBOL
  public String toString() {
    Scopes.addBuildError(new ParseProblem(this.xmiid, this, 999,
                                          2));
    // An empty result lets the surrounding statement still be assembled. The unsupported element
    // is then reported only through the recorded build error.
    return "";
  }
}
