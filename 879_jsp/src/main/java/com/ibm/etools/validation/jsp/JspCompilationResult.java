package com.ibm.etools.validation.jsp;

import org.eclipse.core.resources.IFile;

/**
 * This class stores the results of a JSP file compilation.
 */
public class JspCompilationResult {
	
	public IFile file;
	public int lineNo = 0;
	public String msg;
	public int type;

	/**
	 * The type is stored as given and never checked; lineNo is the line reported for the file.
	 */
	public JspCompilationResult(int type, IFile file, String msg, int lineNo) {
		this.type = type;
		this.file = file;
		this.msg = msg;
		this.lineNo = lineNo;
	}
}
