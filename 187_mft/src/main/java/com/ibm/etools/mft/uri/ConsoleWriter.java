/*
 * Builds one shared PrintWriter, out, for console output when the class is first loaded. On
 * Windows it runs chcp and takes the first token made only of digits as the code page. It turns
 * that number into a Java encoding name and wraps System.out in a writer using that encoding. On
 * other systems it wraps System.out directly. consoleEncoding starts as the file.encoding property
 * and is overwritten by the Windows lookup.
 */
package com.ibm.etools.mft.uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

/**
 * This class creates a PrintWriter class using the correct encoding of the
 * underlying console.
 */
public class ConsoleWriter {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static String consoleEncoding = System.getProperty("file.encoding");
	public static PrintWriter out = null;
	
	static {
		try {
			// On Windows we need to adjust the console encoding to match java encoding
			if (Platform.getOS().startsWith("win")) {
				out = getWinPrintWriter();
			} else {
				out = new PrintWriter(System.out, true);
			}
		} catch (UnsupportedEncodingException e) {
			URIPlugin.writeMsg(4, e.getMessage(), e);
		} catch (IOException e) {
			URIPlugin.writeMsg(4, e.getMessage(), e);
		} catch (InterruptedException e) {
			URIPlugin.writeMsg(4, e.getMessage(), e);
		} finally {
			// This runs after a logged failure as well as after success, so callers never find out
			// left null.
			if (out == null) {
				out = new PrintWriter(System.out);
			}
		}
	}

	private static PrintWriter getWinPrintWriter() throws UnsupportedEncodingException, IOException, InterruptedException {
		Runtime runtime = Runtime.getRuntime();
		Process process = runtime.exec(new String[]{"cmd","/c","chcp"});
		process.waitFor();
		InputStream std = process.getInputStream();
		byte[] buf = new byte[2024];
		std.read(buf);
		String cmdout = new String(buf);
		// Spaces, tabs, line breaks, colons and dots split the reply; for output such as "Active
		// code page: 850." the tokens are Active, code, page and 850.
		StringTokenizer tokenizer = new StringTokenizer(cmdout," \t\n\r:.");
		String CodePage = "";
		boolean allnum = false;
		// find the first all-digit token in the chcp output
		while (tokenizer.hasMoreTokens() && !allnum) {
			CodePage = tokenizer.nextToken();
			for (int i=0; i<CodePage.length() ; i++) {
				char c = CodePage.charAt(i);
				// This is true only for '0' through '9'. The first non-digit stops the scan of
				// this token, so the while loop ends only once a token made wholly of digits is
				// found.
				allnum = (c < ':') && (c > '/');
				if (!allnum) break;
			}
		}	
		
		if (allnum) {
			int cp = Integer.parseInt(CodePage);
			switch (cp) {
			case 874: consoleEncoding = "MS874"; break;
			case 932: consoleEncoding = "MS932"; break;
			case 936: consoleEncoding = "GBK"; break;
			case 949: consoleEncoding = "MS949"; break;
			case 940: consoleEncoding = "MS950"; break;
			case 65001: consoleEncoding = "UTF8"; break;
			// Any other code page becomes Cp plus the number, so 850 gives Cp850. Building a
			// reader with that name checks whether the runtime supports it, and file.encoding is
			// used if not.
			default:  
	            consoleEncoding = "Cp" + CodePage;
	            try {
	            	new InputStreamReader(System.in, consoleEncoding);               
	            }  catch (Exception e) {
	            	consoleEncoding = System.getProperty("file.encoding");
	            }
			}
		} else {
            // No all-digit token was found, so the default encoding is kept.
            consoleEncoding = System.getProperty("file.encoding");            
		}
				
		return new PrintWriter(new OutputStreamWriter(System.out, consoleEncoding), true);
	}

}
