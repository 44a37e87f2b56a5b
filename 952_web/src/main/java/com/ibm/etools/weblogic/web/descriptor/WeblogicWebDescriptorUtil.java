/*
 * Holds the descriptor file name and its entry path inside a WAR, and detects the descriptor
 * version by scanning the text for one of three DTD public identifiers, returning wls81, wls70,
 * wls61 or null.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.common.util.FileUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WeblogicWebDescriptorUtil {
	public static final String WEBLOGIC_WEB_FILENAME = "weblogic.xml"; //$NON-NLS-1$
	public static final String WEBLOGIC_WEB_URI = "WEB-INF/weblogic.xml"; //$NON-NLS-1$

	/**
	 * Retrieve the Weblogic version.
	 */
	public static String getWeblogicVersion(InputStream in) throws IOException {
		String weblogicVersion = null;
		InputStreamReader isr = null;
		BufferedReader br = null;	
		try {
			isr = new InputStreamReader(in);
			br = new BufferedReader(isr);
			// Keeps scanning after a match, so if several identifiers appear, the last matching
			// line decides the result.
			while (br.ready()) {
				String line = br.readLine();
				if (line.indexOf("-//BEA Systems, Inc.//DTD Web Application 8.1//EN") != -1) { //$NON-NLS-1$
					weblogicVersion = "wls81";	//$NON-NLS-1$
				} else if (line.indexOf("-//BEA Systems, Inc.//DTD Web Application 7.0//EN") != -1) { //$NON-NLS-1$
					weblogicVersion = "wls70"; //$NON-NLS-1$
				} else if (line.indexOf("-//BEA Systems, Inc.//DTD Web Application 6.0//EN") != -1) { //$NON-NLS-1$
					weblogicVersion = "wls61"; //$NON-NLS-1$
				}				
			}					
		} finally {
			// Closing the readers also closes the stream that was passed in.
			FileUtil.safeClose(br);
			FileUtil.safeClose(isr);										
		}					
		return weblogicVersion;
	}
}
