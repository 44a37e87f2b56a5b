package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TPCDeviceServerPMlogFilterExit extends AbstractFilterExit {

	public TPCDeviceServerPMlogFilterExit() throws InstantiationException {
		super();
	}
	
	public short parseSeverity(String record) {
		// 5/20/10 9:40:41 AM 3360 63900@host01.example: I CTJAN0115I Function CP set with ID 99 and socket 116 set to state 1.
		// 5/20/10 9:40:41 AM 3360 63900@host01.example: I Session tracking started. Session=1, Site=0
		// 5/20/10 9:40:41 AM 3360 52100@host01.example: E Cannot obtain cipher jets-prod.pem
		int index = record.indexOf("@");
		record = record.substring(index + 1);
		record = record.substring(0, record.indexOf(" "));
		if (record.endsWith("E"))
			return 50;
		if (record.endsWith("W"))
			return 30;
		return 10;    
	}

	public String parseTime(String record) {
		int dateIndex = record.indexOf("@");
		return getFormattedCreationTime(record.substring(0, dateIndex).trim());    
	}

}
