package com.ibm.etools.validation.jsp;

import java.io.File;

import org.eclipse.core.resources.IFile;

/**
 * JspTranslationContext
 * 
 *
 * Extension to the compilation and translation context
 * 
 */
public interface JspTranslationContext extends JavaContext {

	/**
	 * setSourceProjectJSP
	 * 
	 * @param file
	 * 				The project file associated with the JSP file associated with the current compilation.
	 * 				Will be null if no IFile can be determined.
	 */
	void setSourceProjectJSP(IFile file);

	/**
	 * setClassName
	 * 
	 * @param className
	 * 				Translator sets JspContext class name
	 */
	void setClassName(String className);

	/**
	 * getClassName
	 * 
	 * @return String
	 * 				Return class name.
	 */
	String getClassName();

	/**
	 * getJspSource()
	 * 
	 * @return File
	 * 				Returns the File corresponding to the current JSP undergoing translation.
	 */
	File getJspSource();

	/**
	 * setJspSource
	 * 
	 * @param jspSource
	 * 				Translator sets the File corresponding to the current JSP undergoing translation.
	 */
	void setJspSource(File jspSource);

	/**
	 * mapJava2JspLineNumber
	 * 
	 * @param iJavaLineNo
	 * 				java line no in int.
	 * 
	 * @param iJspLineNo
	 * 				jsp line no in int.
	 */
	void mapJava2JspLineNumber(int iJavaLineNo, int iJspLineNo);

	/**
	 * getJava2JspLineMap.
	 * 
	 * @param iJavaLineNo
	 *            java line number in int.
	 * 
	 * @return int
	 *             return corresponding jsp file line number.
	 */

	int getJava2JspLineMap(int iJavaLineNo);

	/**
	 * mapJavaLineNumberToFile
	 * 
	 * @param lineNumber
	 *            java line no in int.
	 * 
	 * @param fileName
	 *            file name of line in String.
	 */
	void mapJavaLineNumberToFile(int lineNumber, String fileName);

	/**
	 * getJavaLineNumberToFile:
	 * 
	 * @param lineNumber
	 *            java line no in int.
	 * 
	 * @return String
	 *             file name that corresponding to the line
	 */
	String getJavaLineNumberToFile(int lineNumber);

	/**
	 * setSourceJspName
	 * 
	 * @param name
	 *            Translator sets file name relative to source directory
	 */
	public void setSourceJspName(String name);

	/**
	 * getSourceJspName
	 * 
	 * @return String source jsp file name relative to the source context root
	 */
	public String getSourceJspName();

	/**
	 * getSourceProjectJSP
	 * 
	 * @return project file iff validation operation was not a string based
	 *         translation
	 */
	IFile getSourceProjectJSP();

	/**
	 * getTranslateStatus
	 * 
	 * @return translation status int
	 */
	int getTranslateStatus();

	/**
	 * setTranslateStatus
	 * 
	 * @param status
	 *            Translator sets this status when complete.
	 */
	void setTranslateStatus(int status);

}
