/*
 * Reads a whole file in the platform default encoding and returns the trimmed text between the
 * first <BODY> and the next </BODY>.
 */
package com.ibm.etools.siteedit.sitetags.core;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Html Parser
 */
public class HTMLParser {

	/**
	 * Constructor for HTMLParser.
	 */
	public HTMLParser() {
		super();
	}

	public String getBody(String fileName) throws IOException {

		InputStreamReader file = new FileReader(fileName);
		String baseString = new String();
		int c;
		try {
			while ((c = file.read()) != -1)
				baseString += (char) c;
		} finally {
			file.close();
		}

		// Matching is case-sensitive: a file with no uppercase <BODY>, or no </BODY> after it,
		// yields "".
		String tbodyString = Chopper.getAfterChop(baseString, "<BODY>");
		return Chopper.getBeforeChop(tbodyString, "</BODY>").trim();		
	}	
	
}
