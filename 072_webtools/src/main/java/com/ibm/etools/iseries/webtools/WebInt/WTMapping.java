/*
 * Pairs one WTField with one WTParm, set by the constructor and read back through two getters.
 */
package com.ibm.etools.iseries.webtools.WebInt;

public class WTMapping {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";
	WTField wtField = null;
	WTParm wtParm = null;
	public WTMapping(WTField field, WTParm parm) {
		wtField = field;
		wtParm = parm;
	}
	public WTField getField()
	{
		return wtField;
	}
	public WTParm getParm()
	{
		return wtParm;
	}


}
