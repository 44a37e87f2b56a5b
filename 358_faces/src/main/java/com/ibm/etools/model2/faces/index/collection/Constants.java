/*
 * Holds the string constants used to index JSF pages: the attribute and directive names read from
 * JSP taglib directives, the two taglib URIs accepted as JSF HTML libraries, the command tag local
 * names, a diagram provider id, and the delimiters of #{...} expressions.
 */
package com.ibm.etools.model2.faces.index.collection;

public interface Constants {
	//	Tags
	public static final String ACTION_ATTRIBUTE = "action";
	public static final String ID_ATTRIBUTE = "id";
	public static final String TAGLIB_DIRECTIVE = "taglib";

	public static final String URI_ATTRIB = "uri";
	//	Facets for taglib verification
	public static final String FACES_HTML_TAGLIB_URI = "http://java.sun.com/jsf/html";
	public static final String FACES_HTML_EXTENDED_TAGLIB_URI = "http://www.ibm.com/jsf/html_extended";
	
	//	tag names and URI
	public static final String PREFIX_ATTRIB = "prefix";

	/**
	 * Local names only; FacesTaglibFilter joins each one to the declared prefix with a colon.
	 */
	public static final String COMMAND_BUTTON_TAG = "commandButton";
	public static final String COMMAND_EX_BUTTON_TAG = "commandExButton";
	public static final String COMMAND_LINK_TAG = "commandLink";

	//	Graphical diagram provider id
	public static final String ACTION_MODEL_PROVIDER_ID = "com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider";

	//	Value/Method Expressions.
	public static final String VALUE_EXPRESSION_OPEN = "#{";
	public static final String VALUE_EXPRESSION_CLOSE = "}";
	public static final String VALUE_EXPRESSION_SEPARATOR = ".";
}
