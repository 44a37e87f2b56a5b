package com.ibm.etools.validation.jsp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Abstract class which defines the interface for actual JSP translator
 */
public abstract class AJspTranslator {

	public static final int JSP1_1 = 0;

	public static final int JSP1_2 = 1;
	
	/**
	 * Constant that indicates if the java files from a jsp translation need to or should be kept.
	 */
	public static final int JAVA_FILES = 1;
	
	/**
	 * Constant that indicates if the class files from a jsp compilation need to or should be kept.
	 */
	public static final int CLASS_FILES = 2;

	/**
	 * The component for the file to be compiled.
	 */
	protected IVirtualComponent component = null;

	/**
	 * The project of the file to be compiled, for translators that are given a project rather than a component.
	 */
	protected IProject project = null;

	/**
	 * The jsp file to be translated.
	 */
	protected File jspFile = null;
	
	/**
	 * A mask of generated files to keep after compilation.
	 */
	protected int generatedTypes = 0;

	/**
	 * Control if it is a full or incremental build
	 */
	protected boolean isFullBuild;

	/**
	 * getComponent
	 * Return the component corresponding to the current jsp file undergoing translation (if available).
	 * 
	 * @return IVirtualComponent
	 */
	public IVirtualComponent getComponent() {
		return component;
	}

	/**
	 * getServerVersion
	 * Return the application server version associated with this translator.
	 * 
	 * @return int
	 */
	public int getServerVersion() {
		// Translators that know their server version override this; -1 means the version is
		// unknown.
		return -1;
	}

	/**
	 * Returns the JSP version supported by this translator
	 *
	 */
	abstract public int getJSPLevel();

	/**
	 * terminateRegistry
	 * Performs shutdown of the registry associated with the translator (if there is one)
	 * 
	 * @throws Exception
	 */
	abstract public void terminateRegistry() throws Exception;

	/**
	 * translateJsp(...)
	 * Actual jsp translation mechanism.
	 * 
	 * @param jspContext 
	 *				The JspTranslationContext instance synchronized between the JSP Validator and the 
	 * 				translator.
	 * @param jspFileName
	 * 				Source jsp file name
	 * @param className
	 * 				Generated servlet class name
	 * @param depends 
	 * 				Hash table which will be updated by translator to contain the list of depedent jsp files
	 * @param tlds 
	 * 				Hash map contains the list of tlds available to the translator
	 * @param encoding
	 * 				The encoding of the jsp file
	 * @param tagCacheDir
	 * 			    The location to use for storing the tagFileLocationMap. Can be null. 
	 * 					A null value indicates no caching on translations should be performed.
	 * 
	 * @throws Exception, Throwable
	 */
	abstract public void translateJsp(JspTranslationContext jspContext, String jspFileName, String className, Hashtable depends, HashMap tlds,
			String encoding, IPath tagCacheDir) throws Exception, Throwable;

	/**
	 * getResults
	 * Return console output of jspc compiling process
	 */
	public String getResults() {
		return "";
	}

	/**
	 * getErrors
	 * Returns the errors encountered by the jspc
	 * produced from parsing the console output
	 */
	public ArrayList getErrors() {
		// A new empty list on each call, so callers may change it without effect on the
		// translator.
		return new ArrayList();
	}

	/**
	 * clearResults
	 * Clear results captured in a previous process execution 
	 **/
	public void clearResults() {
	}

	public void setIsDebug(boolean isDebug) {
	}

	public void setIsFullBuild(boolean isFullBuild) {
		this.isFullBuild = isFullBuild;

	}

	public void setJspFile(File jspfile) {
		// Kept for subclasses; getEncoding reads the source from the context, not from this field.
		jspFile = jspfile;
	}

	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		//Currently not implemented by override if this functionallity is needed
	}

	public void setKeepGenerated(int generatedFileTypes) {
		// A bit mask of JAVA_FILES and CLASS_FILES; 3 keeps both kinds of file.
		generatedTypes = generatedFileTypes;
	}
	
	public boolean getPrecompilation() {
		return false;
	}

	protected String getEncoding(JspTranslationContext jspContext) {
		String encoding = null;

		// first check for JSP specified encoding; the contentType and
		// encoding info is parsed manually

		boolean jspContentTypeFlag = false;
		boolean charSetFlag = false;
		boolean done = false;
		boolean startJSPFlag = false;
		boolean pageDirectiveFlag = false;
		BufferedReader in = null;
		String line;
		int index;
		int val;
		String charSetStr = "";
		final String charSetValue = "charset";
		final String charSetName = "charset";
		int[] indices = new int[3];

		try {
			in = new BufferedReader(new FileReader(jspContext.getJspSource()));
			// Reading stops at the first charset found or at end of file; any I/O failure is
			// swallowed below and leaves encoding null.
			while (!done && (line = in.readLine()) != null) {
				// Lowercasing makes every keyword match case-insensitive, but the returned
				// encoding name is lowercase too.
				line = line.toLowerCase();
				// examine the "line" if the charset value is defined, search for it
				if (line.indexOf("<%@") != -1)
					startJSPFlag = true;

				// If a directive has been found, look for a encoding value
				if (startJSPFlag) {
					// search for start of JSP page directive
					if (line.indexOf("page") != -1)
						pageDirectiveFlag = true;

					// The flags only build up while a directive stays open, so page, contentType
					// and charset may sit on separate lines of one directive.
					if (pageDirectiveFlag) {
						// search for the contentType attribute value
						if (line.indexOf("contenttype") != -1)
							jspContentTypeFlag = true;

						if (jspContentTypeFlag) {
							// search for the charset attribute value
							if (line.indexOf("charset") != -1)
								charSetFlag = true;

							if (charSetFlag) {
								// isolate the charSet name
								index = line.indexOf(charSetValue);
								// Skips past the charset keyword to its equals sign, so the value
								// starts after "=". Example: in contenttype="text/html;
								// charset=utf-8" the remainder is utf-8".
								index = line.indexOf("=", index + charSetName.length());
								charSetStr = line.substring(index + 1).trim();
								indices[0] = charSetStr.indexOf(" ");
								indices[1] = charSetStr.indexOf(";");
								indices[2] = charSetStr.indexOf("\"");
								// The name ends at the earliest space, semicolon or quote. For
								// utf-8" that is the quote at 5, giving "utf-8".
								val = getLowestNonNegativeValue(indices);
								// -1 means that all indices are negative, which means
								// no terminating token was found to end the encoding name,
								// so set the encoding to the entire charSetstr,
								// if a negative value was not found, a terminating token
								// was found, which means, set encoding to the start of the char-set attribute
								// until the position val
								encoding = (val != -1) ? charSetStr.substring(0, val) : charSetStr;
								done = true;
							}
						}
					}
				}

				// if the end of the page directive is found,
				// reset the jsp content flags
				// note that if the encoding is defined outside a page
				// declaration, it is ignored according to the JSP spec.
				if (line.indexOf("%>") != -1) {
					// Closing "%>" clears every flag, so a charset outside a page directive with
					// contentType is never taken.
					startJSPFlag = false;
					pageDirectiveFlag = false;
					jspContentTypeFlag = false;
					charSetFlag = false;
				}
			}
		}
		catch (Exception e) {
		}
		finally {
			try {
				if (in != null) {
					in.close();
				}
			}
			catch (Exception e) {
			}
		}
		// Null means no charset was found in a page directive or the file could not be read.
		return encoding;

	}

	/**
	 * Returns the smallest entry other than -1, or -1 when all entries are -1 or the array is
	 * empty. Example: {-1, 7, 3} gives 3.
	 */
	protected int getLowestNonNegativeValue(int[] vals) {
		int lowestVal = -1;
		int currentVal = -1;

		for (int i = 0; i < vals.length; i++) {
			currentVal = vals[i];
			if (currentVal != -1) {
				// A lowestVal of -1 means nothing is chosen yet, so the first entry other than -1
				// is always taken.
				if (currentVal < lowestVal || lowestVal == -1)
					lowestVal = currentVal;
			}
		}
		return lowestVal;
	}

}
