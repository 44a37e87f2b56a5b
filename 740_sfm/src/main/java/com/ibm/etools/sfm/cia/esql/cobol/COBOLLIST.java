/*
 * Renders a LIST node as COBOL text by emitting only the text of its comma-separated argument
 * list, with no LIST keyword or parentheses around it.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.LIST;

public class COBOLLIST extends LIST {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLLIST(String xmiid, CommaSepExprList argList, int s, int e) {
    super(xmiid, argList, s, e);
  }

  @Override
  public String toString() {
    String value = "";
    // A null argument list gives an empty string.
    if (getArgList() != null) {
      value += getArgList().toString();
    }
    return value;
  }

}
