/*
 * Handles a PASSTHRU node, which has no COBOL translation. Rendering it registers a build problem
 * with Scopes and returns only the text of its comma-separated expression list, or an empty string
 * when there is no list.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.PassThru;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLPassThru extends PassThru {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLPassThru(String name, CommaSepExprList exprList, int first, int last) {
    super(name, exprList, first, last);
  }

  // Unsupported language element in COBOL
  public String toString() {
    // The problem is recorded on every call to toString, before the list is rendered.
    Scopes.addBuildError(new ParseProblem(this.xmiid, this, 999,
                                          2));
    String rs = "";
    // The list's own toString supplies all of the formatting, and nothing is added around it.
    if (getExprList() != null)
      rs += getExprList().toString();
    return rs;
  }
}
