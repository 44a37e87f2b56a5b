/*
 * Routes border-style values through the JSP test shared with the color adapter. A value holding
 * "<%" or "${" is trimmed and set whole on each of the four border-SIDE-style properties. Any
 * other value goes to the inherited parsing.
 */
package com.ibm.etools.webedit.css.internal.jspcss;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.BorderStyleShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;

/**
 * border-style shorthand that keeps a value with JSP code whole (given to all four sides).
 */
public class JSPCSSBorderStyleShorthandAdapter extends BorderStyleShorthandAdapter {
	public boolean expand(String source, CSSPropertyContext dest) {
		return JSPCSSBorderColorShorthandAdapter.hasJSP(source) ? JSPCSSBorderColorShorthandAdapter.expandWhole("style", source, dest) : super.expand(source, dest); //$NON-NLS-1$
	}

	public String extract(String source, PropCMProperty propDest) {
		// Extract mirrors expand: a JSP value comes back trimmed for whichever side is asked.
		return JSPCSSBorderColorShorthandAdapter.hasJSP(source) ? source.trim() : super.extract(source, propDest);
	}
}
