/*
 * Builds the shared PrintWriter out when the class loads. On Windows it runs chcp, reads the code
 * page number from its output and picks a matching charset for an autoflushing writer on
 * System.out. On other systems it wraps System.out with autoflush. If setup fails with an I/O,
 * encoding or interrupt exception, out falls back to a plain PrintWriter without autoflush.
 */
package com.ibm.etools.msg.coremodel.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

public class ConsoleWriter {
	
	public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
				+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP "
				+ "Schedule Contract with IBM Corp.";
	
	private static String consoleEncoding = System.getProperty("file.encoding");
	
	public static PrintWriter out = null;
	static {
		try{
			if (Platform.getOS().startsWith("win")) {
				out = getWinPrintWriter();				
			} else {
				out = new PrintWriter(System.out, true);
			}			
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (out == null) {
				out = new PrintWriter(System.out);				
			}
		}
	}
	
	private static PrintWriter getWinPrintWriter() throws UnsupportedEncodingException, IOException, InterruptedException{
		Runtime r = Runtime.getRuntime();
		Process p = r.exec(new String[] {"cmd", "/c", "chcp" });
		p.waitFor();
		InputStream std = p.getInputStream();

		byte[] bs = new byte[2024];
		
		// if cmd was executed successfully then the result will look like "Active code page: 850" 
		// otherwise there will be some error returned.
		std.read(bs);
		String cmdout = new String(bs);
		// Colons and dots are delimiters, so output like "Active code page: 850" yields Active,
		// code, page and 850. The loop stops at the first token made only of the digits 0 to 9,
		// which the checks against '/' and ':' bound.
		StringTokenizer toc = new StringTokenizer(cmdout," \t\n\r:.");
		String CodePage = "";
		boolean allnum = false;
		while (toc.hasMoreTokens() && !allnum) {
			CodePage = toc.nextToken();
			for (int c=0; c<CodePage.length(); c++) {
				char cc = CodePage.charAt(c);
				allnum = (cc < ':' && cc > '/');
				if (!allnum) break;
			}
		}
		if (allnum) {
			int cp = Integer.parseInt(CodePage);
			switch (cp) {
				case 874 : 	consoleEncoding="MS874"; break /* thai */;
				case 932 : 	consoleEncoding="MS932"; break /* Japanese (Shift-JIS) */;
				case 936 : 	consoleEncoding="GBK"; break /* Simplified Chinese */;
				case 940 : 	consoleEncoding="MS950"; break /* Traditional Chinese */;
				case 949 : 	consoleEncoding="MS949"; break /* Korea KS-C-5601-1987 */;
				case 65001 :consoleEncoding="UTF8";  break /* Unicode (UTF-8) */; 									
				// Other pages become "Cp" plus the digits, so 850 gives Cp850. Building a reader
				// with that name tests whether the runtime supports it; if it does not, the
				// file.encoding property is used.
				default	   : consoleEncoding="Cp"+CodePage;
								try {new InputStreamReader(System.in,consoleEncoding);} 
								catch (Exception e) {consoleEncoding = System.getProperty("file.encoding");}
								break;
			}  
		} else {
			// No all-digit token was found, so the default encoding stays.
			consoleEncoding = System.getProperty("file.encoding");
		}
		return new PrintWriter(new OutputStreamWriter(System.out, consoleEncoding), true);
	}
}
