/*
 * Supplies fixed values for the IJavaEEConstants interface through instance methods: literal
 * region and type identifiers, a numeric JSP 1.1 identifier, and the JSP page and fragment content
 * type IDs passed through from the WTP ContentTypeIdForJSP constants.
 */
package com.ibm.etools.webedit.javaee.common.internal;

import com.ibm.etools.webedit.common.IJavaEEConstants;

import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;

public class JavaEEConstants implements IJavaEEConstants {
	public String CSS_JSP_DIRECTIVE() {
		return "CSS_JSP_DIRECTIVE"; //$NON-NLS-1$
	}
	/**
	 * Unlike its neighbours, this method returns FOREIGN_ELEMENT rather than its own name, so
	 * callers must compare against that literal.
	 */
	public String CSS_JSP_EL() {
		return "FOREIGN_ELEMENT"; //$NON-NLS-1$
	}
	public int JSP_1_1_ID() {
		return 11;
	}
	public String JSP_COMMENT_TEXT() {
		return "JSP_COMMENT_TEXT"; //$NON-NLS-1$
	}
	public String JSP_DECLARATION_OPEN() {
		return "JSP_DECLARATION_OPEN"; //$NON-NLS-1$
	}
	public String JSP_DIRECTIVE_OPEN() {
		return "JSP_DIRECTIVE_OPEN"; //$NON-NLS-1$
	}
	public String JSP_EXPRESSION_OPEN() {
		return "JSP_EXPRESSION_OPEN"; //$NON-NLS-1$
	}
	public String JSP_SCRIPTLET_OPEN() {
		return "JSP_SCRIPTLET_OPEN"; //$NON-NLS-1$
	}
	public String TYPE_JSP_TAGLIBDIRECTIVE() {
		return "javaee.jsp.taglibdirective"; //$NON-NLS-1$
	}
	/**
	 * Delegates to the WTP constant, so the ID always matches the JSP content type the platform
	 * registers.
	 */
	public String ContentTypeID_JSP() {
		return ContentTypeIdForJSP.ContentTypeID_JSP;
	}
	public String ContentTypeID_JSPFRAGMENT() {
		return ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT;
	}
}
