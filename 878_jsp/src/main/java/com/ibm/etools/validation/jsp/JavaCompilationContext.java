/*
 * Adds compile status and read access to the Java-to-JSP line and file maps to a JavaContext.
 */
package com.ibm.etools.validation.jsp;

public interface JavaCompilationContext extends JavaContext {
	public int getCompileStatus();
	public void setCompileStatus(int compileStatus);

	public int getJava2JspLineMap(int javaLineNumber);
	public String getJavaLineNumberToFile(int javaLineNumber);
}
