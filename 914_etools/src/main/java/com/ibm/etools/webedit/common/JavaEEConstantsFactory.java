/*
 * Gives callers the JSP constants without their having to handle a missing contributor. The
 * constructor fetches the contributor from the shared registry once, and every accessor delegates
 * to it. When no extension supplied a contributor, the accessors return null, or -1 for
 * JSP_1_1_ID.
 */
package com.ibm.etools.webedit.common;

public class JavaEEConstantsFactory {

	/**
	 * Because the registry caches its contributor, all factories created after a successful load
	 * hold the same object.
	 */
	IJavaEEConstants javaEEConstants = null;

	public JavaEEConstantsFactory() {
		javaEEConstants = JavaEEConstantsContributorRegistry.getInstance().loadJavaConstantsFactories();
	}
	
	public String JSP_COMMENT_TEXT() {
		return javaEEConstants != null ? javaEEConstants.JSP_COMMENT_TEXT() : null;
	}
	
	public String JSP_SCRIPTLET_OPEN(){
		return javaEEConstants != null ? javaEEConstants.JSP_SCRIPTLET_OPEN() : null;
	}
	
	public String JSP_EXPRESSION_OPEN(){
		return javaEEConstants != null ? javaEEConstants.JSP_EXPRESSION_OPEN() : null;
	}
	
	public String JSP_DECLARATION_OPEN(){
		return javaEEConstants != null ? javaEEConstants.JSP_DECLARATION_OPEN() : null;
	}
	
	public String JSP_DIRECTIVE_OPEN(){
		return javaEEConstants != null ? javaEEConstants.JSP_DIRECTIVE_OPEN() : null;
	}
	
	
	public String CSS_JSP_EL(){
		return javaEEConstants != null ? javaEEConstants.CSS_JSP_EL() : null;
	}

	
	public String CSS_JSP_DIRECTIVE(){
		return javaEEConstants != null ? javaEEConstants.CSS_JSP_DIRECTIVE() : null;
	}
	
	public String TYPE_JSP_TAGLIBDIRECTIVE(){
		return javaEEConstants != null ? javaEEConstants.TYPE_JSP_TAGLIBDIRECTIVE() : null;	
	}
	/**
	 * The int accessor cannot return null, so -1 stands for a missing contributor.
	 */
	public int JSP_1_1_ID(){
		return javaEEConstants != null ? javaEEConstants.JSP_1_1_ID() : -1;	
	}

	public String ContentTypeID_JSP() {
		return javaEEConstants != null ? javaEEConstants.ContentTypeID_JSP() : null;
	}

	public String ContentTypeID_JSPFRAGMENT() {
		return javaEEConstants != null ? javaEEConstants.ContentTypeID_JSPFRAGMENT() : null;
	}

}
