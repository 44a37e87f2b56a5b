package com.ibm.etools.weblogic.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Interface for Weblogic's web-jar-resource element
 *
 */
public interface IWeblogicWebJarResource {

	/**
	 * Loads and parses the input stream, but does not close the stream
	 */
	public abstract void load(InputStream instream, Map environment) throws IOException;

	/**
	 * @param paramName - order param name is lower case jsp
	 * e.g. "jspcompilercommand"
	 *
	 * @return value of first param which matches name, or null if none is found or entry is empty
	 */
	public abstract String getJspParamValue(String paramName) throws IOException;
}
