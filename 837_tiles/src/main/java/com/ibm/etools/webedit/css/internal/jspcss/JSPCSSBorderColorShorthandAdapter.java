package com.ibm.etools.webedit.css.internal.jspcss;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.BorderColorShorthandAdapter;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;

/**
 * border-color shorthand that keeps a value with JSP code whole: such a value is not split into
 * blank-separated sides but given to all four sides (and extracted as it is).
 */
public class JSPCSSBorderColorShorthandAdapter extends BorderColorShorthandAdapter {
	private static final String[] SIDES = {"top", "right", "bottom", "left"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** Whether the value holds JSP code ("<%" or "${", as JSPCSSPropertyContext tells it). */
	static boolean hasJSP(String value) {
		return value != null && (value.indexOf("<%") >= 0 || value.indexOf("${") >= 0); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Sets border-SIDE-kind to the whole value for the four sides. */
	static boolean expandWhole(String kind, String value, CSSPropertyContext dest) {
		for (int i = 0; i < SIDES.length; i++)
			dest.set(PropCMProperty.getInstanceOf("border-" + SIDES[i] + "-" + kind), value.trim()); //$NON-NLS-1$ //$NON-NLS-2$
		return true;
	}

	public boolean expand(String source, CSSPropertyContext dest) {
		return hasJSP(source) ? expandWhole("color", source, dest) : super.expand(source, dest); //$NON-NLS-1$
	}

	public String extract(String source, PropCMProperty propDest) {
		return hasJSP(source) ? source.trim() : super.extract(source, propDest);
	}
}
