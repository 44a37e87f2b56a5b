/*
 * Builds JSP directive elements. Only the four directive type codes are accepted; any other code
 * becomes the generic directive.
 */
package com.ibm.etools.webedit.common.commands.factories;

public abstract class DirectiveFactory extends JspFactory {
	protected DirectiveFactory(short type) {
		super(JSP_DIRECTIVE);
		switch (type) {
			case JspFactory.JSP_DIRECTIVE :
			case JspFactory.JSP_DIRECTIVE_INCLUDE :
			case JspFactory.JSP_DIRECTIVE_PAGE :
			case JspFactory.JSP_DIRECTIVE_TAGLIB :
				break;
			default :
				// For example, JSP_SCRIPTLET (1) becomes JSP_DIRECTIVE (20), which gives the tag
				// jsp:directive.
				type = JSP_DIRECTIVE;
		}
		setType(type);
	}
}
