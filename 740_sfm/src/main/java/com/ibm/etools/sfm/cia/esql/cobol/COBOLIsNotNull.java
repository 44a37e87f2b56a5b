/*
 * Translates an ESQL IS NOT NULL test into a COBOL condition. toString writes the tested
 * expression, then picks a suffix from the expression's NSymbol value and data type. Both are
 * looked up only when the expression is a LeftValue.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.IsNotNull;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;

public class COBOLIsNotNull extends IsNotNull {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLIsNotNull(String xmiid, Expression expr, int s, int e) {
    super(xmiid, expr, s, e);
  }

  @Override
  public String toString() {
    String value = "";
    if (getExpr() != null) {
      value += getExpr().toString();
    }
	// Defaults used when the expression is not a LeftValue: no NSymbol and an empty type string,
	// so the choice falls to the numeric check on an empty type.
	NSymbolEnumeration nsymbol= NSymbolEnumeration.NONE_LITERAL;
	String dTypeLval = "";
	if (getExpr() instanceof LeftValue) {
		dTypeLval = CiaPluginUtil.getDataType( (LeftValue)getExpr() );
		nsymbol = EsqlUtil.getNSymbol( (LeftValue)getExpr() );
	}
	  // NSymbol values 2 and 1 mark DBCS fields, which are only compared against spaces
	  if (nsymbol.getValue() == 2 
	       || nsymbol.getValue() == 1) {
      value += " NOT EQUAL SPACES ";  	  
    } else if (MRPluginUtil.isNumericDataType(dTypeLval)) {
      value += " NOT EQUAL ZEROES ";
    } else {
      value += " NOT EQUAL SPACES AND LOW-VALUES ";  
    }
    return value;
  }
}
