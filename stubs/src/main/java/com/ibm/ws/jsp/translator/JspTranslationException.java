/*
 * Stand-in for the application server's JSP engine's translation error (com.ibm.ws.jsp.translator, the
 * maker's): a JSP that could not be translated, with the JSP line where the error starts.
 */
package com.ibm.ws.jsp.translator;

public class JspTranslationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int startSourceLineNum;

	public JspTranslationException(String message, int startSourceLineNum) {
		super(message);
		this.startSourceLineNum = startSourceLineNum;
	}

	public int getStartSourceLineNum() {
		return startSourceLineNum;
	}
}
