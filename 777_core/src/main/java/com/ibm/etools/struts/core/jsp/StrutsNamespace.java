/*
 * Defines the qualified tag names and the attribute names of the Struts html, bean, logic and
 * nested JSP tag libraries as compile-time string constants. Because the interface extends the
 * HTML 4.0 namespace of the Eclipse web tools, code that references or implements it sees the
 * inherited HTML names as well as the Struts ones. The nested ElementName interface groups the tag
 * names by library prefix, and the top-level ATTR_NAME_ constants give the bare attribute names
 * used on those tags. No state or logic is held here.
 */
package com.ibm.etools.struts.core.jsp;

import org.eclipse.wst.html.core.internal.provisional.HTML40Namespace;

/**
 * Extending HTML40Namespace brings its inherited constants into scope, so StrutsNamespace can name
 * an HTML constant or a Struts one; where a field declared here has the same name as an inherited
 * one, the declaration here hides the inherited field.
 */
public interface StrutsNamespace extends HTML40Namespace {

	/**
	 * Declaring a member type called ElementName hides any ElementName inherited from
	 * HTML40Namespace, so StrutsNamespace.ElementName reaches only the names below, and inherited
	 * HTML element names have to be reached through HTML40Namespace itself.
	 */
	public interface ElementName {

		/**
		 * Each value is prefix, colon and local name, with the prefix fixed inside the string, so
		 * a tag written in a page with a different prefix will not equal any of these values; the
		 * NON-NLS markers keep the literals out of Eclipse message externalization.
		 */
		public static final String HTML_BUTTON = "html:button"; //$NON-NLS-1$
		public static final String HTML_CHECKBOX = "html:checkbox"; //$NON-NLS-1$
		public static final String HTML_CANCEL = "html:cancel"; //$NON-NLS-1$
		public static final String HTML_FORM = "html:form"; //$NON-NLS-1$
		public static final String HTML_FRAME = "html:frame"; //$NON-NLS-1$
		public static final String HTML_IMAGE = "html:image"; //$NON-NLS-1$
		public static final String HTML_IMG = "html:img"; //$NON-NLS-1$
		public static final String HTML_LINK = "html:link"; //$NON-NLS-1$
		public static final String HTML_HIDDEN = "html:hidden"; //$NON-NLS-1$
		public static final String HTML_OPTION = "html:option"; //$NON-NLS-1$
		public static final String HTML_OPTIONS = "html:options"; //$NON-NLS-1$
		public static final String HTML_PASSWORD = "html:password"; //$NON-NLS-1$
		public static final String HTML_PARAM = "html:param"; //$NON-NLS-1$
		public static final String HTML_RADIO = "html:radio"; //$NON-NLS-1$
		public static final String HTML_RESET = "html:reset"; //$NON-NLS-1$
		public static final String HTML_MULTIBOX = "html:multibox"; //$NON-NLS-1$
		public static final String HTML_SUBMIT = "html:submit"; //$NON-NLS-1$
		public static final String HTML_TEXT = "html:text"; //$NON-NLS-1$
		public static final String HTML_TEXTAREA = "html:textarea"; //$NON-NLS-1$
		public static final String HTML_SELECT = "html:select"; //$NON-NLS-1$
		public static final String HTML_ERRORS = "html:errors"; //$NON-NLS-1$
		public static final String HTML_MESSAGES = "html:messages"; //$NON-NLS-1$

		/**
		 * The bean group holds four tag names: define, include, message and write.
		 */
		public static final String BEAN_DEFINE = "bean:define"; //$NON-NLS-1$
		public static final String BEAN_INCLUDE = "bean:include"; //$NON-NLS-1$
		public static final String BEAN_MESSAGE = "bean:message"; //$NON-NLS-1$
		public static final String BEAN_WRITE = "bean:write"; //$NON-NLS-1$

		/**
		 * Local names keep their camel case, as in greaterEqual and messagesNotPresent; JSP tag
		 * names are case-sensitive, so an exact comparison against a lower-cased name would fail.
		 */
		public static final String LOGIC_EMPTY = "logic:empty"; //$NON-NLS-1$
		public static final String LOGIC_EQUAL = "logic:equal"; //$NON-NLS-1$
		public static final String LOGIC_FORWARD = "logic:forward"; //$NON-NLS-1$
		public static final String LOGIC_GREATER_EQUAL = "logic:greaterEqual"; //$NON-NLS-1$
		public static final String LOGIC_GREATER_THAN = "logic:greaterThan"; //$NON-NLS-1$
		public static final String LOGIC_ITERATE = "logic:iterate"; //$NON-NLS-1$
		public static final String LOGIC_LESS_EQUAL = "logic:lessEqual"; //$NON-NLS-1$
		public static final String LOGIC_LESS_THAN = "logic:lessThan"; //$NON-NLS-1$
		public static final String LOGIC_MATCH = "logic:match"; //$NON-NLS-1$
		public static final String LOGIC_MESSAGES_NOT_PRESENT = "logic:messagesNotPresent"; //$NON-NLS-1$
		public static final String LOGIC_MESSAGES_PRESENT = "logic:messagesPresent"; //$NON-NLS-1$
		public static final String LOGIC_NOT_EMPTY = "logic:notEmpty"; //$NON-NLS-1$
		public static final String LOGIC_NOT_EQUAL = "logic:notEqual"; //$NON-NLS-1$
		public static final String LOGIC_NOT_MATCH = "logic:notMatch"; //$NON-NLS-1$
		public static final String LOGIC_NOT_PRESENT = "logic:notPresent"; //$NON-NLS-1$
		public static final String LOGIC_PRESENT = "logic:present"; //$NON-NLS-1$
		public static final String LOGIC_REDIRECT = "logic:redirect"; //$NON-NLS-1$

		/**
		 * The nested library repeats many html, bean and logic tags under its own prefix, so a
		 * check meant to cover text fields from both libraries needs both HTML_TEXT and
		 * NESTED_TEXT.
		 */
		public static final String NESTED_CHECKBOX = "nested:checkbox"; //$NON-NLS-1$
		public static final String NESTED_DEFINE = "nested:define"; //$NON-NLS-1$
		public static final String NESTED_EMPTY = "nested:empty"; //$NON-NLS-1$
		public static final String NESTED_EQUAL = "nested:equal"; //$NON-NLS-1$
		public static final String NESTED_ERRORS = "nested:errors"; //$NON-NLS-1$
		public static final String NESTED_FORM = "nested:form"; //$NON-NLS-1$
		public static final String NESTED_GREATER_EQUAL = "nested:greaterEqual"; //$NON-NLS-1$
		public static final String NESTED_GREATER_THAN = "nested:greaterThan"; //$NON-NLS-1$
		public static final String NESTED_HIDDEN = "nested:hidden"; //$NON-NLS-1$
		public static final String NESTED_IMAGE = "nested:image"; //$NON-NLS-1$
		public static final String NESTED_IMG = "nested:img"; //$NON-NLS-1$
		public static final String NESTED_ITERATE = "nested:iterate"; //$NON-NLS-1$
		public static final String NESTED_LESS_EQUAL = "nested:lessEqual"; //$NON-NLS-1$
		public static final String NESTED_LESS_THAN = "nested:lessThan"; //$NON-NLS-1$
		public static final String NESTED_LINK = "nested:link"; //$NON-NLS-1$
		public static final String NESTED_MATCH = "nested:match"; //$NON-NLS-1$
		public static final String NESTED_MESSAGES_NOT_PRESENT = "nested:messagesNotPresent"; //$NON-NLS-1$
		public static final String NESTED_MESSAGES_PRESENT = "nested:messagesPresent"; //$NON-NLS-1$
		/**
		 * NESTED_MESSAGES and NESTED_MESSAGE are two distinct tag names that differ only by the
		 * final s.
		 */
		public static final String NESTED_MESSAGES = "nested:messages"; //$NON-NLS-1$
		public static final String NESTED_MESSAGE = "nested:message"; //$NON-NLS-1$
		public static final String NESTED_MULTIBOX = "nested:multibox"; //$NON-NLS-1$
		public static final String NESTED_NOT_EMPTY = "nested:notEmpty"; //$NON-NLS-1$
		public static final String NESTED_NOT_EQUAL = "nested:notEqual"; //$NON-NLS-1$
		public static final String NESTED_NOT_MATCH = "nested:notMatch"; //$NON-NLS-1$
		public static final String NESTED_NOT_PRESENT = "nested:notPresent"; //$NON-NLS-1$
		public static final String NESTED_OPTIONS = "nested:options"; //$NON-NLS-1$
		public static final String NESTED_PASSWORD = "nested:password"; //$NON-NLS-1$
		public static final String NESTED_PRESENT = "nested:present"; //$NON-NLS-1$
		public static final String NESTED_RADIO = "nested:radio"; //$NON-NLS-1$
		public static final String NESTED_SELECT = "nested:select"; //$NON-NLS-1$
		public static final String NESTED_SUBMIT = "nested:submit"; //$NON-NLS-1$
		public static final String NESTED_TEXT = "nested:text"; //$NON-NLS-1$
		public static final String NESTED_TEXTAREA = "nested:textarea"; //$NON-NLS-1$
		public static final String NESTED_WRITE = "nested:write"; //$NON-NLS-1$
	}

	/**
	 * Attribute names carry no prefix, because attributes on custom JSP tags are unqualified, and
	 * they are compared exactly as written.
	 */
	public static final String ATTR_NAME_ACTION = "action"; //$NON-NLS-1$
	public static final String ATTR_NAME_MODULE = "module"; //$NON-NLS-1$
	public static final String ATTR_NAME_PROPERTY = "property"; //$NON-NLS-1$
	public static final String ATTR_NAME_PAGE = "page"; //$NON-NLS-1$
	public static final String ATTR_NAME_FOOTER = "footer"; //$NON-NLS-1$
	public static final String ATTR_NAME_FORWARD = "forward"; //$NON-NLS-1$
	public static final String ATTR_NAME_COLLECTION = "collection"; //$NON-NLS-1$
	/**
	 * labelName, labelProperty, indexId, paramName and paramProperty keep their camel case in the
	 * strings, so they match only attributes written with the same case.
	 */
	public static final String ATTR_NAME_LABELNAME = "labelName"; //$NON-NLS-1$
	public static final String ATTR_NAME_LABELPROPERTY = "labelProperty"; //$NON-NLS-1$
	public static final String ATTR_NAME_KEY = "key"; //$NON-NLS-1$
	public static final String ATTR_NAME_LOCALE = "locale"; //$NON-NLS-1$
	public static final String ATTR_NAME_BUNDLE = "bundle"; //$NON-NLS-1$
	public static final String ATTR_NAME_MESSAGE = "message"; //$NON-NLS-1$
	public static final String ATTR_NAME_INDEXID = "indexId"; //$NON-NLS-1$
	public static final String ATTR_NAME_PARAMETER = "parameter"; //$NON-NLS-1$
	public static final String ATTR_NAME_COOKIE = "cookie"; //$NON-NLS-1$
	public static final String ATTR_NAME_HEADER = "header"; //$NON-NLS-1$
	public static final String ATTR_NAME_PARAMNAME = "paramName"; //$NON-NLS-1$
	public static final String ATTR_NAME_PARAMPROPERTY = "paramProperty"; //$NON-NLS-1$
	public static final String ATTR_NAME_ANCHOR = "anchor"; //$NON-NLS-1$
	public static final String ATTR_NAME_PREFIX = "prefix"; //$NON-NLS-1$
	public static final String ATTR_NAME_SUFFIX = "suffix"; //$NON-NLS-1$

}
