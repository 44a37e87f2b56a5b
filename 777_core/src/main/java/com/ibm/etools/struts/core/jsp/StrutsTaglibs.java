/*
 * Lists the taglib URIs under which each Struts tag library can be declared in a JSP. Each library
 * has up to three forms: a _11 URI and a _13 URI that differ only in host, plus a _LOCAL path to a
 * TLD file under WEB-INF.
 */
package com.ibm.etools.struts.core.jsp;

public interface StrutsTaglibs {
	/**
	 * A directive can use any of the three forms for the same library, so lookups by URI need to
	 * accept all of them.
	 */
	public static final String URI_HTML_11 = "http://jakarta.apache.org/struts/tags-html"; //$NON-NLS-1$
	public static final String URI_HTML_13 = "http://struts.apache.org/tags-html"; //$NON-NLS-1$
	/**
	 * The local form is a context-relative path to a deployed TLD file, not a URI with a host.
	 */
	public static final String URI_HTML_LOCAL = "/WEB-INF/tags-html.tld"; //$NON-NLS-1$

	public static final String URI_BEAN_11 = "http://jakarta.apache.org/struts/tags-bean"; //$NON-NLS-1$
	public static final String URI_BEAN_13 = "http://struts.apache.org/tags-bean"; //$NON-NLS-1$
	public static final String URI_BEAN_LOCAL = "/WEB-INF/tags-bean.tld"; //$NON-NLS-1$

	public static final String URI_LOGIC_11 = "http://jakarta.apache.org/struts/tags-logic"; //$NON-NLS-1$
	public static final String URI_LOGIC_13 = "http://struts.apache.org/tags-logic"; //$NON-NLS-1$
	public static final String URI_LOGIC_LOCAL = "/WEB-INF/tags-logic.tld"; //$NON-NLS-1$

	public static final String URI_NESTED_11 = "http://jakarta.apache.org/struts/tags-nested"; //$NON-NLS-1$
	public static final String URI_NESTED_13 = "http://struts.apache.org/tags-nested"; //$NON-NLS-1$
	public static final String URI_NESTED_LOCAL = "/WEB-INF/tags-nested.tld"; //$NON-NLS-1$

	/**
	 * Template has only the _11 URI and a local path, and faces has only a _13 URI.
	 */
	public static final String URI_TEMPLATE_11 = "http://jakarta.apache.org/struts/tags-template"; //$NON-NLS-1$
	public static final String URI_TEMPLATE_LOCAL = "/WEB-INF/tags-template.tld"; //$NON-NLS-1$

	public static final String URI_STRUTS_FACES_13 = "http://struts.apache.org/tags-faces"; //$NON-NLS-1$

}
