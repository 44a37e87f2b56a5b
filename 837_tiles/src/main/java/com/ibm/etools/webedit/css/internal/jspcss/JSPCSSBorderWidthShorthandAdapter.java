/*
 * Routes border-width values through the JSP test shared with the color adapter. A value holding
 * "<%" or "${" is set whole on all four sides, and plain values are split by the superclass.
 */
package com.ibm.etools.webedit.css.internal.jspcss;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.BorderWidthShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;

/**
 * border-width shorthand that keeps a value with JSP code whole (given to all four sides).
 */
public class JSPCSSBorderWidthShorthandAdapter extends BorderWidthShorthandAdapter {
	public boolean expand(String source, CSSPropertyContext dest) {
		// For " <%= w %> ", each border-SIDE-width gets "<%= w %>", while "1px 2px" goes to
		// super.expand.
		return JSPCSSBorderColorShorthandAdapter.hasJSP(source) ? JSPCSSBorderColorShorthandAdapter.expandWhole("width", source, dest) : super.expand(source, dest); //$NON-NLS-1$
	}

	public String extract(String source, PropCMProperty propDest) {
		return JSPCSSBorderColorShorthandAdapter.hasJSP(source) ? source.trim() : super.extract(source, propDest);
	}
}
