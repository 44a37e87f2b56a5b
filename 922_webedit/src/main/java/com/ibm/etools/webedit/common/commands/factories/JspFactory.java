/*
 * Builds JSP action, scripting and directive elements from a short type code. setType maps the
 * code to a tag name and records whether the element must be marked as a JSP-syntax tag.
 * createNode lets the base factory build the element and then sets that mark. canCreateNode
 * accepts only documents whose model reports the JSP source content type. setType must run before
 * createNode, since both the tag name and the format come from it.
 */
package com.ibm.etools.webedit.common.commands.factories;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class JspFactory extends AbstractNodeFactory {
	private static final String DIRECTIVE = "jsp:directive"; //$NON-NLS-1$
	public static final short JSP_SCRIPTLET = 1;
	public static final short JSP_EXPRESSION = 2;
	public static final short JSP_DECLARATION = 3;
	public static final short JSP_USEBEAN = 4;
	public static final short JSP_INCLUDE = 5;
	public static final short JSP_GETPROPERTY = 6;
	public static final short JSP_SETPROPERTY = 7;
	public static final short JSP_FORWARD = 8;
	public static final short JSP_PLUGIN = 9;
	public static final short JSP_FALLBACK = 10;
	public static final short JSP_PARAM = 11;
	public static final short JSP_ROOT = 15;
	public static final short JSP_TEXT = 16;
	public static final short JSP_PARAMS = 17;
	/**
	 * Protected: code outside this package reaches the directive codes only through subclasses.
	 */
	protected static final short JSP_DIRECTIVE = 20;
	protected static final short JSP_DIRECTIVE_TAGLIB = 21;
	protected static final short JSP_DIRECTIVE_INCLUDE = 22;
	protected static final short JSP_DIRECTIVE_PAGE = 23;
	/**
	 * XML format leaves the element as an ordinary tag; JSP format makes createNode call
	 * setJSPTag(true).
	 */
	private static final short JSP_BY_XML_FORMAT = 1;
	private static final short JSP_BY_JSP_FORMAT = 2;

	/**
	 * Each known type code overwrites this; an unknown code leaves the previous value.
	 */
	private short jspFormat = JSP_BY_XML_FORMAT;

	public JspFactory(short type) {
		// The empty tag name is replaced at once by setType.
		super(""); //$NON-NLS-1$
		setType(type);
	}

	protected final void setType(short type) {
		setTagName(getTagName(type));
	}

	/**
	 * @return String
	 * @param type
	 *            short
	 */
	private final String getTagName(short type) {
		// An unknown code keeps this empty name, so createElement returns null and createNode
		// yields no node.
		String jsptagName = ""; //$NON-NLS-1$
		switch (type) {
			case JSP_SCRIPTLET :
				// Scripting elements and directives use JSP format; the standard actions use XML
				// format.
				jspFormat = JSP_BY_JSP_FORMAT;
				jsptagName = "jsp:scriptlet"; //$NON-NLS-1$
				break;
			case JSP_EXPRESSION :
				jspFormat = JSP_BY_JSP_FORMAT;
				jsptagName = "jsp:expression"; //$NON-NLS-1$
				break;
			case JSP_DECLARATION :
				jspFormat = JSP_BY_JSP_FORMAT;
				jsptagName = "jsp:declaration"; //$NON-NLS-1$
				break;
			case JSP_USEBEAN :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:useBean"; //$NON-NLS-1$
				break;
			case JSP_INCLUDE :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:include"; //$NON-NLS-1$
				break;
			case JSP_GETPROPERTY :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:getProperty"; //$NON-NLS-1$
				break;
			case JSP_SETPROPERTY :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:setProperty"; //$NON-NLS-1$
				break;
			case JSP_FORWARD :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:forward"; //$NON-NLS-1$
				break;
			case JSP_PLUGIN :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:plugin"; //$NON-NLS-1$
				break;
			case JSP_FALLBACK :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:fallback"; //$NON-NLS-1$
				break;
			case JSP_PARAM :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:param"; //$NON-NLS-1$
				break;
			case JSP_ROOT :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:root"; //$NON-NLS-1$
				break;
			case JSP_TEXT :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:text"; //$NON-NLS-1$
				break;
			case JSP_PARAMS :
				jspFormat = JSP_BY_XML_FORMAT;
				jsptagName = "jsp:params"; //$NON-NLS-1$
				break;
			case JSP_DIRECTIVE :
				jspFormat = JSP_BY_JSP_FORMAT;
				jsptagName = DIRECTIVE;
				break;
			case JSP_DIRECTIVE_TAGLIB :
				jspFormat = JSP_BY_JSP_FORMAT;
				jsptagName = "jsp:directive.taglib"; //$NON-NLS-1$
				break;
			case JSP_DIRECTIVE_INCLUDE :
				jspFormat = JSP_BY_JSP_FORMAT;
				jsptagName = "jsp:directive.include"; //$NON-NLS-1$
				break;
			case JSP_DIRECTIVE_PAGE :
				jspFormat = JSP_BY_JSP_FORMAT;
				jsptagName = "jsp:directive.page"; //$NON-NLS-1$
				break;

		}
		return jsptagName;
	}

	public void pushName(String name) {
		// pushName and pushValue store plain attributes in the base list, which createNode applies
		// to the new element.
		super.pushAttribute("name", name); //$NON-NLS-1$
	}

	public void pushValue(String value) {
		super.pushAttribute("value", value); //$NON-NLS-1$
	}

	private final boolean isJSPDocument(Document document) {
		// Only structured-model nodes carry a model whose content type can be checked.
		if (document == null || !(document instanceof IDOMNode)) {
			return false;
		}

		IDOMModel model = ((IDOMNode) document).getModel();
		if (model == null) {
			return false;
		}

		String type = model.getContentTypeIdentifier();
		if (type == null) {
			return false;
		}

		// The content type must match exactly; any other type, such as plain HTML, is rejected.
		if (type.equals("org.eclipse.jst.jsp.core.jspsource")) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

	public boolean canCreateNode(Document document) {
		if (isJSPDocument(document) == false) {
			return false;
		}

		// Even in a JSP document, the base factory still requires the content model to declare the
		// tag.
		return super.canCreateNode(document);
	}

	public Node createNode(Document document, Range range) {
		Node node = super.createNode(document, range);
		// For example, JSP_EXPRESSION sets JSP format, so the jsp:expression element is flagged as
		// a JSP tag, while a jsp:useBean element is left unflagged. Nodes of other classes are
		// returned unchanged.
		if (jspFormat == JSP_BY_JSP_FORMAT && node instanceof ElementImpl) {
			((ElementImpl) node).setJSPTag(true);
		}

		return node;
	}

}
