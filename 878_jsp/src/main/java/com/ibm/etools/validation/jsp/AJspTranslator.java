/*
 * Base for JSP-to-Java translators. A subclass stores its project, reports a JSP level constant,
 * and translates one page per translateJsp call, while terminateRegistry releases whatever the
 * subclass keeps between calls. getEncoding gives subclasses the page's declared charset by
 * scanning the JSP source line by line, and getLowestNonNegativeValue trims that value.
 */
package com.ibm.etools.validation.jsp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;

public abstract class AJspTranslator {

	/**
	 * Level codes returned by getJSPLevel; JspTranslatorClassic reports JSP1_1.
	 */
	public final static int JSP1_1 = 0;
	public final static int JSP1_2 = 1;

	protected IProject project;

	public IProject getProject() {
		return project;
	}

	public abstract int getJSPLevel();

	public abstract void terminateRegistry() throws Exception;

	public abstract void translateJsp(JspTranslationContext context, String cp, Hashtable inCusTagInfo, HashMap inPlugTags, String webRoot)
				throws Exception, Throwable;

	/**
	 * Returns the lowercased charset value from the first line holding charset, once <%@ and
	 * contentType have been seen in a still-open tag. Returns null if there is none or reading
	 * fails, and reading stops at the first hit.
	 */
	protected String getEncoding(JspTranslationContext jspTranslationContext) {
		String encoding = null;
		
		boolean docTagStarted = false;
		boolean pageDirectiveStarted = false;
		boolean contentTypeStarted = false;
		boolean charsetStarted = false;
		String substring;
		boolean validEncoding = false;

		int index[] = new int[3];

		// simple line-by-line scan for the charset of the page directive
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new FileReader(jspTranslationContext.getJspSource()));
			String line = null;

			while (!validEncoding && (line = reader.readLine()) != null) {
				String lowercase = (line.toLowerCase());

				if(lowercase.indexOf("<%@") != -1)
					docTagStarted = true;

				if(docTagStarted) {
					if(lowercase.indexOf("page") != 1)
						pageDirectiveStarted = true;

					if(pageDirectiveStarted) {
						if(lowercase.indexOf("contenttype") != -1)
							contentTypeStarted = true;

						if(contentTypeStarted) {
							if(lowercase.indexOf("charset") != -1)
								charsetStarted = true;

							if(charsetStarted) {
								// Example: for contentType="text/html;charset=WINDOWS-1252" %> the
								// text after the equals sign trims to windows-1252" %>, where the
								// quote at 12 comes before the space at 13, giving windows-1252.
								int i = lowercase.indexOf("=", lowercase.indexOf("charset") +"charset".length());
								substring = (lowercase.substring(i+1)).trim();
								
								// we may have a page directive that looks like:
								// <%@ page contentType="text/html;charset=WINDOWS-1252" %>
								index[0] = substring.indexOf(" ");
								index[1] = substring.indexOf(";");
								index[2] = substring.indexOf("\"");
								
								int min = getLowestNonNegativeValue(index);
								
								if(min != -1)
									encoding = substring.substring(0, min);
								else
									encoding = substring;		// nothing else to strip out
								
								validEncoding = true;
							}
						}
					}
				}

				// A closing %> clears every flag, so a directive spread over several lines keeps
				// its state only until its tag closes.
				if(lowercase.indexOf("%>") != -1) {
					docTagStarted = false;
					pageDirectiveStarted = false;
					contentTypeStarted = false;
					charsetStarted = false;
				}
			}
		}
		catch (Exception x) {
			// encoding stays as found so far
		} finally {
			try {
				if(reader != null)
					reader.close();
			} catch (Exception x) {
				// ok if this happens
			}
		}
		
		return encoding;
	}
	
	/**
	 * Smallest entry other than -1, or -1 when every entry is -1 or the array is empty; for
	 * example, {-1, 12, 5} gives 5.
	 */
	protected int getLowestNonNegativeValue(int[] values) {
		int lowest = -1;
		
		for(int i = 0; i < values.length; i++) {
			int value = values[i];
			
			if(value != -1) {
				if(value < lowest || lowest == -1)
					lowest = value;
			}
		}
		
		return lowest;
	}
}
