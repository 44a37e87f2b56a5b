/*
 * Turns a character literal from the parsed expression tree into COBOL source text. toString first
 * passes the value to checkForPFKey, which looks it up through a new CiaSystemMXSDUtil. A mapped
 * result is returned in place of the literal; otherwise the value is emitted in quotes, and a null
 * value gives an empty string.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.CHAR;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;

public class COBOLCHAR extends CHAR {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLCHAR(String name, String val, int line, int column) {
		super(name, val, line, column);
	}

	public String toString() {

		String s = "";

		if (this.getVal() != null) {

			Object o = this.checkForPFKey(this.getVal());
			if (o != null) {
				return (String) o;
			}

			// keep an already quoted value as is, otherwise wrap it in quotes
			if (((this.getVal().startsWith("\"")) || (this.getVal()
					.startsWith("'")))
					&& ((this.getVal().endsWith("\"")) || (this.getVal()
							.endsWith("'")))) {
				s += this.getVal();
			} else {
				s += "'" + this.getVal() + "'";
			}

		}

		return s;
	}

	private Object checkForPFKey(String val) {
		if (val != null) {
			CiaSystemMXSDUtil cia = new CiaSystemMXSDUtil();
			Object o = cia.get(val);
			// check if pf key and not just a char
			if (o != null && o != val) {
				return (String) o;
			}
		}
		return null;
	}

}
