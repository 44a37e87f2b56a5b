package com.ibm.etools.model2.base.flatmodel;

/**
 * Passes the JSP directives (&lt;%@ name ... %&gt;) of one name.
 */
public class SimpleJSPDirectiveTagFilterRule extends SimpleXMLTagFilterRule {

	protected SimpleJSPDirectiveTagFilterRule(String directiveName, boolean caseSensitive) {
		super(directiveName, FlatModelUtil.JSP_DIRECTIVE, caseSensitive, false, null);
	}

	public static SimpleJSPDirectiveTagFilterRule createDirectiveRule(String directiveName, boolean caseSensitive) {
		return new SimpleJSPDirectiveTagFilterRule(directiveName, caseSensitive);
	}
}
