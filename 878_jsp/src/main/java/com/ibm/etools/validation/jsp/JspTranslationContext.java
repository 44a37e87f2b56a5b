/*
 * Adds the JSP source, generated class name, translate status, and maps from generated Java line
 * numbers to JSP line numbers and to file names.
 */
package com.ibm.etools.validation.jsp;

import java.io.File;

public interface JspTranslationContext extends JavaContext {
	public File getJspSource();

	public void setJspSource(File javaSource);

	public String getClassName();

	public void setClassName(String className);

	public String getSourceJspName();

	public void setSourceJspName(String sourceJspName);

	public int getTranslateStatus();

	public void setTranslateStatus(int translateStatus);
	
	public int getJava2JspLineMap(int javaLineNumber);

	/**
	 * Records the mappings that getJava2JspLineMap and getJavaLineNumberToFile later read back.
	 */
	public void mapJava2JspLineNumber(int javaLineNumber, int jspLineNumber);

	public String getJavaLineNumberToFile(int javaLineNumber);

	public void mapJavaLineNumberToFile(int javaLineNumber, String fileName);

}
