/*
 * Rates every record 10 and passes the whole record to getFormattedCreationTime as its time,
 * returning null for a null record.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ITDSV62TraceibmslapdLogFilterExit extends AbstractFilterExit {
	
	public ITDSV62TraceibmslapdLogFilterExit() throws InstantiationException {
		super();
	}
	
	public short parseSeverity(String record) {
		//Severity set to Info by default
		return 10;
	}
	
	public String parseTime(String record) {
		if(record != null)
			return getFormattedCreationTime(record);
		else
			return null;
	}

}
