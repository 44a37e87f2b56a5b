/*
 * Stand-in for the application server's 6 JSP engine's tool SPI (com.ibm.wsspi.jsp.tools, the maker's): the JSP
 * compiler of a web application for tools. It reports to its java.util.logging Logger: INFO
 * "Translating /x.jsp" and "Compiling /x.jsp" per JSP, and a translation error as a SEVERE record
 * with its exception.
 */
package com.ibm.wsspi.jsp.tools;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public interface JspTools {

	void setClasspath(String serverClasspath, String appClasspath);

	void setLogger(Logger logger);

	Logger getLogger();

	void setForceCompilation(boolean force);

	void setCompilerOptions(List options);

	void setTaglibs(Map taglibs);

	void setLooseLibs(Map looseLibs);

	void setKeepGeneratedclassfiles(boolean keep);

	void setCreateDebugClassfiles(boolean debug);

	void setOptions(JspToolsOptionsMap options);

	/** Compiles every JSP under the web root. */
	boolean compileApp(String contextRoot);

	/** Compiles the JSP at the path relative to the web root. */
	boolean compileFile(String contextRoot, String relativePath);
}
