/*
 * Holds the descriptor's file name and its path inside the archive, and detects which BEA DTD a
 * weblogic-application.xml stream declares. getWeblogicVersion wraps the stream in a buffered
 * reader, scans each line for the 8.1 or 7.0 public identifier, and returns "wls81", "wls70" or
 * null.
 */
package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.common.util.FileUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WeblogicEarDescriptorUtil {

	public static final String WEBLOGIC_APP_FILENAME 	= "weblogic-application.xml";
	public static final String WEBLOGIC_APP_URI = "META-INF/" + WEBLOGIC_APP_FILENAME;
	
	
	/**
	 * To find out the version of the weblogic application xml
	 * wls81 for 81 and wls70 for 70
	 * @param inputStream
	 * @return String
	 * @throws IOException 
	 */
	public static String getWeblogicVersion(InputStream inputStream) throws IOException {
		String weblogicVersion = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader reader = null;
		try{
		inputStreamReader = new InputStreamReader(inputStream);
		reader = new BufferedReader(inputStreamReader);
		// Scanning continues past a match, so the last line containing either identifier decides
		// the result. If neither appears, null is returned.
		while (reader.ready()) {
			String line = reader.readLine();
			if (line.indexOf("-//BEA Systems, Inc.//DTD WebLogic Application 8.1.0//EN") != -1) {
				weblogicVersion = "wls81";
			} else if (line.indexOf("-//BEA Systems, Inc.//DTD WebLogic Application 7.0.0//EN") != -1) 
				weblogicVersion = "wls70";
		}
		}finally{
			// The reader is closed before the InputStreamReader it wraps.
			FileUtil.safeClose(reader);
			FileUtil.safeClose(inputStreamReader);
		}
		return weblogicVersion;
	}
	

}
