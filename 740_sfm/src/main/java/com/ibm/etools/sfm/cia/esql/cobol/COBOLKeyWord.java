/*
 * Renders a keyword node as COBOL text by returning its keyword string unchanged.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.KeyWord;

public class COBOLKeyWord extends KeyWord {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLKeyWord(String xmiid, String keyword, int s, int e) {
    super(xmiid, keyword, s, e);
  }

  @Override
  public String toString() {
    // A null keyword yields an empty string rather than "null", since the value is only appended
    // when present.
    String value = "";
    if (getKeyword() != null) {
      value += getKeyword();
    }
    return value;
  }

}
