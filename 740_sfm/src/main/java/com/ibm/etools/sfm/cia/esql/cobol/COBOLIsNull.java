/*
 * Translates an ESQL IS NULL test into a COBOL condition: the expression text followed by a
 * numeric or non-numeric emptiness check.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.IsNull;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;

public class COBOLIsNull extends IsNull {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLIsNull(String xmiid, Expression expr, int s, int e) {
    super(xmiid, expr, s, e);
  }

  @Override
  public String toString() {
    String value = "";
    if (getExpr() != null) {
      value += getExpr().toString();
    }
    String dTypeExpr = "";
	// Only a LeftValue carries a data type; any other expression keeps the empty type string.
	if (getExpr() instanceof LeftValue) {
		dTypeExpr = CiaPluginUtil.getDataType( (LeftValue)getExpr() );		
	}
    // Unlike the NOT NULL form, no NSymbol check is made here: a numeric field X yields "X EQUAL
    // ZEROES ", anything else "X EQUAL SPACES OR LOW-VALUES ".
    if (MRPluginUtil.isNumericDataType(dTypeExpr)) {
      value += " EQUAL ZEROES ";  
    } else {
      value += " EQUAL SPACES OR LOW-VALUES ";
    }
    return value;
  }
}
